/*
 * Callback that receives an OmgIdException so the implementer can handle it.
 */
package com.tencent.omgid.error;

public interface ErrorListener {

    void onError(OmgIdException e);
}
