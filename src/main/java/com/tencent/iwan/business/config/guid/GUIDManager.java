/*
 * Process-wide singleton that hands out a GUID obtained from GUIDProvider through a
 * ContentResolver call. Construction registers an observer on the provider URI, so a change
 * notified there fans out to GuidChangeNotifier listeners. getGuid makes no provider call and
 * returns the pandora id while nothing is stored. fetchGuid queries the provider, keeps the result
 * in the shared guid field, and is meant for background threads.
 */
package com.tencent.iwan.business.config.guid;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.iwan.basicapi.BasicConfig;
import com.tencent.iwan.basicapi.device.DeviceUtils;
import com.tencent.iwan.injector.log.Logger2;
import com.tencent.iwan.log.IWanLog;
import com.tencent.qqlive.utils.StringUtils;

public class GUIDManager {

    /**
     * volatile is required for the double-checked locking in getInstance, so that no thread sees a
     * partly constructed instance.
     */
    private static volatile GUIDManager instance;
    /**
     * Empty until fetchGuid runs; after a failed lookup it holds the pandora id, which fetchGuid
     * treats as unresolved and retries.
     */
    private String guid = "";

    /**
     * Fires when GUIDProvider calls notifyChange on the GUID URI after saving a GUID from the
     * network.
     */
    private ContentObserver guidObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            GuidChangeNotifier.getInstance().notifyListeners();
        }
    };

    private ContentResolver contentResolver;

    private GUIDManager() {
        contentResolver = BasicConfig.getContext().getContentResolver();
        // With notifyForDescendants false, only changes to this exact URI reach the observer.
        contentResolver.registerContentObserver(GUIDProvider.getGuidUri(), false, guidObserver);
    }

    /**
     * Only logs an error with a stack trace when called on the main thread; it neither throws nor
     * stops the caller.
     */
    private void checkNotMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        String tips = "you must call it on sub thread";
        Logger2.errorWithCause("guid_event", "", tips, new RuntimeException(tips));
    }

    public static GUIDManager getInstance() {
        if (instance == null) {
            synchronized (GUIDManager.class) {
                if (instance == null) {
                    instance = new GUIDManager();
                }
            }
        }
        return instance;
    }

    public String getGuid() {
        if (TextUtils.isEmpty(guid)) {
            return DeviceUtils.getPandoraId();
        }
        return guid;
    }

    public String fetchGuid() {
        checkNotMainThread();
        String pandoraId = DeviceUtils.getPandoraId();
        // Re-resolve while nothing is stored or the stored value is only the pandora-id fallback.
        // The check is repeated inside the lock so that callers queued on the monitor reuse a GUID
        // already fetched.
        if (StringUtils.isEmpty(guid) || guid.equals(pandoraId)) {
            synchronized (this) {
                if (StringUtils.isEmpty(guid) || guid.equals(pandoraId)) {
                    try {
                        // Dispatches to GUIDProvider.call with the method name getGuid; the Bundle
                        // key guid carries the answer.
                        Bundle result = contentResolver.call(GUIDProvider.getGuidUri(), "getGuid", null, null);
                        if (result != null) {
                            guid = result.getString("guid");
                        }
                        if (StringUtils.isEmpty(guid)) {
                            guid = pandoraId;
                        }
                    } catch (Exception e) {
                        // An exception leaves guid as it was, so the next fetchGuid tries again if
                        // it is still empty.
                        IWanLog.errorOf("GUIDManager", e);
                    }

                    IWanLog.info("GUIDManager", "getGUID:" + guid);
                }
            }
        }
        return guid;
    }

}
