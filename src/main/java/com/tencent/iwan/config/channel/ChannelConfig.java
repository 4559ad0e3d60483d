/*
 * Reads the distribution channel id from the channel.ini asset and stores it both in key-value
 * storage and in the platform info service. loadAsync runs the read on an IO thread and then logs
 * the result. loadChannelFromAssets needs ConfigGlobals' app context, which ConfigGlobals.init
 * sets before calling loadAsync. A missing file, a missing key or an unparsable number each store
 * -1, which the log reports as invalid.
 */
package com.tencent.iwan.config.channel;

import android.content.res.AssetManager;

import com.tencent.iwan.basicapi.thread.ThreadService;
import com.tencent.iwan.config.defaults.ConfigGlobals;
import com.tencent.iwan.kv.value.IntKvValue;
import com.tencent.iwan.log.IWanLog;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class ChannelConfig {
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ChannelConfig instance;

    /**
     * Persisted under CHANNEL_ID; -1 is both the default and the value meaning no valid channel.
     */
    private IntKvValue channelIdKv = new IntKvValue("CHANNEL_ID", -1);

    private ChannelConfig() {

    }

    public static ChannelConfig getInstance() {
        if (instance == null) {
            synchronized (ChannelConfig.class) {
                if (instance == null) {
                    instance = new ChannelConfig();
                }
            }
        }
        return instance;
    }


    private class ChannelLogger implements Runnable {
        @Override
        public void run() {
            loadChannelFromAssets();
            IWanLog.info("ChannelConfig", "channelID: " + channelIdKv.get() + " is channelID valid: " + (channelIdKv.get() != -1));
        }
    }

    public int getVersionCode() {
        return RAApplicationContext.getGlobalContext().getService(IVBPlatformInfoService.class).getVersionInfo().getVersionCode();
    }

    public void loadAsync() {
        ThreadService.getDefault().runOnIoThread(new ChannelLogger());
    }

    /**
     * 读取渠道信息文件
     */
    public void loadChannelFromAssets() {
        // Starts at -1 and keeps that value unless the first line yields a number, so every
        // failure path still writes -1 below.
        int id = -1;
        AssetManager assetManager = ConfigGlobals.getAppContext().getAssets();
        BufferedReader bf = null;
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open("channel.ini");
            bf = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
            String str = bf.readLine();
            //读取渠道ID
            if (!StringUtils.isEmpty(str)) {
                // Only the first line is read. For "CHANNEL=1234" the text after the first '=' is
                // "1234" and parses to 1234; "CHANNEL=abc" falls back to -1.
                if (str.contains("CHANNEL=")) {
                    int index = str.indexOf("=");
                    String temp = str.substring(index + 1);
                    if (!StringUtils.isEmpty(temp)) {
                        id = StringUtils.parseIntOrDefault(temp.trim(), -1);
                    }
                }
            }
        } catch (IOException e) {
            IWanLog.errorOf("ChannelConfig", e);
        } finally {
            // Both readers are closed even after an IOException, and a close failure is only
            // logged.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (bf != null) {
                    bf.close();
                }
            } catch (IOException e) {
                IWanLog.errorOf("ChannelConfig", e);
            }
        }
        // Written after the finally block, so a value is stored whatever happened while reading.
        channelIdKv.write(id);
        // 渠道ID同步给平台信息服务
        RAApplicationContext.getGlobalContext().getService(IVBPlatformInfoService.class).storeChannelId(id);
    }
}
