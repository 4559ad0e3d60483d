/*
 * Runs an InvokeContext's method interceptors one after another on a worker thread from
 * LogisticsCenter.execute. Meanwhile the calling thread waits on a SyncLatch sized to the
 * interceptor count, up to the context's timeout. Each interceptor's continue counts the latch
 * down once and starts the next interceptor. An interrupt stores its reason in the context and
 * releases the waiter. After the wait, the caller's callback is told on the calling thread whether
 * to continue or stop.
 */
package com.evvira.rogers.vrouter.remote.manager;

import com.evvira.rogers.vrouter.annotation.ApiBinding;
import com.evvira.rogers.vrouter.entity.InvokeContext;
import com.evvira.rogers.vrouter.exception.HandlerException;
import com.evvira.rogers.vrouter.facade.api.IMethodInterceptorApi;
import com.evvira.rogers.vrouter.facade.callback.InvokeInterceptorCallback;
import com.evvira.rogers.vrouter.facade.template.IInvokeInterceptor;
import com.evvira.rogers.vrouter.logistics.LogisticsCenter;
import com.evvira.rogers.vrouter.sync.SyncLatch;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Interceptor chain
 *
 * <p>SDK 实现类
 */
@ApiBinding(interfaces = IMethodInterceptorApi.class)
public class MethodInterceptorChain implements IMethodInterceptorApi {

	/**
	 * Recursive step: the interceptor at index decides whether the one at index + 1 runs.
	 */
	private void proceed(final int index,
			final SyncLatch latch,
			final InvokeContext context,
			final ArrayList<IInvokeInterceptor> invokeInterceptors) {

		// Past the last interceptor nothing more runs; the latch has by then reached zero.
		if (index < invokeInterceptors.size()) {

			final IInvokeInterceptor interceptor = invokeInterceptors.get(index);
			final InvokeContext chainContext = context;
			interceptor.process(context, new InvokeInterceptorCallback() {

				// Continue process
				@Override
				public void onContinue(InvokeContext context) {

					// Counter down
					latch.countDown();

					// The next interceptor gets this chain's context, not whatever object the
					// interceptor passed to onContinue.
					proceed(index + 1, latch, chainContext, invokeInterceptors);
				}

				// Interrupt process, pipeline will be destory, and throw a exception with message of
				// 'reason'.
				@Override
				public void onInterrupt(Object reason) {

					// Set failed message(metadata)
					Object errorArgs = (reason != null ? reason : new HandlerException(
							interceptor.getClass().getSimpleName()
									+ " onInterrupt reson is null"));
					// A non-null result in the context is what the waiting side reads as failure.
					context.setResult(errorArgs);

					// Release
					latch.releaseAll();
				}
			});
		}
	}

	// SDK 实现方法
	@Override
	public void handleInterceptor(final InvokeContext context,
			final InvokeInterceptorCallback callback) {

		// Get interceptor list first
		final ArrayList<IInvokeInterceptor> invokeInterceptors = context.getInvokeInterceptors();

		// No interceptors, do nothing
		if (0 == invokeInterceptors.size()) {
			// No interceptors means no thread and no wait; the callback runs at once.
			callback.onContinue(context);
			return;
		}

		// For example, with three interceptors all continuing, the count goes 3, 2, 1, 0 and the
		// waiter proceeds.
		final SyncLatch latch = new SyncLatch(invokeInterceptors.size());

		// Doing interceptor in line.
		LogisticsCenter.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// An exception thrown by an interceptor while processing is stored as the
					// result, and the waiter is released.
					proceed(0, latch, context, invokeInterceptors);
				} catch (Exception e) {
					context.setResult(e);
					latch.releaseAll();
				}
			}
		});

		try {

			// The timeout is in milliseconds, taken from the context, which copied it from the
			// invoker.
			latch.await(context.getTimeOut(), TimeUnit.MILLISECONDS);

			// True means timeout, NOT call 'latch.countDown()'
			if (latch.getCount() > 0) {

				// A count above zero means some interceptor had not yet continued when the wait
				// ended.
				callback.onInterrupt(new TimeoutException());
			} else if (null != context.getResult()) { // Failed

				// The stored reason goes to the caller as the interrupt result.
				callback.onInterrupt(context.getResult());
			} else { // All interceptors finished in time
				// Reached only with a zero count and no stored result, so every interceptor
				// continued.
				callback.onContinue(context);
			}
		} catch (InterruptedException e) {
			// Stores the interruption of the waiting thread as the result before reporting it.
			context.setResult(e);

			callback.onInterrupt(e);
		}
	}

}
