/*
 * Calls a routed method on an instance supplied by an InstanceFactory, running method interceptors
 * before the reflective call. invoke first makes sure the instance exists. doInvoke then reads
 * that instance from the postcard's result, finds the method, collects interceptors and builds an
 * InvokeContext that carries data between them. It checks and wraps the arguments, then runs the
 * interceptor chain, whose onContinue makes the actual call. The returned InvokeResult is built
 * from that shared context, and setTimeOut must come before invoke for its value to reach the
 * context.
 */
package com.evvira.rogers.vrouter.remote.manager;

import com.evvira.rogers.vrouter.annotation.ApiBinding;
import com.evvira.rogers.vrouter.entity.InvokeContext;
import com.evvira.rogers.vrouter.entity.InvokeInfo;
import com.evvira.rogers.vrouter.entity.InvokeResult;
import com.evvira.rogers.vrouter.exception.HandlerException;
import com.evvira.rogers.vrouter.facade.AbsRoutePostcard;
import com.evvira.rogers.vrouter.facade.RouteClassPostcard;
import com.evvira.rogers.vrouter.facade.api.IInvokeCallbackProxy;
import com.evvira.rogers.vrouter.facade.api.IInvokerApi;
import com.evvira.rogers.vrouter.facade.api.IMethodInterceptorApi;
import com.evvira.rogers.vrouter.facade.callback.InvokeCallback;
import com.evvira.rogers.vrouter.facade.callback.InvokeInterceptorCallback;
import com.evvira.rogers.vrouter.facade.callback.NavigationCallback;
import com.evvira.rogers.vrouter.facade.callback.SimpleProxyCallback;
import com.evvira.rogers.vrouter.facade.template.IInvokeInterceptor;
import com.evvira.rogers.vrouter.logistics.LogisticsCenter;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

/**
 * 类方法执行器
 * <p>
 * <p>SDK 实现类
 */
@ApiBinding(interfaces = IInvokerApi.class)
public class InstanceMethodInvoker implements IInvokerApi {

	/**
	 * Defaults to 0 until setTimeOut is called; copied into each new InvokeContext.
	 */
	private long timeOut;
	private String path;
	//包含有注入的配置信息,便于方法执行器使用
	private RouteClassPostcard postcard;
	//实例工厂,将类实例化
	private InstanceFactory instanceFactory;

	/**
	 * The postcard's result must hold an InvokeResult carrying the instance by the time doInvoke
	 * runs.
	 */
	public InstanceMethodInvoker(String path, RouteClassPostcard postcard, InstanceFactory instanceFactory) {
		this.path = path;
		this.postcard = postcard;
		this.instanceFactory = instanceFactory;
	}

	private void notifyInterrupt(final NavigationCallback callback) {
		if (callback != null) {
			callback.onInterrupt(postcard);
		}
	}

	/**
	 * 核对参数,并对可替换参数(IInvokeCallbackProxy)替换
	 */
	private boolean checkAndWrapArgs(Object[] args,
	                                 Method method,
	                                 InvokeContext invokeContext,
	                                 NavigationCallback callback) {
		// The argument count must equal the parameter count, so a no-argument method matches an
		// empty varargs array.
		Class[] classes = method.getParameterTypes();
		if (classes.length != args.length) {
			invokeContext.setResult(new HandlerException(
					"Method params.length=" + classes.length + ", args.length=" + args.length));
			// A count mismatch stores an exception in the context, tells the callback and stops
			// before any interceptor runs.
			notifyInterrupt(callback);
			return false;
		}
		for (int i = 0; i < classes.length; i++) {
			// temp keeps the caller's original object, so the InvokeCallback test below checks it
			// even after args[i] has been swapped.
			Object temp = args[i];
			if (temp instanceof IInvokeCallbackProxy) {
				// args is rewritten in place, so the caller's varargs array sees the replacement
				// objects.
				args[i] = ((IInvokeCallbackProxy) temp).getProxyInstance();
			}
			Class clz = classes[i];
			// java.lang.reflect.Proxy can only implement interfaces. For example, an
			// InvokeCallback passed for a listener-interface parameter becomes a proxy of that
			// interface whose calls reach the callback.
			if (temp instanceof InvokeCallback && clz.isInterface()) {
				CallbackInvocationHandler handler = new CallbackInvocationHandler((InvokeCallback) temp);
				args[i] = Proxy.newProxyInstance(clz.getClassLoader(), new Class[]{clz}, handler);
			}
		}
		return true;
	}

