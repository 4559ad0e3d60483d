/*
 * Callback bound to one storage key; subclasses read the public value field inside onValueChanged.
 */
package com.tencent.qqlive.modules.vb.platforminfo.info;

public abstract class ValueObserver {
    public final String key;
    public Object value;

    public ValueObserver(String key) {
        this.key = key;
    }

    public abstract void onValueChanged();

}
