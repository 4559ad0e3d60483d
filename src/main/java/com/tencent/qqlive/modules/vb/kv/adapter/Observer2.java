package com.tencent.qqlive.modules.vb.kv.adapter;

interface Observer2 {
	/**
	 * Called on the dispatcher's handler thread when a scheduled notification runs.
	 */
	void onChanged();
}
