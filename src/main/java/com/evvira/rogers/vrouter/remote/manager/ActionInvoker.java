/*
 * Runs a routed event handler by reflection on an object that an earlier step stored in the
 * postcard's result, and reports the outcome as an InvokeResult. invoke reads that object from the
 * VRouterResult data, looks up the handler through LogisticsCenter.findClassRouteEntry using the
 * postcard's meta and this path, and passes one EventEntity built from the postcard as the
 * handler's only argument. The handler's answer comes back through that entity's result.
 */
package com.evvira.rogers.vrouter.remote.manager;

import com.evvira.rogers.vrouter.annotation.ApiBinding;
import com.evvira.rogers.vrouter.entity.EventEntity;
import com.evvira.rogers.vrouter.entity.InvokeInfo;
import com.evvira.rogers.vrouter.entity.InvokeResult;
import com.evvira.rogers.vrouter.entity.VRouterResult;
import com.evvira.rogers.vrouter.exception.HandlerException;
import com.evvira.rogers.vrouter.facade.RouteEventPostcard;
import com.evvira.rogers.vrouter.facade.api.IInvokerApi;
import com.evvira.rogers.vrouter.facade.callback.NavigationCallback;
import com.evvira.rogers.vrouter.logistics.LogisticsCenter;

import java.lang.reflect.Method;

@ApiBinding(interfaces = IInvokerApi.class)
public class ActionInvoker implements IInvokerApi {

	/**
	 * Route path used to find the handler method within the postcard's meta.
	 */
	private String path;
	private RouteEventPostcard postcard;

	/**
	 * The event's class is already built by the postcard, so no instance factory is kept.
	 */
	public ActionInvoker(String path, RouteEventPostcard postcard, InstanceFactory instanceFactory) {
		this.path = path;
		this.postcard = postcard;
	}

	private void notifyInterrupt(final NavigationCallback callback) {
		if (callback != null) {
			callback.onInterrupt(postcard);
		}
	}

	@Override
	public IInvokerApi setTimeOut(long timeOut) {
		// The value is ignored here, and this is returned so calls can still be chained.
		return this;
	}

	@Override
	public InvokeResult invoke(NavigationCallback callback, Object... args) {
		// Casts without a check; a postcard result that is not a VRouterResult throws here,
		// outside the try block, so the callback is not notified.
		Object proxy = ((VRouterResult) (postcard.getResult())).data;
		InvokeInfo invokeInfo = LogisticsCenter.findClassRouteEntry(postcard.getMeta(), path);
		if (null == invokeInfo) {
			// A missing handler is reported only through the returned result; the callback is not
			// told.
			return new InvokeResult(proxy, false, path, new HandlerException("Method not found!"));
		}
		EventEntity eventEntity = new EventEntity(postcard) {
		};
		Method method = invokeInfo.method;
		try {
			// The varargs args are not forwarded; the handler always receives just the event
			// entity.
			method.invoke(proxy, eventEntity);
			return new InvokeResult(proxy, true, path, eventEntity.getResult());
		} catch (Exception ex) {
			// An exception thrown by the handler arrives wrapped in an InvocationTargetException,
			// and that wrapper is what gets stored and returned.
			eventEntity.setResult(ex);
			notifyInterrupt(callback);
			return new InvokeResult(proxy, false, path, eventEntity.getResult());
		}
	}
}
