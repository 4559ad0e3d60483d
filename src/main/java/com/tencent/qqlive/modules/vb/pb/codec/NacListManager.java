/*
 * Fetches the IPv4 and IPv6 address lists for the current access domain from a dispatch service
 * and publishes them to NetworkFacade as a map from domain to addresses. updateNacList clears the
 * published map, builds a DispatchRequest that carries the domain and the client IPv4 as userIp,
 * and sends it through PbSender. The callback from createNacCallback checks the response and
 * installs a new map only when at least one unit result passes its checks, so a failed or empty
 * reply leaves the map null. One shared instance is created lazily by the holder class.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.networkservice.api.IpAddresses;
import com.tencent.qqlive.modules.vb.pb.api.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import trpc.ias.accessDispQuery.DispatchRequest;
import trpc.ias.accessDispQuery.DispatchResponse;
import trpc.ias.accessDispQuery.DispatchUnitResult;
import trpc.ias.accessDispQuery.Endpoint;

/**
 * NAC列表管理类，负责从服务端获取域名对应的IP列表
 *
 */
class NacListManager {
    /**
     * Holds the callback of the most recent update; each updateNacList call that finds a domain
     * replaces it.
     */
    private ResponseCallback nacRequest;

    public static NacListManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The JVM initialises InstanceHolder on the first getInstance call, which gives one lazily
     * created instance without explicit locking.
     */
    private static class InstanceHolder {
        private static NacListManager instance = new NacListManager();
    }

    private NacListManager() {

    }

    void updateNacList() {
        // The map is cleared before any check, so a missing domain or client IP leaves no map at
        // all rather than one left over from an earlier network.
        NetworkFacade.setNacMap(null);
        String domain = NetworkFacade.getApn();
        if (TextUtils.isEmpty(domain)) {
            PbLogger.logInfo("NXNetwork_PB_Nac", "update nac list fail, domain is null");
            return;
        }
        nacRequest = createNacCallback(domain);
        String clientV4Ip = NetworkFacade.getClientIp();
        if (TextUtils.isEmpty(clientV4Ip)) {
            PbLogger.logError("NXNetwork_PB_Nac", "update nac list fail, client v4 ip is null");
            return;
        }
        // The random UUID goes into the request and into the log line, which lets a request be
        // matched with its log entry.
        String uuid = UUID.randomUUID().toString();
        PbLogger.logInfo("NXNetwork_PB_Nac", "get nac list, domain:" + domain + " ,clientV4Ip:"
                + clientV4Ip + " ,UUID:" + uuid);
        List<String> list = new ArrayList<>();
        list.add(domain);
        Map<String, String> extParams = new HashMap<>();
        extParams.put("userIp", clientV4Ip);
        // Only the domain list, the UUID and the userIp extra parameter carry values; the
        // remaining string fields are sent empty.
        DispatchRequest dispatchRequest = new DispatchRequest("", "", uuid, list, "", extParams);
        PbSender.getInstance().send(dispatchRequest, nacRequest);
    }

    private ResponseCallback<DispatchRequest, DispatchResponse> createNacCallback(String domain) {
        return new ResponseCallback<DispatchRequest, DispatchResponse>() {
            @Override
            public void onFailure(int requestId, int errCode, DispatchRequest req, DispatchResponse resp, Throwable cause) {
                PbLogger.logErrorWithThrowable("NXNetwork_PB_Nac", "get nac list fail, errCode :" + errCode, cause);
            }

            @Override
            public void onSuccess(int requestId, DispatchRequest req, DispatchResponse rsp) {
                PbLogger.logInfo("NXNetwork_PB_Nac", String.valueOf(rsp));
                if (rsp == null) {
                    PbLogger.logInfo("NXNetwork_PB_Nac", "onSuccess() response is null");
                    return;
                }
                // A null code counts as success; only a non-null, nonzero code stops processing.
                if (rsp.code != null && rsp.code != 0) {
                    PbLogger.logInfo("NXNetwork_PB_Nac", "onSuccess() response err code :" + rsp.code);
                    return;
                }
                Map<String, DispatchUnitResult> unitMap = rsp.unitResults;
                if (unitMap == null || unitMap.isEmpty()) {
                    PbLogger.logInfo("NXNetwork_PB_Nac", "onSuccess() result is empty");
                    return;
                }
                Map<String, IpAddresses> nacMap = new HashMap<>();
                for (Map.Entry<String, DispatchUnitResult> entry : unitMap.entrySet()) {
                    // 1.保证domain不为空
                    if (TextUtils.isEmpty(entry.getKey())) {
                        PbLogger.logInfo("NXNetwork_PB_Nac", "onSuccess() nac domain is null");
                        continue;
                    }
                    // 2.保证nacUnitResult不为空
                    DispatchUnitResult nacUnitResult = entry.getValue();
                    if (nacUnitResult == null) {
                        PbLogger.logInfo("NXNetwork_PB_Nac", "onSuccess() nac unit result is null");
                        continue;
                    }
                    // 3.convert v4/v6 ip list
                    List<String> v4Ips = convertEndpoints(nacUnitResult.endpoints);
                    List<String> v6Ips = convertEndpoints(nacUnitResult.v6Endpoints);
                    IpAddresses ipAddresses = new IpAddresses();
                    ipAddresses.setV4Ips(v4Ips);
                    ipAddresses.setV6Ips(v6Ips);
                    // Each accepted unit is stored under the requested domain, not under the entry
                    // key, so when several units pass the checks the one iterated last is kept.
                    nacMap.put(domain, ipAddresses);
                }
                if (nacMap.isEmpty()) {
                    PbLogger.logInfo("NXNetwork_PB_Nac", "onSuccess() nac map is null");
                    return;
                }
                NetworkFacade.setNacMap(nacMap);
            }
        };
    }

    /**
     * Type 1 endpoints go to the front of the list and type 2 endpoints to the back; other types,
     * null endpoints and empty IPs are dropped. Example: [A type 2, B type 1, C type 1] gives [A],
     * then [B, A], then [C, B, A], because each type 1 entry is inserted at index 0, which
     * reverses the order of the type 1 entries.
     */
    private List<String> convertEndpoints(List<Endpoint> endpoints) {
        List<String> ips = new ArrayList<>();
        for(int i = 0 ; i < endpoints.size() ; ++i){
            Endpoint endPoint = endpoints.get(i);
            if(endPoint==null || TextUtils.isEmpty(endPoint.ip))
            {
                continue;
            }

            if(endPoint.type==1)
            {
                ips.add(0, endPoint.ip);
            }
            else if(endPoint.type==2)
            {
                ips.add(endPoint.ip);
            }
        }
        return ips;
    }
}
