// Stand-in for the X5 browser engine's media permission callback (X5 is not served): the app
// only receives it.
package com.tencent.smtt.export.external.interfaces;

public interface MediaAccessPermissionsCallback {
}
