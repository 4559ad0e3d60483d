package com.tencent.qqlive.modules.vb.pb.service;

public class VBPBServiceFactory {

    /**
     * Each call returns a new service over the shared PbSender; VBPBServiceDependencies.init wires
     * what it sends through.
     */
    public static IVBPBService create() {
        return new VBPBService();
    }
}
