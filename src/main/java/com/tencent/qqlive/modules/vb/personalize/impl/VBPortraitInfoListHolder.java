package com.tencent.qqlive.modules.vb.personalize.impl;

import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;

import java.util.List;

/**
 * Wraps the portrait list so that it is stored as one JSON object.
 */
class VBPortraitInfoListHolder {
    List<VBPortraitInfo> portraitInfoList;
}
