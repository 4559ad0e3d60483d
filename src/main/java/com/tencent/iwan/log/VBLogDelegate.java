/*
 * Adapts LogDelegate onto the IVBLogService fetched from RAApplicationContext's global context;
 * each level maps to the service's w, e, d or i call and returns 0.
 */
package com.tencent.iwan.log;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.raft.raftframework.RAApplicationContext;

class VBLogDelegate implements LogDelegate {

    private final IVBLogService logService;


    /**
     * The service is resolved once here, so the global context must be able to supply it when the
     * delegate is created.
     */
    public VBLogDelegate(){
        logService = RAApplicationContext.getGlobalContext().getService(IVBLogService.class);
    }

    @Override
    public int warn(String appTag, String text) {
        logService.w(appTag, text);
        return 0;
    }

    @Override
    public int error(String appTag, String text) {
        logService.e(appTag, text);
        return 0;
    }

    @Override
    public int debug(String appTag, String text) {
        logService.d(appTag, text);
        return 0;
    }

    @Override
    public int info(String appTag, String text) {
        logService.i(appTag, text);
        return 0;
    }
}
