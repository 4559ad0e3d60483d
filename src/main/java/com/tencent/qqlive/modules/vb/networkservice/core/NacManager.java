/*
 * Keeps the IPv4 and IPv6 address lists for the server domain, with a cursor into each, so callers
 * can read the current address or advance to the next one. updateNacList rebuilds both lists from
 * a domain-to-addresses map and tells the listener whether any address is available. The getters
 * return null once a cursor has run past the end of its list. Every non-private method is
 * synchronized on the instance, so a rebuild never interleaves with a read or an advance.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.networkservice.api.IpAddresses;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class NacManager {
    /**
     * Cursors into v4Ips and v6Ips. clear resets them to 0; otherwise they only move forward.
     */
    private AtomicInteger currentV4Index;
    private AtomicInteger currentV6Index;
    private List<String> v4Ips;
    private List<String> v6Ips;

    NacManager() {
        this.currentV4Index = new AtomicInteger(0);
        this.currentV6Index = new AtomicInteger(0);
        this.v4Ips = new ArrayList();
        this.v6Ips = new ArrayList();
    }

    /**
     * Returns null when i is at or past the end of the list; for example, i = 2 on a two-entry
     * list gives null.
     */
    private String getV4IpAt(int i) {
        if (i > this.v4Ips.size() - 1) {
            return null;
        }
        return this.v4Ips.get(i);
    }

    private String getV6IpAt(int i) {
        if (i > this.v6Ips.size() - 1) {
            return null;
        }
        return this.v6Ips.get(i);
    }

    private void logNacList(Map<String, IpAddresses> map) {
        if (map == null) {
            LogHolder.logError("NXNetwork_Network_NacManager", "logNacList() set nac list is null");
        } else if (map.isEmpty()) {
            LogHolder.logError("NXNetwork_Network_NacManager", "logNacList() set nac list is empty");
        } else {
            for (Map.Entry<String, IpAddresses> entry : map.entrySet()) {
                String key = entry.getKey();
                IpAddresses ipAddresses = entry.getValue();
                if (ipAddresses == null) {
                    LogHolder.logInfo("NXNetwork_Network_NacManager", "domain" + key + "nac iplist is null");
                } else {
                    List<String> v4Ips = ipAddresses.getV4Ips();
                    List<String> v6Ips = ipAddresses.getV6Ips();
                    LogHolder.logInfo("NXNetwork_Network_NacManager", "logNacList() set nac list, domain:" + key + ", v4 iplist :" + v4Ips);
                    LogHolder.logInfo("NXNetwork_Network_NacManager", "logNacList() set nac list, domain:" + key + ", v6 iplist :" + v6Ips);
                }
            }
        }
    }

    /**
     * Copies the domain's IPv4 list when it is present and non-empty. It then appends the value of
     * NetworkServiceHolder.getCarrierName() if that value is non-empty and not already listed, so
     * the value sits after the copied entries.
     */
    private void addV4Ips(IpAddresses ipAddresses) {
        if (!(ipAddresses == null || ipAddresses.getV4Ips() == null || ipAddresses.getV4Ips().isEmpty())) {
            this.v4Ips.addAll(ipAddresses.getV4Ips());
        }
        String carrierName = NetworkServiceHolder.getCarrierName();
        if (!TextUtils.isEmpty(carrierName) && !this.v4Ips.contains(carrierName)) {
            this.v4Ips.add(carrierName);
        }
    }

    /**
     * Same as addV4Ips for the IPv6 list, except that the appended value comes from
     * NetworkServiceHolder.getNetworkType().
     */
    private void addV6Ips(IpAddresses ipAddresses) {
        if (!(ipAddresses == null || ipAddresses.getV6Ips() == null || ipAddresses.getV6Ips().isEmpty())) {
            this.v6Ips.addAll(ipAddresses.getV6Ips());
        }
        String networkType = NetworkServiceHolder.getNetworkType();
        if (!TextUtils.isEmpty(networkType) && !this.v6Ips.contains(networkType)) {
            this.v6Ips.add(networkType);
        }
    }

    /**
     * Empties both lists and rewinds both cursors. updateNacList calls it first, so each update
     * starts from empty lists at index 0.
     */
    synchronized void clear() {
        LogHolder.logInfo("NXNetwork_Network_NacManager", "clear()");
        this.v4Ips.clear();
        this.v6Ips.clear();
        this.currentV4Index.set(0);
        this.currentV6Index.set(0);
    }

    synchronized String getCurrentV4Ip2() {
        String v4IpAt;
        v4IpAt = getV4IpAt(this.currentV4Index.get());
        LogHolder.logInfo("NXNetwork_Network_NacManager", "getCurrentV4Ip() :" + v4IpAt);
        return v4IpAt;
    }

    synchronized String getCurrentV6Ip2() {
        String v6IpAt;
        v6IpAt = getV6IpAt(this.currentV6Index.get());
        LogHolder.logInfo("NXNetwork_Network_NacManager", "getCurrentV6Ip() :" + v6IpAt);
        return v6IpAt;
    }

    /**
     * Reads both current addresses in one locked step so the pair is consistent. Either side is
     * null when its cursor is past the end; for example, v4 index 1 with one v4 entry and v6 index
     * 0 with two v6 entries gives (null, first v6).
     */
    synchronized IpPair getCurrentDualIp() {
        String str;
        String str2;
        int i = this.currentV4Index.get();
        if (i <= this.v4Ips.size() - 1) {
            str = this.v4Ips.get(i);
        } else {
            str = null;
        }
        int i2 = this.currentV6Index.get();
        if (i2 <= this.v6Ips.size() - 1) {
            str2 = this.v6Ips.get(i2);
        } else {
            str2 = null;
        }
        return new IpPair(str, str2);
    }

    /**
     * Advances the cursor before reading, so the first call after clear returns the second entry.
     * Later calls keep advancing past the end and return null.
     */
    synchronized String getNextV4Ip2() {
        String v4IpAt;
        v4IpAt = getV4IpAt(this.currentV4Index.incrementAndGet());
        LogHolder.logInfo("NXNetwork_Network_NacManager", "getNextV4Ip() :" + v4IpAt);
        return v4IpAt;
    }

    synchronized String getNextV6Ip2() {
        String v6IpAt;
        v6IpAt = getV6IpAt(this.currentV6Index.incrementAndGet());
        LogHolder.logInfo("NXNetwork_Network_NacManager", "getNextV6Ip() :" + v6IpAt);
        return v6IpAt;
    }

    /**
     * Moves both cursors together, so the next getCurrentDualIp pairs the following v4 and v6
     * entries.
     */
    synchronized void increaseDualIpIndex() {
        LogHolder.logInfo("NXNetwork_Network_NacManager", "increaceDualIpIndex()");
        this.currentV4Index.incrementAndGet();
        this.currentV6Index.incrementAndGet();
    }

    /**
     * The map is looked up by NetworkServiceHolder.getServerDomain(). A null map or an empty
     * domain leaves ipAddresses null, and then only the extra values appended by addV4Ips and
     * addV6Ips can fill the lists.
     */
    synchronized void updateNacList(Map<String, IpAddresses> map, DualRaceListener dualRaceListener) {
        clear();
        logNacList(map);
        IpAddresses ipAddresses = null;
        String serverDomain = NetworkServiceHolder.getServerDomain();
        if (!(map == null || TextUtils.isEmpty(serverDomain))) {
            ipAddresses = map.get(serverDomain);
        }
        addV4Ips(ipAddresses);
        addV6Ips(ipAddresses);
        boolean noIps = false;
        if (this.v4Ips.isEmpty() && this.v6Ips.isEmpty()) {
            noIps = true;
        }
        // The listener receives true when at least one list has an entry; NetworkManager's
        // listener stores this as its dual-race flag.
        if (dualRaceListener != null) {
            dualRaceListener.onFinished(!noIps);
        }
    }
}
