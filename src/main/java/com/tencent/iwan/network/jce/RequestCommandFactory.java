/*
 * Turns a command id and a g_2 body into a RequestCommand. buildCommand assembles a RequestHead,
 * filled with device, app and network details through buildHead and buildQua, then encodes the
 * body with BodyEncoder. create is the public entry point: any Exception on this path is logged
 * and becomes a null result, so callers must handle null. getCmdIdOf maps a body's class name to a
 * CommandId id, giving -1 when the name is not registered.
 */
package com.tencent.iwan.network.jce;

import android.content.Context;

import com.qq.taf.a.g_2;
import com.tencent.iwan.application.AppDelegate;
import com.tencent.iwan.basicapi.device.DeviceUtils;
import com.tencent.iwan.business.config.guid.GUIDManager;
import com.tencent.iwan.config.channel.ChannelConfig;
import com.tencent.iwan.injector.observable.LazyValue;
import com.tencent.iwan.kv.KeyValue;
import com.tencent.iwan.log.IWanLog;
import com.tencent.iwan.protocol.core.ProtocolType;
import com.tencent.iwan.protocol.core.codec.BodyEncoder;
import com.tencent.iwan.proxy.BusinessConfig;
import com.tencent.iwan.proxy.ServiceRegistry;
import com.tencent.qqlive.utils.NetworkUtils;
import com.tencent.videolite.android.datamodel.litejce.Coordinates;
import com.tencent.videolite.android.datamodel.litejce.ExtentAccount;
import com.tencent.videolite.android.datamodel.litejce.ExtentData;
import com.tencent.videolite.android.datamodel.litejce.LoginToken;
import com.tencent.videolite.android.datamodel.litejce.QUA;
import com.tencent.videolite.android.datamodel.litejce.RequestCommand;
import com.tencent.videolite.android.datamodel.litejce.RequestHead;

import java.util.ArrayList;

import jce.protocol.command.god.id.registry.CommandId;

public class RequestCommandFactory {

    private static final String TAG = "b";
    /**
     * Built from the stored longitude_key and latitude_key floats when LazyValue creates it, with
     * 0.0 for a missing value.
     */
    private static LazyValue<Coordinates> coordinatesCache = new LazyValue<Coordinates>() {
        @Override
        protected Coordinates create(Object... args) {
            Coordinates coordinates = new Coordinates();
            coordinates.longitude = KeyValue.getFloatSafe("longitude_key", 0.0f);
            coordinates.latitude = KeyValue.getFloatSafe("latitude_key", 0.0f);
            return coordinates;
        }
    };

    private static ArrayList<ExtentAccount> newExtentAccountList() {
        return new ArrayList<>();
    }

    private static ExtentData newExtentData() {
        return new ExtentData();
    }

    /**
     * Also returns null, without logging, when body is null, because buildCommand checks that
     * first.
     */
    public static RequestCommand create(int cmdId, ProtocolType type, g_2 body) {
        try {
            return buildCommand(cmdId, type, body);
        } catch (Exception ex) {
            IWanLog.error(TAG, ex.getMessage());
        }
        return null;
    }

    /**
     * Gathers the QUA block from device and config helpers on every call. platform and markerId
     * are fixed at 3 and 1, and channelId is the channel config's version code written as a
     * decimal string.
     */
    private static QUA buildQua() {
        QUA qua = new QUA();
        qua.platformVersion = DeviceUtils.getAppVersion();
        qua.screenWidth = DeviceUtils.getScreenWidth();
        qua.screenHeight = DeviceUtils.getScreenHeight();
        qua.versionCode = String.valueOf(DeviceUtils.getVersionCode());
        qua.versionName = DeviceUtils.getVersionName();
        qua.platform = 3;
        qua.markerId = 1;
        qua.networkMode = NetworkUtils.getNetworkMode();
        qua.imei = DeviceUtils.getEmptyId();
        qua.imsi = DeviceUtils.getEmptyTag();
        qua.channelId = "" + ChannelConfig.getInstance().getVersionCode();
        qua.omgId = getOmgId();
        qua.extentData = newExtentData();
        qua.deviceId = DeviceUtils.getPandoraId();
        qua.deviceModel = DeviceUtils.getDeviceModel();
        qua.deviceType = DeviceUtils.getDeviceTypeId();
        qua.mac = DeviceUtils.getPandoraExtra();
        qua.coordinates = getCoordinates();
        try {
            qua.areaMode = 0;
        } catch (Throwable ignore) {
        }
        return qua;
    }

    /**
     * requestId is always -1 and the token and extent-account lists start empty, while the GUID,
     * QUA and appId are looked up again for every request.
     */
    private static RequestHead buildHead(int cmdId, int platformId, Context ctx) {
        RequestHead head = new RequestHead();
        head.requestId = -1;
        head.cmdId = cmdId;
        head.appId = String.valueOf(ServiceRegistry.getInstance(BusinessConfig.class).getBusinessId());
        head.guid = GUIDManager.getInstance().fetchGuid();
        head.qua = buildQua();
        head.token = newLoginTokenList();
        head.oemPlatform = 0;
        head.extentAccountList = newExtentAccountList();
        return head;
    }

    private static ArrayList<LoginToken> newLoginTokenList() {
        return new ArrayList<>();
    }

    public static Coordinates getCoordinates() {
        return coordinatesCache.get();
    }

    /**
     * Returns an empty string when no BusinessConfig is registered.
     */
    public static String getOmgId() {
        BusinessConfig instance = ServiceRegistry.getInstance(BusinessConfig.class);
        if (instance == null) {
            return "";
        }
        return instance.getOmgId();
    }

    /**
     * For a 12-character simple name, the first 5 characters go to the lookup. A name shorter than
     * 7 characters makes substring throw StringIndexOutOfBoundsException, and a null data throws
     * NullPointerException. JceHandler calls this before create, so these exceptions escape
     * create's catch.
     */
    public static int getCmdIdOf(g_2 data) {
        String nameOf = data.getClass().getSimpleName();
        // the command name is the class name without its last 7 characters
        CommandId commandId = CommandId.fromName(nameOf.substring(0, nameOf.length() - 7));
        return commandId != null ? commandId.getId() : -1;
    }

    /**
     * A null ProtocolType throws at getProtocolId, and create logs that and turns it into a null
     * result.
     */
    private static RequestCommand buildCommand(int cmdId, ProtocolType head, g_2 body) {
        if (body == null) {
            return null;
        }

        RequestCommand requestCommand = new RequestCommand();

        requestCommand.head = buildHead(cmdId, head.getProtocolId(), AppDelegate.getApplication());
        requestCommand.body = BodyEncoder.encode(body);

        return requestCommand;

    }
}
