package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Extension block of QUA. The app sends it empty and sets none of its fields.
 */
public final class ExtentData extends JceStruct {

    public ExtentData() {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
    }
}
