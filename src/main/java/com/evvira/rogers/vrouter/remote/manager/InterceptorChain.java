package com.evvira.rogers.vrouter.remote.manager;

import com.evvira.rogers.vrouter.annotation.ApiBinding;
import com.evvira.rogers.vrouter.exception.HandlerException;
import com.evvira.rogers.vrouter.facade.AbsRoutePostcard;
import com.evvira.rogers.vrouter.facade.api.IInterceptorApi;
import com.evvira.rogers.vrouter.facade.callback.InterceptorCallback;
import com.evvira.rogers.vrouter.facade.template.IInterceptor;
import com.evvira.rogers.vrouter.logistics.LogisticsCenter;
import com.evvira.rogers.vrouter.sync.SyncLatch;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Interceptor chain
 * <p>
 * <p>SDK 实现类
 */
@ApiBinding(interfaces = IInterceptorApi.class)
public class InterceptorChain implements IInterceptorApi {

	/**
	 * Each onContinue counts the latch down once and starts the next interceptor. After the last
	 * one the index equals the size, nothing more runs, and the count has reached zero.
	 */
	private void proceed(final int index,
			final SyncLatch latch,
			final AbsRoutePostcard postcard,
			final ArrayList<IInterceptor> interceptors) {

		if (index < interceptors.size()) {

			final IInterceptor interceptor = interceptors.get(index);
			final AbsRoutePostcard routePostcard = postcard;
			interceptor.process(postcard, new InterceptorCallback() {

				// Continue process
				@Override
				public void onContinue(AbsRoutePostcard postcard) {

					// Counter down
					latch.countDown();

					// Hands on the postcard this step received, so a later result is stored on the
					// object the waiting side checks.
					proceed(index + 1, latch, routePostcard, interceptors);
				}

				// Interrupt process, pipeline will be destory, and throw a exception with message of
				// 'reason'.
				@Override
				public void onInterrupt(Object reason) {

					// Set failed message(metadata)
					Object errorArgs = (reason != null ? reason : new HandlerException(
							interceptor.getClass().getSimpleName()
									+ " onInterrupt reson is null"));
					// The result is stored before the latch is released, so the waiting side finds
					// it when it checks getResult.
					postcard.setResult(errorArgs);

					// Release
					latch.releaseAll();
				}
			});
		}
	}

	// Wait for interceptors called finished
	private void awaitInterceptors(long timeOut,
			final SyncLatch latch,
			final AbsRoutePostcard postcard,
			final InterceptorCallback callback) {

		// The checks run in this order: a remaining count means timeout, a non-null result means
		// an interceptor interrupted or threw, otherwise all continued. The postcard must arrive
		// with a null result or it reads as failure.
		try {
			// Zero means wait without limit
			if (0 == timeOut) {
				latch.await();
			} else {
				latch.await(postcard.getTimeOut(), TimeUnit.MILLISECONDS);
			}

			// True means timeout, NOT call 'latch.countDown()'
			if (latch.getCount() > 0) {
				callback.onInterrupt(new TimeoutException());
			} else if (null != postcard.getResult()) { // Failed
				callback.onInterrupt(postcard.getResult());
			} else { // All interceptors finished in time
				callback.onContinue(postcard);
			}
		} catch (InterruptedException e) {

			// Recorded so later readers of the postcard also see the failure.
			postcard.setResult(e);

			callback.onInterrupt(e);
		}
	}

	// SDK 实现方法
	@Override
	public void handleInterceptions(final AbsRoutePostcard postcard,
			final InterceptorCallback callback) {

		// Get interceptor list first
		final ArrayList<IInterceptor> interceptors = LogisticsCenter.collectInterceptors(postcard);

		// No interceptors, do nothing
		if (0 == interceptors.size()) {
			// With no interceptors the callback runs synchronously on the caller's thread.
			callback.onContinue(postcard);
			return;
		}

		// Custom timeout time
		final long timeOut = postcard.getTimeOut();

		// One count per interceptor. Each onContinue removes one.
		final SyncLatch latch = new SyncLatch(interceptors.size());

		// Doing interceptor in line.
		LogisticsCenter.execute(new Runnable() {
			@Override
			public void run() {

				try {

					// An exception thrown synchronously by an interceptor becomes the result and
					// ends the wait.
					proceed(0, latch, postcard, interceptors);
				} catch (Exception e) {
					postcard.setResult(e);
					latch.releaseAll();
				}

				// Negative timeout: wait without limit on this worker thread
				if (timeOut < 0) {

					awaitInterceptors(0, latch, postcard, callback);
				}
			}
		});

		// A zero or positive timeout blocks the calling thread, and the callback runs there. A
		// negative timeout runs the callback on the worker thread instead.
		if (timeOut >= 0) {

			awaitInterceptors(timeOut, latch, postcard, callback);
		}
	}

}
