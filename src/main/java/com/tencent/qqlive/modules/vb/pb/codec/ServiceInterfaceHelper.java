/*
 * Derives routing information for a request from public static fields on its Message class, and
 * caches it per class name. getServiceInterfaceInfo builds a pair of service name and func path;
 * checkServiceInterface turns its absence into code -864, getServiceCmd2 turns the path into a
 * dotted command, and getLogTag keeps the last segment of that command as a log prefix.
 */
package com.tencent.qqlive.modules.vb.pb.codec;

import android.text.TextUtils;
import android.util.Pair;

import com.squareup.wire.Message;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class ServiceInterfaceHelper {
    /**
     * Keyed by the request's class name; synchronizedMap lets the sending thread and worker
     * threads read and fill it at the same time.
     */
    private static Map<String, Pair<String, String>> serviceInterfaceCache;

    static {
        serviceInterfaceCache = Collections.synchronizedMap(new HashMap());
    }

    /**
     * Returns 0 when both parts of the pair are non-empty, otherwise -864.
     */
    static int checkServiceInterface(Message request) {
        String serviceName = null;
        String func = null;
        Pair<String, String> serviceInterfaceInfo = getServiceInterfaceInfo(request);
        if (serviceInterfaceInfo != null) {
            serviceName = serviceInterfaceInfo.first;
            func = serviceInterfaceInfo.second;
        }
        if (isInterfaceInfoEmpty(serviceName, func)) {
            PbLogger.logError("NXNetwork_PB_ServiceInterface", "service interface info is empty");
            return -864;
        }
        return 0;
    }

    /**
     * Example: func "/a.b.S/M" loses its leading slash to give "a.b.S/M", and the remaining slash
     * becomes a dot, returning "a.b.S.M". Returns null for a null request, missing info or an
     * empty remainder.
     */
    static String getServiceCmd2(Message request) {
        String subFuncStr;
        if (request == null) {
            PbLogger.logError("NXNetwork_PB_ServiceInterface", "getServiceCmd() request is null");
            return null;
        }
        Pair<String, String> serviceInterfaceInfo = getServiceInterfaceInfo(request);
        if (serviceInterfaceInfo == null) {
            PbLogger.logError("NXNetwork_PB_ServiceInterface", "getServiceCmd() serviceInterfaceInfo is null");
            return null;
        }
        String func = serviceInterfaceInfo.second;
        if (TextUtils.isEmpty(func)) {
            PbLogger.logError("NXNetwork_PB_ServiceInterface", "getServiceCmd() func is empty");
            return null;
        }
        if (TextUtils.isEmpty(func) || TextUtils.isEmpty(subFuncStr = func.substring(1))) {
            PbLogger.logError("NXNetwork_PB_ServiceInterface", "getServiceCmd() subFuncStr is empty");
            return null;
        }
        return subFuncStr.replace("/", ".");
    }

    /**
     * Reads PB_PACKAGE_NAME, PB_SERVICE_NAME and PB_METHOD_NAME; with values a.b, S and M it
     * yields ("a.b.S", "/a.b.S/M"). Only complete triples are cached, so a class with an empty
     * field is read by reflection on every call, and a missing field throws, is printed and gives
     * null.
     */
    static Pair<String, String> getServiceInterfaceInfo(Message request) {
        if (request == null) {
            return null;
        }
        String name = request.getClass().getName();
        try {
            Pair<String, String> serviceInterfaceInfo = serviceInterfaceCache.get(name);
            if (serviceInterfaceInfo != null && !TextUtils.isEmpty((CharSequence) serviceInterfaceInfo.first) && !TextUtils.isEmpty((CharSequence) serviceInterfaceInfo.second)) {
                return serviceInterfaceInfo;
            }
            Class c = Class.forName(name);
            String strPackage = (String) c.getField("PB_PACKAGE_NAME").get(c);
            String strService = (String) c.getField("PB_SERVICE_NAME").get(c);
            String strMethod = (String) c.getField("PB_METHOD_NAME").get(c);
            if (!TextUtils.isEmpty(strPackage) && !TextUtils.isEmpty(strService) && !TextUtils.isEmpty(strMethod)) {
                String serviceName = strPackage + "." + strService;
                String func = '/' + serviceName + '/' + strMethod;
                Pair<String, String> serviceInterfaceInfo2 = new Pair<>(serviceName, func);
                serviceInterfaceCache.put(name, serviceInterfaceInfo2);
                return serviceInterfaceInfo2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Character code 46 is '.', so the command "a.b.S.M" gives the tag "[M]"; a null or
     * unresolvable request gives an empty tag.
     */
    static String getLogTag(Message request) {
        String cmd = getServiceCmd2(request);
        if (TextUtils.isEmpty(cmd)) {
            return "";
        }
        int i = 0;
        if (!TextUtils.isEmpty(cmd)) {
            i = cmd.lastIndexOf(46);
        }
        return "[" + cmd.substring(i + 1) + "]";
    }

    private static boolean isInterfaceInfoEmpty(String serviceInterfaceName, String func) {
        return TextUtils.isEmpty(serviceInterfaceName) || TextUtils.isEmpty(func);
    }
}
