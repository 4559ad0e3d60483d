/*
 * Implements the Protocol contract for Wire protobuf messages as a singleton that is created
 * lazily. Its main work is turning a request message into a call path "/package.service/method".
 * It builds that path from the public static PB_PACKAGE_NAME, PB_SERVICE_NAME and PB_METHOD_NAME
 * fields of the message's class and caches the module name and path per class name.
 * buildRequestHead depends on that cache, so it calls encodeMessage first and then reads the
 * cached pair. Headers come from RequestHelper; app id, platform and service name come from a
 * registered BusinessConfig, or from stored config values when none is registered.
 */
package com.tencent.iwan.network.request;

import android.text.TextUtils;
import android.util.Pair;

import com.squareup.wire.Message;
import com.tencent.iwan.config.defaults.BusinessConfigKeys;
import com.tencent.iwan.injector.log.Logger2;
import com.tencent.iwan.injector.observable.LazyValue;
import com.tencent.iwan.network.ApiEnvironment;
import com.tencent.iwan.network.exception.JceEncodeException;
import com.tencent.iwan.protocol.core.Protocol;
import com.tencent.iwan.proxy.BusinessConfig;
import com.tencent.iwan.proxy.ServiceRegistry;
import com.tencent.qqlive.protocol.pb.RequestHead;
import com.tencent.qqlive.utils.AppUtils;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PbProtocolAdapter implements Protocol {

    /**
     * Keyed by the request's binary class name; the value holds the module name
     * ("package.service") first and the full path second. The synchronized wrapper makes each
     * single get or put atomic. Two threads that miss together both put an equal pair, because the
     * pair depends only on the class.
     */
    private static Map<String, Pair<String, String>> pathCache           = Collections.synchronizedMap(new HashMap<String, Pair<String, String>>());

    /**
     * LazyValue creates the adapter on the first get(); the params passed to create are ignored.
     */
    private static LazyValue<PbProtocolAdapter> instanceHolder = new LazyValue<PbProtocolAdapter>() {
        @Override
        protected PbProtocolAdapter create(Object... params) {
            return new PbProtocolAdapter();
        }
    };

    public static PbProtocolAdapter getInstance() {
        return instanceHolder.get();
    }

    /**
     * Private, so getInstance is the only way to get an adapter.
     */
    private PbProtocolAdapter() {

    }

    @Override
    public void setHeaders(Map<String, String> pairs) {

    }

    @Override
    public long getRequestId() {
        return 0;
    }

    @Override
    public int getAppId() {
        // The registry is queried on every call, so a BusinessConfig registered later takes effect
        // on the next call.
        BusinessConfig businessConfig = ServiceRegistry.getInstance(BusinessConfig.class);
        if (businessConfig == null) {
            return BusinessConfigKeys.qmfAppIdKv.get().intValue();
        }
        return businessConfig.getQmfAppId();
    }

    @Override
    public byte getVersion() {
        BusinessConfig businessConfig = ServiceRegistry.getInstance(BusinessConfig.class);
        if (businessConfig == null) {
            // Without a registered config, the stored platform value is narrowed to a byte, which
            // keeps only its low 8 bits.
            return BusinessConfigKeys.qmfPlatformKv.get().byteValue();
        }
        return businessConfig.getQmfPlatform();
    }

    @Override
    public String getServiceName() {
        BusinessConfig businessConfig = ServiceRegistry.getInstance(BusinessConfig.class);
        if (businessConfig == null) {
            return "";
        }
        return businessConfig.getServiceName();
    }

    @Override
    public int getRetryCount() {
        return AppUtils.getVersionCode();
    }

    @Override
    public String describe(Object o) {
        return null;
    }

    @Override
    public Map<String, String> lookupHeaders(Integer packId) {
        return RequestHelper.buildHeaders(packId);
    }

    @Override
    public String serializeToString(Message busiReq) {
        Class busiReqClass = busiReq.getClass();
        String busiReqClassName = busiReqClass.getName();
        // Every "Request" in the binary name is replaced, package parts included. Example:
        // "a.b.FooRequest" becomes "a.b.FooResponse".
        String busiRspClassName = busiReqClassName.replace("Request", "Response");
        return busiRspClassName;
    }

    /**
     * 将业务协议转成二进制数组 byte[]
     *
     * @param busiData 业务协议
     * @return byte[]
     * @throws JceEncodeException 如果 busiData 不是 Message
     */
    @Override
    public byte[] encodeBody(Object busiData) throws JceEncodeException {
        // null also reaches the else branch, because instanceof is false for null.
        if (busiData instanceof Message) {
            return RequestHelper.encodeMessage((Message)busiData);
        } else {
            throw new JceEncodeException(-862, "create req body error ,because busi data is null");
        }
    }

    @Override
    public String encodeMessage(Message busiReq) throws JceEncodeException {
        if (busiReq == null) {
            return "";
        }

        String busiReqClassName = busiReq.getClass().getName();

        try {
            // Fast path: a cached entry is used only when both its module name and path are
            // non-empty. Entries put below always meet this, since empty names return earlier.
            Pair<String, String> pair = pathCache.get(busiReqClassName);
            if (pair != null) {
                String moduleName = pair.first;
                String tempPath = pair.second;
                if (!TextUtils.isEmpty(moduleName) && !TextUtils.isEmpty(tempPath)) {
                    return tempPath;
                }
            }

            Class busiReqClass = busiReq.getClass();
            // getField finds only public fields, inherited ones included; a missing field raises
            // NoSuchFieldException, which becomes error -863.
            Field packageNameField = busiReqClass.getField("PB_PACKAGE_NAME");
            // The Class object is passed as the target, but for a static field that argument is
            // ignored, so this reads the class-level constant.
            String packageName = (String)packageNameField.get(busiReqClass);

            Field serveNameField = busiReqClass.getField("PB_SERVICE_NAME");
            String serveName = (String)serveNameField.get(busiReqClass);

            Field methodNameField = busiReqClass.getField("PB_METHOD_NAME");
            String methodName = (String)methodNameField.get(busiReqClass);

            // When any name is empty, "" is returned and nothing is cached, so the reflection runs
            // again on the next call for that class.
            if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(serveName) || TextUtils.isEmpty(methodName)) {
                return "";
            }

            String moduleName = packageName + "." + serveName;
            // Example: package "a.b", service "Foo" and method "Bar" give module "a.b.Foo" and
            // path "/a.b.Foo/Bar".
            String tempPath = "/" + moduleName + "/" + methodName;

            pathCache.put(busiReqClassName, new Pair<String, String>(moduleName, tempPath));
            return tempPath;
        } catch (NoSuchFieldException e) {
            Logger2.traceInfo("PbImpl", "TrpcPath: " + e.getMessage(), " busiReqClassName: " + busiReqClassName);
            throw new JceEncodeException(-863, "BusiReqClass is not Standard");
        } catch (IllegalAccessException e) {
            Logger2.traceInfo("PbImpl", "TrpcPath: " + e.getMessage(), " busiReqClassName: " + busiReqClassName);
            throw new JceEncodeException(-863, "BusiReqClass is not Standard");
        }
    }

    @Override
    public String getTraceId() {
        return ApiEnvironment.INSTANCE.getBaseUrl();
    }

    /**
     * 构造Req 体中的 RequestHead
     *
     * @param packId  packId
     * @param busiReq busiReq
     * @return RequestHead
     * @throws JceEncodeException 如果 busiReq 的类缺少 PB_PACKAGE_NAME 等字段
     */
    @Override
    @Deprecated
    public RequestHead buildRequestHead(int packId, Message busiReq) throws JceEncodeException {
        // Called only to fill pathCache; the returned path is not used here. If it throws, the
        // exception propagates before any head is built.
        encodeMessage(busiReq);

        final String busiReqClassName = busiReq.getClass().getName();
        // The pair is null when the class's names were empty; the head then keeps RequestHelper's
        // defaults, with no callee or func.
        Pair<String, String> pair = pathCache.get(busiReqClassName);

        RequestHead rspHead = RequestHelper.buildRequestHead(packId);
        if (pair != null) {
            String tempPath = pair.second;
            String tempModuleName = pair.first;
            // Wire messages are immutable, so the head is rebuilt through newBuilder, with callee
            // set to the module name and func set to the full path.
            rspHead = rspHead.newBuilder().callee(tempModuleName).func(tempPath).build();
        }
        return rspHead;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        // A new map is built on each call; video_appid is added only when a BusinessConfig is
        // registered, and origin is always "1".
        HashMap<String, String> headers = new HashMap<>();
        headers.put("vappid", "YOUR_VAPPID");
        headers.put("vsecret", "YOUR_VSECRET");
        BusinessConfig businessConfig = ServiceRegistry.getInstance(BusinessConfig.class);
        if (businessConfig != null) {
            headers.put("video_appid", String.valueOf(businessConfig.getPlatformId()));
        }
        headers.put("origin", String.valueOf(1));
        return headers;
    }
}
