package com.tencent.iwan.network;

import com.tencent.iwan.RunningApp;
import com.tencent.iwan.network2.NetworkConfig;

import org.junit.Test;

/** The start's background lookup of the client's IP address and carrier. */
public class NetworkInfoTest extends RunningApp {

    @Test
    public void theClientIpComesFromTheIpv4Lookup() throws Exception {
        // the start's own lookup ends with the carrier
        idleUntil(() -> NetworkInfo2.INSTANCE.getMobileIsp() != 0);

        // with only the IPv4 lookup configured, the client IP is still found
        NetworkConfig.v6ClientIpRequestUrl.write("");
        NetworkInfo2.INSTANCE.setClientIp("");
        NetworkInfo2.INSTANCE.initAsync();
        idleUntil(() -> !NetworkInfo2.INSTANCE.getClientIp().isEmpty());
    }
}
