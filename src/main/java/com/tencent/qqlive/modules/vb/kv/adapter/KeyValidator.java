package com.tencent.qqlive.modules.vb.kv.adapter;

import android.text.TextUtils;

/**
 * 检查kv文件名是否合法
 */
class KeyValidator {
	private static final String INVALID_CHARS = "\\/:*?\"<>|";

	/**
	 * A name is valid when it is not empty and holds none of the chars \/:*?"<>| (dots are allowed:
	 * the default store is named after the package, "com.tencent.iwan_preferences").
	 */
	static boolean isValid(String name) {
		if (TextUtils.isEmpty(name)) {
			return false;
		}
		for (int i = 0; i < name.length(); i++) {
			if (INVALID_CHARS.indexOf(name.charAt(i)) >= 0) {
				return false;
			}
		}
		return true;
	}
}
