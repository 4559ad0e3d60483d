/*
 * Plain holder with public fields; both stay null until a caller sets them.
 */
package com.tencent.qqlive.modules.vb.personalize.export;

import java.util.List;

/**
 * 用户画像信息：一个key及其取值列表。
 */
public class VBPortraitInfo {
    public String mKey;
    public List<String> mValueInfoList;
}
