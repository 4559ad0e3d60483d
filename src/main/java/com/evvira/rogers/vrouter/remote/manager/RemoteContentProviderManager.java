/*
 * Gets another process's IRemoteInterface by querying a ContentProvider whose authority is built
 * from the app's package name and the given authority. The returned cursor is turned into the
 * interface by BinderCursor.fromCursor, then closed. The callback form answers at once through the
 * base class's getRemoteInterface.
 */
package com.evvira.rogers.vrouter.remote.manager;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.evvira.rogers.vrouter.annotation.ApiBinding;
import com.evvira.rogers.vrouter.facade.api.AbsRemoteInterfaceManager;
import com.evvira.rogers.vrouter.remote.BinderCursor;
import com.evvira.rogers.vrouter.remote.IRemoteInterface;

/**
 * Call remote api with ContentProvider
 *
 * <p>SDK 实现类
 */
@ApiBinding(interfaces = AbsRemoteInterfaceManager.class)
public class RemoteContentProviderManager extends AbsRemoteInterfaceManager {

	// Projection for the ContentProvider query
	private static final String[] projection = new String[] { "vrouter" };

	// Build content uri
	private static Uri buildUri(Context context, String authority) {
		return Uri.parse(
				"content://"
						+ context.getPackageName()
						+ authority
						+ ".com.evvira.rogers.vrouter.remote"
						+ "/vrouter");
	}

	// SDK 实现方法 (非异步, 立即返回接口执行结果)
	@Override
	public void getRemoteInterface(String authority, Callback callback) {
		// The callback runs on the calling thread before this method returns.
		callback.onCalled(getRemoteInterface(authority));
	}

	// 真正的获取 IRemoteInterface 的实现
	@Override
	protected IRemoteInterface realGetRemoteInterface(String authority) {

		// Open content provider
		Cursor cursor = null;

		try {
			// Queries the built uri with the fixed projection and no selection, selection
			// arguments or sort order.
			cursor = com.tencent.qmethod.protection.c.c_2.d(
					getContext().getContentResolver(),
					buildUri(getContext(), authority),
					projection,
					null,
					null,
					null
			);

			// The interface is taken from the cursor before the finally block closes it.
			return null != cursor ? BinderCursor.fromCursor(cursor) : null;

		} finally {
			if (null != cursor) {
				try {
					// Close failures are swallowed so they cannot replace the returned interface.
					cursor.close();
				} catch (Exception ignore) {
				}
			}
		}
	}

}
