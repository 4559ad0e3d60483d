// Replacement for JCE's struct base (not served): a struct writes its fields to a JceOutputStream
// and reads them back from a JceInputStream by tag.
package com.qq.taf.jce;

import com.qq.taf.a.g_2;

public abstract class JceStruct extends g_2 {
    static final byte STRUCT_BEGIN = 10;
    static final byte STRUCT_END = 11;

    public abstract void writeTo(JceOutputStream outputStream);

    public abstract void readFrom(JceInputStream inputStream);
}
