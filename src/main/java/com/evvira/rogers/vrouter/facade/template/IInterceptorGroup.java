/*
 * Fills the given list with interceptor classes, each paired with an integer.
 */
package com.evvira.rogers.vrouter.facade.template;

import android.util.Pair;

import java.util.ArrayList;

public interface IInterceptorGroup {

    void loadInto(ArrayList<Pair<Integer, Class<? extends IInterceptor>>> iInterceptors);
}
