/*
 * Rewrites a route path, given as a string or a Uri, before a path handler is built from it.
 */
package com.evvira.rogers.vrouter.facade.interfaces;

import android.net.Uri;

import com.evvira.rogers.vrouter.facade.template.IProvider;

public interface IPathReplaceInterface extends IProvider {
    String forString(String path);

    Uri forUri(Uri uri);
}
