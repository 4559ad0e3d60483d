/*
 * Starts the activity a route resolves to. It builds an explicit Intent from the postcard's target
 * class, bundle, flags and action, and launches it from the postcard's request context or, failing
 * that, the context stored by init. It then applies optional transition animations. init must have
 * run before any postcard without a request context is started.
 */
package com.evvira.rogers.vrouter.remote.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evvira.rogers.vrouter.annotation.ApiBinding;
import com.evvira.rogers.vrouter.exception.HandlerException;
import com.evvira.rogers.vrouter.facade.RouteActivityPostcard;
import com.evvira.rogers.vrouter.facade.api.IActivityApi;
import com.evvira.rogers.vrouter.meta.InterceptedRoute;

/**
 * Activity 启动器
 *
 * <p>SDK 实现类
 */
@ApiBinding(interfaces = IActivityApi.class)
public class ActivityNavigator implements IActivityApi {

	/**
	 * Fallback context, set by init; it stays null until init is called.
	 */
	private Context appContext;

	// 初始化
	@Override
	public void init(Context context) {
		appContext = context;
	}

	/**
	 * Activity 跳转
	 */
	@Override
	public void startActivity(RouteActivityPostcard postcard) {

		// Base context
		Context currentContext = postcard.getRequestContext();
		// Prefers the caller's context so the launch can join the caller's task and return results
		// to it.
		currentContext = currentContext == null ? appContext : currentContext;

		// Assumes the postcard's meta is an InterceptedRoute carrying the resolved target class.
		Class destination = ((InterceptedRoute) postcard.getMeta()).getTargetClass();
		Intent intent = new Intent(currentContext, destination);

		// Set bundle
		Bundle bundle = postcard.getBundle();
		intent.putExtras(bundle);

		// Set flags
		int flags = postcard.getFlags();
		// -1 means no flags were requested; setFlags replaces the whole set, which is why NEW_TASK
		// is added after it with addFlags.
		if (flags != -1) {
			intent.setFlags(flags);
		}

		// Is non-activity, add flag FLAG_ACTIVITY_NEW_TASK
		if (!(currentContext instanceof Activity)) {
			// Android needs NEW_TASK to start an activity from a non-activity context such as the
			// application context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		// Set Action
		String action = postcard.getAction();
		if (!TextUtils.isEmpty(action)) {
			intent.setAction(action);
		}

		int requestCode = postcard.getRequestCode();
		Bundle optionsCompat = postcard.getOptionsCompat();

		// Any positive request code asks for a result; 0 or a negative value does a plain start.
		if (requestCode > 0) { // Need start for result
			if (currentContext instanceof Activity) {
				ActivityCompat.startActivityForResult(
						(Activity) currentContext, intent, requestCode, optionsCompat);
			} else {
				// Only an Activity can receive a result, so a non-activity context with a request
				// code fails instead of starting.
				throw new HandlerException("The wrong context");
			}
		} else {
			ContextCompat.startActivity(currentContext, intent, optionsCompat);
		}

		// Animation
		int enterAnim = postcard.getEnterAnim();
		int exitAnim = postcard.getExitAnim();

		// Both animations must be set, and the context must be an Activity; this runs after the
		// start so it applies to the transition just begun.
		if (enterAnim != -1 && exitAnim != -1 && currentContext instanceof Activity) {
			(((Activity) currentContext)).overridePendingTransition(enterAnim, exitAnim);
		}
	}

}
