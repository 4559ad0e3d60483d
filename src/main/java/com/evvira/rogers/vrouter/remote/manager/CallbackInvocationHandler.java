/*
 * Handles calls on a dynamic proxy of a callback interface and sends each one to a single
 * InvokeCallback. The name passed is the method's own name, or the name given in its InvokeRoute
 * annotation when that annotation is present.
 */
package com.evvira.rogers.vrouter.remote.manager;

import com.evvira.rogers.vrouter.annotation.InvokeRoute;
import com.evvira.rogers.vrouter.facade.callback.InvokeCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 代理回调处理器
 */
public class CallbackInvocationHandler implements InvocationHandler {

	/**
	 * May be null; invoke then calls the method directly instead of forwarding.
	 */
	private final InvokeCallback callback;

	public CallbackInvocationHandler(InvokeCallback callback) {
		this.callback = callback;
	}

	/**
	 * @param proxy 代理对象
	 * @param method 方法
	 * @param args 参数
	 */
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
		String funName = method.getName();
		if (method.isAnnotationPresent(InvokeRoute.class)) {
			InvokeRoute annotation = method.getAnnotation(InvokeRoute.class);
			if (null != annotation) {
				String callbackName = annotation.name();
				// The annotation's name replaces the Java method name, so callers match on the
				// routed name.
				funName = callbackName;
			}
		}
		// With a callback set, the value it returns becomes the proxied method's return value.
		return (null != callback) ? callback.onCallback(proxy, funName, args) : method.invoke(proxy, args);
	}

}
