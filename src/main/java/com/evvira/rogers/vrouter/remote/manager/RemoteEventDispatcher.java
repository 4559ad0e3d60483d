/*
 * Sends a RouteEventPostcard to another process. It tries the ContentProvider-based manager first,
 * and falls back to the Service-based manager when the first is missing or yields no interface. It
 * then dispatches a RemoteEntity over the interface. On reply, it turns the RemoteResult into a
 * VRouterResult, stores it on the postcard and calls onArrival. Both managers are looked up
 * through VRouter when the dispatcher is created, and either may be null.
 */
package com.evvira.rogers.vrouter.remote.manager;

import com.evvira.rogers.vrouter.annotation.ApiBinding;
import com.evvira.rogers.vrouter.entity.VRouterResult;
import com.evvira.rogers.vrouter.exception.HandlerException;
import com.evvira.rogers.vrouter.facade.RouteEventPostcard;
import com.evvira.rogers.vrouter.facade.api.AbsRemoteInterfaceManager;
import com.evvira.rogers.vrouter.facade.api.IRemoteEventApi;
import com.evvira.rogers.vrouter.facade.callback.NavigationCallback;
import com.evvira.rogers.vrouter.launcher.VRouter;
import com.evvira.rogers.vrouter.remote.IRemoteCallback;
import com.evvira.rogers.vrouter.remote.IRemoteInterface;
import com.evvira.rogers.vrouter.remote.RemoteEntity;
import com.evvira.rogers.vrouter.remote.RemoteParamUtils;
import com.evvira.rogers.vrouter.remote.RemoteResult;

/**
 * Remote event dispatcher
 *
 * <p>SDK 实现类
 */
@ApiBinding(interfaces = IRemoteEventApi.class)
public class RemoteEventDispatcher implements IRemoteEventApi {

	// Which one in first, contentprovider
	private final AbsRemoteInterfaceManager remoteContentProviderManager =
			(AbsRemoteInterfaceManager) VRouter.with(AbsRemoteInterfaceManager.class, "vrouter", "RemoteContentProviderManagerApi")
					.toApi().syncExec().greenChannel().navigateToApi();
	/**
	 * Fallback manager, used when the ContentProvider path is absent or returns no interface.
	 */
	private final AbsRemoteInterfaceManager remoteServiceManager =
			(AbsRemoteInterfaceManager) VRouter.with(AbsRemoteInterfaceManager.class, "vrouter", "RemoteServiceManagerApi")
					.toApi().syncExec().greenChannel().navigateToApi();

	// Route call remote api via ContentProvider
	private void routeViaProvider(final RouteEventPostcard postcard, final NavigationCallback callback) {

		// remote process not support ContentProvider, use remote service to request.
		if (null == remoteContentProviderManager) {
			// Without a provider manager, the whole request goes through the service path.
			routeViaService(postcard, callback);
			return;
		}

		// Multi process label
		String authority = postcard.getProcessName();

		// The process name serves as the authority that picks the target process.
		remoteContentProviderManager.getRemoteInterface(authority, new AbsRemoteInterfaceManager.Callback() {

			@Override
			public void onCalled(IRemoteInterface remoteInterface) {

				// A null interface means the provider could not be reached, so the service path
				// gets a try.
				if (null == remoteInterface) {
					routeViaService(postcard, callback);
				} else {
					sendRemoteEvent(remoteInterface, postcard, callback);
				}
			}

		});
	}

	// Send remote event
	private void sendRemoteEvent(final IRemoteInterface manager,
			final RouteEventPostcard postcard,
			final NavigationCallback callback) {

		try {

			if (null != manager) {

				// The postcard is converted to a RemoteEntity for the cross-process call.
				manager.dispatch(toRemoteEntity(postcard), new IRemoteCallback.Stub() {

					@Override
					public void onResult(RemoteResult result) {

						// Change result entity
						postcard.setResult(toResultEntity(result));

						// After CALL, and Wrapper param to entity, callback to client.
						if (null != callback) {
							// The callback fires only after the converted result has been stored
							// on the postcard.
							callback.onArrival(postcard);
						}
					}

				});
			} else {
				// Reached when the service path returns no interface; the catch below reports it.
				throw new HandlerException("Send RemoteEvent fail, RemoteInterfaceManagerApi is null");
			}

		} catch (Exception ex) {
			// Any exception, including one thrown by dispatch, becomes failure code 3 with the
			// exception as data, and then onInterrupt is called.
			postcard.setResult(VRouterResult.failWithData(ex, 3, "Call remote api fail"));

			if (null != callback) {
				callback.onInterrupt(postcard);
			}
		}
	}

	// Route call remote api via Service
	private void routeViaService(final RouteEventPostcard postcard, final NavigationCallback callback) {

		// Can't find RemoteServiceManagerApi, notify the client
		if (null == remoteServiceManager) {
			// Uses the same code 3 as other remote failures, reported through the callback instead
			// of thrown.
			postcard.setResult(VRouterResult.fail(3, "RemoteServiceManagerApi is null"));
			if (null != callback) {
				callback.onInterrupt(postcard);
			}
			return;
		}

		// Multi process label
		String authority = postcard.getProcessName();

		// The interface is passed on even when null; sendRemoteEvent turns that into an interrupt.
		remoteServiceManager.getRemoteInterface(authority, new AbsRemoteInterfaceManager.Callback() {

			@Override
			public void onCalled(IRemoteInterface remoteInterface) {
				sendRemoteEvent(remoteInterface, postcard, callback);
			}

		});
	}

	// Switch to 'VRouterResult'
	private static VRouterResult toResultEntity(RemoteResult remoteResult) {
		// The payload is unwrapped by RemoteParamUtils before it becomes the result's data; the
		// fourth argument is passed as null.
		Object result = remoteResult.data;
		return VRouterResult.create(
				remoteResult.code, remoteResult.status,
				remoteResult.message, null, RemoteParamUtils.unwrapParam(result)
		);
	}

	// Switch to 'RemoteEntity'
	private static RemoteEntity toRemoteEntity(RouteEventPostcard postcard) {
		return new RemoteEntity(postcard);
	}

	// Call remote api, SDK 真正的核心实现方法
	@Override
	public void callRemoteApi(RouteEventPostcard postcard, NavigationCallback callback) {

		// Neither remote interface manager is available
		if (null == remoteContentProviderManager && null == remoteServiceManager) {
			// Unlike later failures, this one is thrown to the caller and the callback is not
			// called.
			throw new HandlerException("Send RemoteEvent fail, RemoteInterfaceManagerApi is null");
		}

		// Try to send event with 'ContentProvider'
		routeViaProvider(postcard, callback);
	}

}
