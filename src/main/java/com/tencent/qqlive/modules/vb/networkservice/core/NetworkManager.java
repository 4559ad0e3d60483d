/*
 * Public entry point of the network layer, held as a lazily created singleton. It wires together
 * the state machine, the address lists, task creation and the task registry, and each sendRequest
 * may launch one dual-race task before running the normal task for the payload. The
 * dualRaceAllowed flag gates that race: it starts from network availability, is cleared when a
 * race is launched, and is set again by the DualRaceListener given to the race task and to
 * setNacList. start must be called to begin watching network state and foreground changes on
 * NetworkBootstrap.application.
 */
package com.tencent.qqlive.modules.vb.networkservice.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.networkservice.api.ErrorInfo;
import com.tencent.qqlive.modules.vb.networkservice.api.ForegroundListener;
import com.tencent.qqlive.modules.vb.networkservice.api.IpAddresses;
import com.tencent.qqlive.modules.vb.networkservice.api.NetworkState;
import com.tencent.qqlive.modules.vb.networkservice.api.NetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.api.Payload;
import com.tencent.qqlive.modules.vb.networkservice.api.ResponseCallback;
import com.tencent.qqlive.modules.vb.networkservice.api.ResponseData;

import java.util.Map;

public class NetworkManager {
    private AddressManager addressManager;
    private TaskManager taskManager;
    private ForegroundMonitor listenerManager;
    /**
     * A single listener shared by setNacList and each dual-race task; its result decides whether
     * the next sendRequest may start a race.
     */
    private DualRaceListener stateListener = new DualRaceListener() {
        @Override
        public void onFinished(boolean needed) {
            dualRaceAllowed = needed;
        }
    };
    private NetworkTypeDetector networkTypeDetector;
    private NetworkStateManager stateManager;
    private TaskCreator taskCreator;
    private StateMachine stateMachine;
    private NacManager nacManager;
    /**
     * volatile because the listener writes it without taking the class lock that sendRequest holds
     * while reading it.
     */
    private volatile boolean dualRaceAllowed;

    public static NetworkManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static NetworkManager instance = new NetworkManager();
    }

    private NetworkManager() {
        stateManager = NetworkStateManager.getInstance();
        listenerManager = new ForegroundMonitor();
        networkTypeDetector = new NetworkTypeDetector();
        taskCreator = new TaskCreator();
        taskManager = new TaskManager();
        stateMachine = new StateMachine();
        nacManager = new NacManager();
        // Built last because it needs the state machine and the NacManager created just above.
        addressManager = new AddressManager(stateMachine, nacManager);

        // Races are permitted at first only if the network is up when the singleton is
        // constructed.
        dualRaceAllowed = NetworkServiceHolder.isNetworkAvailable();
    }

    public void cancelRequest(int i) {
        taskManager.cancel(i);
    }

    public String getIpv4Address() {
        return NetworkServiceHolder.getClientV4Ip();
    }

    public String getIpv6Address() {
        return NetworkServiceHolder.getClientV6Ip();
    }

    public String getDomainName() {
        return NetworkServiceHolder.getServerDomain();
    }

    public NetworkState getNetworkType(Context context) {
        return networkTypeDetector.getNetworkType(context);
    }

    public int getVersion() {
        return NetworkServiceHolder.getOperatorType();
    }

    public void registerStateListener(NetworkStateListener networkStateListener) {
        stateManager.registerCallback(networkStateListener);
    }

    public void registerNetworkListener(ForegroundListener foregroundListener) {
        listenerManager.registerListener(foregroundListener);
    }

    public void sendRequest(Payload payload, ResponseCallback responseCallback, Map<String, String> map) {
        // A null payload or null payload data is answered at once through the callback with code
        // -20000 and an empty ResponseData, and no task is created; responseCallback must be
        // non-null here.
        if (payload == null || payload.getData() == null) {
            LogHolder.logError("NXNetwork_Network_TaskManager", "sendRequest() request null");
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("网络层发起请求request为空");
            responseCallback.onResponse(new ErrorInfo(-20000,
                    "网络层发起请求request为空",
                    illegalArgumentException), new ResponseData());
            return;
        }
        DualRaceTask dualRaceTask = null;
        // Checking and clearing the flag under one class-level lock lets only one concurrent
        // request launch a race. The others go straight to the normal task until the listener sets
        // the flag again.
        synchronized (NetworkManager.class) {
            if (NetworkServiceHolder.isNetworkAvailable() && dualRaceAllowed) {
                dualRaceAllowed = false;
                IpPair iPPair = addressManager.getDualIp2();
                String v4Ip = iPPair.getV4Ip();
                String v6Ip = iPPair.getV6Ip();
                // A race needs at least one of the two addresses. With both empty, the flag stays
                // cleared and no race runs.
                if (!(TextUtils.isEmpty(v4Ip) && TextUtils.isEmpty(v6Ip))) {
                    dualRaceTask = new DualRaceTask(stateMachine, payload, taskManager,
                            ListenerHolder.listener, addressManager, stateListener, v4Ip,
                            v6Ip);
                } else {
                    LogHolder.logError("NXNetwork_Network_TaskManager",
                            "dual race cancel, ip v4/v6 pair empty");
                }
            }
        }
        // The race starts outside the lock and before the normal task, and both use the same
        // payload.
        if (dualRaceTask != null) {
            dualRaceTask.execute();
        }
        // The normal task runs whether or not a race started.
        taskManager.execute(taskCreator.createTask(stateMachine, payload, map,
                taskManager, responseCallback, ListenerHolder.listener, addressManager));
    }

    public void setNacList(Map<String, IpAddresses> map) {
        addressManager.setNacList(map, this.stateListener);
    }

    public void start() {
        // Each call builds and starts a new monitor, so a second call registers another receiver
        // or callback.
        NetworkStateMonitor networkStateMonitor = new NetworkStateMonitor(
                NetworkBootstrap.application, Build.VERSION.SDK_INT);
        networkStateMonitor.start();
        listenerManager.attach(NetworkBootstrap.application);
    }

    public void unregisterStateListener(NetworkStateListener networkStateListener) {
        stateManager.unregisterCallback(networkStateListener);
    }

    public void unregisterNetworkListener(ForegroundListener foregroundListener) {
        listenerManager.unregisterListener(foregroundListener);
    }
}
