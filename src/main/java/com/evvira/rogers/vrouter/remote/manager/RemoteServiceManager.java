/*
 * Hands out IRemoteInterface binders for other processes by binding an Android service per process
 * name. getRemoteInterface runs the lookup on the LogisticsCenter executor and reports to a
 * callback; realGetRemoteInterface strips the name and asks that process's RemoteConnection,
 * created once and kept in a map. acquireInterface checks the cached interface, binds if needed,
 * then waits on the connection's monitor until onServiceConnected stores the binder and notifies,
 * or a second passes.
 */
package com.evvira.rogers.vrouter.remote.manager;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.evvira.rogers.vrouter.annotation.ApiBinding;
import com.evvira.rogers.vrouter.logistics.LogisticsCenter;
import com.evvira.rogers.vrouter.facade.api.AbsRemoteInterfaceManager;
import com.evvira.rogers.vrouter.facade.template.ILogger;
import com.evvira.rogers.vrouter.remote.IRemoteInterface;
import com.evvira.rogers.vrouter.remote.RemoteService;
import com.evvira.rogers.vrouter.util.ClassRegistry;
import com.evvira.rogers.vrouter.util.DefaultLogger;

import java.util.HashMap;

@ApiBinding(interfaces = AbsRemoteInterfaceManager.class)
public class RemoteServiceManager extends AbsRemoteInterfaceManager {
    private final ILogger logger = new DefaultLogger();
    private final HashMap<String, RemoteConnection> connections = new HashMap();

    private RemoteConnection getOrCreateConnection(String processName) {
        // Locking the map makes concurrent callers for one name share a single connection.
        synchronized(this.connections) {
            RemoteConnection connection = (RemoteConnection)this.connections.get(processName);
            if (connection == null) {
                connection = this.new RemoteConnection(processName);
                this.connections.put(processName, connection);
            }

            return connection;
        }
    }

    @Override
    public void getRemoteInterface(final String processName, final AbsRemoteInterfaceManager.Callback resultCallback) {
        LogisticsCenter.execute(new Runnable() {
            @Override
            public void run() {
                int tryCount = 3;

                // Try up to three times until an interface is obtained
                IRemoteInterface result;
                // With tryCount 3 the condition passes three times, so the one-argument
                // getRemoteInterface runs at most three times and a null third result is still
                // delivered.
                for(result = null; tryCount-- > 0; result = RemoteServiceManager.this.getRemoteInterface(processName)) {
                    if (result != null) {
                        break;
                    }
                }

                if (resultCallback != null) {
                    resultCallback.onCalled(result);
                }

            }
        });
    }

    @Override
    protected IRemoteInterface realGetRemoteInterface(String processName) {
        if (processName.startsWith(":")) {
            // ":push" and "push" share one connection and service class name.
            processName = processName.substring(1);
        }

        return this.getOrCreateConnection(processName).acquireInterface();
    }

    class RemoteConnection implements ServiceConnection {
        /**
         * Volatile since service callbacks write these while a caller thread reads them.
         */
        private volatile IRemoteInterface remoteInterface = null;
        private volatile boolean bound = false;
        private final String processName;

        public RemoteConnection(String processName) {
            this.processName = processName;
        }

        /**
         * Returns the cached interface only while isConnected reports true; if it reports false or
         * throws, the binding is released and state reset so the next acquire binds afresh.
         */
        private IRemoteInterface checkInterface() {
            if (this.remoteInterface == null) {
                return null;
            } else {
                try {
                    if (this.remoteInterface.isConnected()) {
                        return this.remoteInterface;
                    }
                } catch (Exception e) {
                    RemoteServiceManager.this.logger.error("RemoteServiceManager","getAndTestInterface()", e);
                }

                RemoteServiceManager.this.logger.info("RemoteServiceManager","unbindService");
                RemoteServiceManager.this.getContext().unbindService(this);
                this.remoteInterface = null;
                this.bound = false;
                return null;
            }
        }

        private void bindRemoteService() {
            // Stops a second bindService while one is pending or established.
            if (!this.bound) {
                this.bound = true;
                String className;
                if (ClassRegistry.isDefaultProcess(this.processName)) {
                    className = RemoteService.class.getName();
                } else {
                    // For example process "push" resolves to VRouter_Service_push in that package.
                    className = "com.evvira.rogers.vrouter.facade.service.VRouter_Service_" + this.processName;
                }

                ComponentName componentName = new ComponentName(RemoteServiceManager.this.getContext(), className);
                Intent intent = new Intent();
                intent.setComponent(componentName);

                try {
                    RemoteServiceManager.this.logger.info("RemoteServiceManager","bindService " + componentName.toShortString());
                    // Flag 1 is Context.BIND_AUTO_CREATE. wait releases the monitor
                    // acquireInterface holds, letting the synchronized onServiceConnected run and
                    // notify; on timeout bound stays true and the recheck returns null.
                    if (RemoteServiceManager.this.getContext().bindService(intent, this, 1)) {
                        // Wait up to one second for onServiceConnected to notify
                        this.wait(1000L);
                    } else {
                        // Refused, so clear the flag and let the next acquire retry.
                        this.bound = false;
                    }
                } catch (Exception e) {
                    RemoteServiceManager.this.logger.error("RemoteServiceManager","startService()", e);
                }

            }
        }

        /**
         * Synchronized so only one thread binds per connection and so wait in bindRemoteService
         * owns the monitor; returns null if no live interface arrived in time.
         */
        public synchronized IRemoteInterface acquireInterface() {
            IRemoteInterface tmp = this.checkInterface();
            if (tmp != null) {
                return tmp;
            } else {
                this.bindRemoteService();
                RemoteServiceManager.this.logger.info("RemoteServiceManager","Started service");
                return this.checkInterface();
            }
        }

        @Override
        public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
            RemoteServiceManager.this.logger.info("RemoteServiceManager","onServiceConnected " + name.toShortString());
            // Stored before notifyAll so the woken recheck sees it.
            this.remoteInterface = IRemoteInterface.Stub.asInterface(binder);
            this.notifyAll();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            RemoteServiceManager.this.logger.error("RemoteServiceManager","onServiceDisconnected " + name.toShortString());
            // Clearing both makes the next acquireInterface bind again.
            this.remoteInterface = null;
            this.bound = false;
        }
    }
}
