/*
 * Gson TypeToken capturing BaseResponse of a PrivacyBean list, so parsed JSON keeps its element
 * type.
 */
package com.tencent.iwan.viewmodel;

import com.google.gson.reflect.TypeToken;
import com.tencent.iwan.bean.BaseResponse;
import com.tencent.iwan.bean.PrivacyBean;

import java.util.List;

public final class PrivacyBeanListType extends TypeToken<BaseResponse<List<? extends PrivacyBean>>> {
    PrivacyBeanListType() {}
}
