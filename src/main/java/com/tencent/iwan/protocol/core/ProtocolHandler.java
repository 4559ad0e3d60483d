package com.tencent.iwan.protocol.core;

import androidx.annotation.NonNull;

import com.qq.taf.a.g_2;
import com.tencent.iwan.network.exception.JceEncodeException;
import com.tencent.videolite.android.datamodel.litejce.RequestCommand;

import java.util.Map;

/**
 * What JsonHandler needs to send a JCE request: the command built from the request struct (bare
 * or in a RequestHolder), its command id and headers, and the server's base URL. JceHandler is the
 * app's implementation.
 */
public interface ProtocolHandler {

    long getSeqId();

    int getQmfAppId();

    byte getQmfPlatform();

    int getVersionCode();

    void onRequestSent(@NonNull g_2 request);

    void addHeaders(Map<String, String> map);

    String getRequestName(Object any);

    RequestCommand buildRequestCommand(Object any);

    boolean setGodId(int cmd);

    String getGodName(int cmdId);

    String getBaseUrl();

    String getPackageName(Object any) throws JceEncodeException;
}
