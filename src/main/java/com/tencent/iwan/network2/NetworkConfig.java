package com.tencent.iwan.network2;

import com.tencent.iwan.kv.value.LongKvValue;
import com.tencent.iwan.kv.value.StringKvValue;

/**
 * 网络相关的configkey
 */
final public class NetworkConfig {

    /**
     * 3 * 24 * 3600 * 1000 = 259,200,000 ms, which is three days.
     */
    public static LongKvValue updateDialogShowInterval = new LongKvValue("update_dialog_show_interval", 3 * 24 * 3600 * 1000L);

    //获取ipv4客户端ip的url
    public static StringKvValue v4ClientIpRequestUrl = new StringKvValue("nx_component_android_network_v4clientip_requesturl", "https://info4.example/report");

    //获取ipv6客户端ip的url
    public static StringKvValue v6ClientIpRequestUrl = new StringKvValue("nx_component_android_network_v6clientip_requesturl", "https://info6.example/report");
    //获取ispname的url
    public static StringKvValue ispRequestUrl = new StringKvValue("nx_component_android_network_isp_requesturl", "https://vip.example/fcgi-bin/comm_cgi?name=white_list2&cmd=2");
}
