package com.evvira.rogers.vrouter.facade.template;

import android.content.Context;

/**
 * A router-made object that needs the application context; LogisticsCenter calls init once the
 * instance is built.
 */
public interface IProvider {

    void init(Context context);
}
