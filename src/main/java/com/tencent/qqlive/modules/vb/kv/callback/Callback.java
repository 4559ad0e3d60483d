package com.tencent.qqlive.modules.vb.kv.callback;

/**
 * 回调接口.
 *
 * @param <T> 结果类型
 */
public interface Callback<T> {
	/**
	 * Receives the result of an operation, typed as T.
	 */
	public void onResult(T result);
}
