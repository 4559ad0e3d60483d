package com.tencent.qqlive.share;

/**
 * 分享回调
 */
public interface ShareCallback {

	/**
	 * ShareLauncher forwards each of these to ShareEventListener with the captured content.
	 */
	public abstract void onSuccess();

	public abstract void onCancel();

	/**
	 * 分享异常
	 * 
	 * @param errorCode
	 *            错误码
	 * @param errorMessage
	 *            错误信息
	 */
	public abstract void onError(int errorCode, String errorMessage);

}
