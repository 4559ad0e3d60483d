package com.tencent.iwan.protocol.core;

/**
 * The protocol a JCE request is sent under, as RequestHolder carries it; RequestCommandFactory
 * reads its id.
 */
public enum ProtocolType {
    Unknown(0);

    private final int protocolId;

    ProtocolType(int protocolId) {
        this.protocolId = protocolId;
    }

    public int getProtocolId() {
        return protocolId;
    }
}