	//调用拦截器
	private void runInterceptors(InvokeContext context, InvokeInterceptorCallback callback) {

		//get 方法执行拦截器
		IMethodInterceptorApi api = LogisticsCenter.getMethodInterceptorApi();
		// With no method-interceptor API registered, the method runs at once on the calling
		// thread.
		if (null == api) {
			callback.onContinue(context);
		} else {
			api.handleInterceptor(context, callback);
		}
	}

	private InvokeResult doInvoke(final NavigationCallback callback, final Object... args) {

		// Casts without a check, trusting the instance factory to have stored an InvokeResult
		// here.
		Object proxyObject = ((InvokeResult) postcard.getResult()).proxyObject;
		//1.获取方法
		InvokeInfo invokeInfo = LogisticsCenter.findRouteEntry(postcard.getMeta(), path);
		if (null == invokeInfo) {
			// A missing method is reported only through the return value; the callback is not
			// notified.
			return new InvokeResult(proxyObject, false, path, new HandlerException("Method not found!"));
		}

		//2.待反射调用的方法
		final Method method = invokeInfo.method;

		//3.收集方法拦截器
		ArrayList<IInvokeInterceptor> invokeInterceptors = LogisticsCenter.collectInvokeInterceptors(postcard, invokeInfo);

		//4.上下文,反射调用与拦截器之间用来传递数据
		final InvokeContext invokeContext = new InvokeContext(path, method, proxyObject, postcard, invokeInterceptors, timeOut);

		//5.核对参数
		if (!checkAndWrapArgs(args, method, invokeContext, callback)) {
			// The result holds the mismatch exception stored by checkAndWrapArgs.
			return new InvokeResult(proxyObject, false, path, invokeContext.getResult());
		}
		//6.调用拦截器,并在 onContinue(InvokeContext contxt) 回调中反射调用目标方法
		runInterceptors(invokeContext, new InvokeInterceptorCallback() {
			@Override
			public void onContinue(InvokeContext context) {

				try {
					// Uses the arguments after wrapping, so callback parameters receive proxies
					// rather than the raw objects.
					Object result = method.invoke(proxyObject, args);
					// Marks success only after the call returns, so a throwing method leaves the
					// flag false.
					context.callSuccess();
					context.setResult(result);
					if (callback != null) {
						callback.onArrival(postcard);
					}
				} catch (Exception ex) {
					//调用失败则 callSuccess 状态仍然是 false
					context.setResult(ex);
					notifyInterrupt(callback);
				}
			}

			@Override
			public void onInterrupt(Object result) {
				// The reason may be an interceptor's own object, a TimeoutException or an
				// InterruptedException; it becomes the call's result.
				invokeContext.setResult(result);
				notifyInterrupt(callback);
			}
		});

		// Built after runInterceptors returns, so it reflects the call only if the interceptor API
		// has called back by then, as happens on the path with no API.
		return new InvokeResult(invokeContext);
	}

	@Override
	public InvokeResult invoke(final NavigationCallback callback, final Object... args) {
		//获得实例代理对象
		// The first call builds the instance and runs the method on arrival; the result of that
		// run is returned, so the method runs once. Later calls find the instance and run here.
		final InvokeResult[] arrived = new InvokeResult[1];
		// The wrapper passes other callback events through to the caller's callback and overrides
		// only arrival.
		Object proxyObject = instanceFactory.getInstance(new SimpleProxyCallback(callback) {
			@Override
			public void onArrival(AbsRoutePostcard postcard) {
				arrived[0] = InstanceMethodInvoker.this.doInvoke(callback, args);
			}
		});
		// Set only when the factory reported arrival during getInstance.
		if (arrived[0] != null) {
			return arrived[0];
		}
		// The instance already existed, so the method is run here instead of on arrival.
		if (proxyObject != null) {
			return doInvoke(callback, args);
		}
		// Null when the factory gave no instance and never reported arrival.
		return null;
	}

	@Override
	public IInvokerApi setTimeOut(long timeOut) {
		this.timeOut = timeOut;
		return this;
	}
}
