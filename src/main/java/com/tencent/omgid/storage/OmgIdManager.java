/*
 * Process-wide holder of four AbstractIdStore instances, keyed 0 to 3 by store type, that reads,
 * writes and reconciles OMGID and other-ID records across them. The static check methods build one
 * check result per store, then syncIds picks one record and passes it to each result's rewrite.
 * That record is the only valid one if exactly one store holds a valid ID; otherwise a preference,
 * settings, sdcard priority rule chooses it. Instance methods read the first valid record in store
 * order, write to one store or all of them, and keep the last-request time in the preference
 * store. They also publish the loaded IDs once into CheckResult.instance, sharing the stores map
 * and the initialized flag.
 */
package com.tencent.omgid.storage;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.omgid.device.Logger2;
import com.tencent.omgid.env.CheckResult;
import com.tencent.omgid.env.OmgidRecord;
import com.tencent.omgid.request.OmgidCheckResult;
import com.tencent.omgid.request.PrimaryCheckResult;
import com.tencent.omgid.request.SecondaryCheckResult;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 管理各ID存储实例的单例
 */
public class OmgIdManager {
    /**
     * Filled once in the constructor with four entries at keys 0 to 3; the loops below treat key i
     * as the loop index and size() as the count.
     */
    private SparseArray                    stores         = null;
    /**
     * Flips to true on the first loadLocalId call, even when that call finds no OMGID, so every
     * later call returns immediately.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    private OmgIdManager(Context context) {
        Context realC = context;

        // Prefers the application context so the long-lived singleton does not hold a
        // shorter-lived context such as an Activity.
        final Context appContext = context.getApplicationContext();
        if (appContext != null) {
            realC = appContext;
        }

        stores = new SparseArray(4);

        stores.put(AbstractIdStore.STORE_TYPE_PREF, new PreferenceStorage(realC));
        stores.put(AbstractIdStore.STORE_TYPE_SETTINGS, new SettingsStorage(realC));
        stores.put(AbstractIdStore.STORE_TYPE_SDCARD, new SdcardStorage(realC));
        stores.put(AbstractIdStore.STORE_TYPE_SDCARD_PRIVATE, new SdcardPrivateStorage(realC));
    }

    volatile private static OmgIdManager instance = null;

    /**
     * Double-checked locking on the volatile field. Only the first caller's context builds the
     * stores, and contexts passed later are ignored.
     */
    public static OmgIdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (OmgIdManager.class) {
                if (instance == null) {
                    instance = new OmgIdManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Any Throwable, including one from syncIds, is logged and the map is returned as filled so
     * far, so a caller may receive fewer than four entries.
     */
    public static SparseArray checkOtherIdConsistency(Context context) {
        final SparseArray checkResults = new SparseArray(4);

        try {
            final OmgIdManager manager = OmgIdManager.getInstance(context);

            SecondaryCheckResult preference =
                new SecondaryCheckResult(manager, AbstractIdStore.STORE_TYPE_PREF);
            SecondaryCheckResult settings =
                new SecondaryCheckResult(manager, AbstractIdStore.STORE_TYPE_SETTINGS);
            SecondaryCheckResult sdcard =
                new SecondaryCheckResult(manager, AbstractIdStore.STORE_TYPE_SDCARD);
            SecondaryCheckResult sdcardPrivate =
                new SecondaryCheckResult(manager, AbstractIdStore.STORE_TYPE_SDCARD_PRIVATE);
            checkResults.put(AbstractIdStore.STORE_TYPE_PREF, preference);
            checkResults.put(AbstractIdStore.STORE_TYPE_SETTINGS, settings);
            checkResults.put(AbstractIdStore.STORE_TYPE_SDCARD, sdcard);
            checkResults.put(AbstractIdStore.STORE_TYPE_SDCARD_PRIVATE, sdcardPrivate);

            // 同步各存储中的ID
            syncIds(checkResults);
        } catch (Throwable e) {
            Logger2.error("checkLocalOtherIdConsistency",e);
        }

        return checkResults;
    }

    /**
     * Same flow as checkOtherIdConsistency, but each store is checked with PrimaryCheckResult.
     */
    public static SparseArray checkOmgIdConsistency(Context context) {
        final SparseArray checkResults = new SparseArray(4);

        try {
            final OmgIdManager manager = OmgIdManager.getInstance(context);

            PrimaryCheckResult preference =
                new PrimaryCheckResult(manager, AbstractIdStore.STORE_TYPE_PREF);
            PrimaryCheckResult settings =
                new PrimaryCheckResult(manager, AbstractIdStore.STORE_TYPE_SETTINGS);
            PrimaryCheckResult sdcard =
                new PrimaryCheckResult(manager, AbstractIdStore.STORE_TYPE_SDCARD);
            PrimaryCheckResult sdcardPrivate =
                new PrimaryCheckResult(manager, AbstractIdStore.STORE_TYPE_SDCARD_PRIVATE);
            checkResults.put(AbstractIdStore.STORE_TYPE_PREF, preference);
            checkResults.put(AbstractIdStore.STORE_TYPE_SETTINGS, settings);
            checkResults.put(AbstractIdStore.STORE_TYPE_SDCARD, sdcard);
            checkResults.put(AbstractIdStore.STORE_TYPE_SDCARD_PRIVATE, sdcardPrivate);

            // 同步各存储中的ID
            syncIds(checkResults);
        } catch (Throwable e) {
            Logger2.error("checkLocalConsistency",e);
        }

        return checkResults;
    }

    private static void syncIds(SparseArray checkResults) {
        // 所有存储均无有效ID时不做同步

        if (noValidId(checkResults)) {
            return; // no valid stored data
        }

        final OmgidRecord newest = pickRightId(checkResults);

        broadcastId(checkResults, newest);
    }

    /**
     * 将选定的OmgidRecord数据写入到所有的存储中去
     * @param checkResults 各存储的检查结果
     * @param aNewest 待写入的ID
     */
    private static void broadcastId(SparseArray checkResults,
                                    OmgidRecord aNewest) {
        // Fixed bound of 4, relying on both check methods putting a result at each key 0 to 3.
        for (int i = 0; i < 4; i++) {
            ((OmgidCheckResult) checkResults.get(i)).rewrite(aNewest);
        }
    }

    private static boolean noValidId(SparseArray checkResults) {
        boolean noValidId = true;

        // Stops at the first valid result; a single valid store is enough to go ahead with
        // syncing.
        for (int i = 0; i < checkResults.size(); i++) {
            OmgidCheckResult result = (OmgidCheckResult) checkResults.get(i);
            if (result.isValid()) {
                noValidId = false;
                break;
            }
        }
        return noValidId;
    }

    // 选出需要同步到所有存储的ID
    private static OmgidRecord pickRightId(SparseArray aCheckResults) {
        // An ID valid in exactly one store wins outright, whichever store holds it.
        OmgidRecord aNewest = findSingleValidId(aCheckResults);
        if (aNewest != null) {
            return aNewest;
        }

        // 做兼容处理，逻辑：
        // 1. 包含Preference时，若setting & sdcard的id一致则取setting，否则取Preference数据
        // 2. 缺失Preference，直接使用setting的id
        // 3. setting也没有，直接使用sdcard id，可能为null

        aNewest = ((OmgidCheckResult) aCheckResults.get(AbstractIdStore.STORE_TYPE_PREF))
            .getLocalResult();
        // The private sdcard store does not take part in this fallback; it only matters through
        // findSingleValidId.
        OmgidRecord settingsResult =
            ((OmgidCheckResult) aCheckResults.get(AbstractIdStore.STORE_TYPE_SETTINGS))
                .getLocalResult();
        OmgidRecord sdcardResult = ((OmgidCheckResult) aCheckResults
            .get(AbstractIdStore.STORE_TYPE_SDCARD)).getLocalResult();

        // Example: preference holds A while settings and sdcard both hold B, so compare returns 0
        // and B replaces A; if sdcard held C instead, A is kept.
        if (aNewest != null) {
            if (settingsResult != null && sdcardResult != null
                && settingsResult.compare(sdcardResult) == 0) {
                aNewest = settingsResult;
                Logger2.debug("getRightOmgidItem use setting & pre is not null");
            } else {
                Logger2.debug("getRightOmgidItem use preference");
            }
        } else if (settingsResult != null) {
            aNewest = settingsResult;
            Logger2.debug("getRightOmgidItem use setting");
        } else {
            aNewest = sdcardResult;
            Logger2.debug("getRightOmgidItem use sdpub");
        }

        return aNewest;
    }

    /**
     * 从所有的存储实例中寻找合法的id，仅有一个合法时返回它，否则返回null
     * @return ID entity
     */
    private static OmgidRecord findSingleValidId(SparseArray aCheckResults) {
        // Example: valid records in stores 1 and 3 give validCount 2 and a null result, leaving
        // the choice to the priority rule. A valid record only in store 2 returns that record.
        OmgidRecord aNewest = null;
        OmgidCheckResult singleResult;
        int validCount = 0;
        int indexOfOnlyValid = 0;

        for (int i = 0; i < 4; i++) {
            singleResult = (OmgidCheckResult) aCheckResults.get(i);

            if (singleResult.isValid()) {
                aNewest = singleResult.getLocalResult();
                validCount++;
                indexOfOnlyValid = i;
            }
        }

        if (validCount == 1) {
            Logger2.debug("only one valid id in "
                              + AbstractIdStore.describeType(indexOfOnlyValid));
            return aNewest;
        }

        return null;
    }

    /**
     * 获取最后一次的请求时间
     * @return 最近一次请求时间
     */
    public synchronized long readLastRequestTime() {
        // Only the preference store's timestamp is read. An empty or unparsable value yields 0;
        // for example "" gives 0 and "12345" gives 12345.
        try {
            final String raw = ((AbstractIdStore)stores.get(AbstractIdStore.STORE_TYPE_PREF)).readLastRequestTime();
            if (!TextUtils.isEmpty(raw)) {
                return Long.parseLong(raw);
            }
        } catch (Exception e) {
            Logger2.warnWithError("readLastRequestTime",e);
        }
        return 0;
    }

    /**
     * Walks stores in key order 0 to 3 and returns the first record that parses and reports
     * isValid. So preference takes precedence over settings, sdcard and private sdcard, and
     * invalid records are skipped.
     */
    public OmgidRecord readValidId(int idType) {
        if (stores == null || stores.size() < 0) {
            return null;
        }

        for (int i = 0; i < stores.size(); i++) {
            AbstractIdStore store = (AbstractIdStore) stores.get(i);
            if (store != null) {
                OmgidRecord idRecord = store.readIdEntity(idType);
                if (idRecord != null && idRecord.isValid()) {
                    return idRecord;
                }
            }
        }
        return null;
    }

    /**
     * Unlike readValidId, returns whatever the store parsed without checking isValid. A storeType
     * at or beyond the map size returns null.
     */
    public OmgidRecord readIdFromStore(int storeType , int idType) {
        if (stores == null || stores.size() <= storeType) {
            return null;
        }

        AbstractIdStore store =  (AbstractIdStore) stores.valueAt(storeType);
        if (store != null) {
            return store.readIdEntity(idType);
        }
        return null;
    }

    /**
     * Joins the three values saved by writeLdimInfo with underscores, in the order ldim, ldmc,
     * ldai, passing idParamsKey to each lookup.
     */
    public String buildLdimKey(String idParamsKey) {
        return getPrimaryStore().getPreference("odk_ldim", idParamsKey)
            + "_" + getPrimaryStore().getPreference("odk_ldmc", idParamsKey)
            + "_" + getPrimaryStore().getPreference("odk_ldai", idParamsKey);
    }

    /**
     * Store types at or above the map size, 4, are ignored without logging.
     */
    public synchronized void writeId(int storeType, OmgidRecord idRecord) {
        if (storeType >= stores.size()) {
            return;
        }
        ((AbstractIdStore)stores.get(storeType)).writeIdEntity(idRecord);
    }

    /**
     * 记录最后一次的请求时间
     * @param nowMillis 毫秒时间
     */
    public synchronized void writeLastRequestTime(long nowMillis) {
        // Written only to the preference store, the same store readLastRequestTime reads from.
        try {
            ((AbstractIdStore)stores.get(AbstractIdStore.STORE_TYPE_PREF)).writeLastRequestTime(nowMillis);
        } catch (Exception e) {
            Logger2.warnWithError("writeLastRequestTime",e);
        }
    }

    public synchronized void loadLocalId(Context context, boolean loadThirdParty) {
        Logger2.debug("initOmgIdHolder hasInited : " + this.initialized + " needQueryProvider : " + loadThirdParty);
        long beginTime = System.nanoTime();
        try {
            // The flag is set before any reading, so a run that finds no OMGID still counts as
            // done and is not retried on this instance.
            if (!this.initialized.compareAndSet(false, true)) {
                return;
            }

            // 从各存储中读取首个合法的ID
            OmgidRecord omgIdItem =
                readValidId(AbstractIdStore.MID_TYPE_OMG);
            OmgidRecord omgBizIdItem =
                readValidId(AbstractIdStore.MID_TYPE_OTHER);

            Logger2.debug("initOmgIdHolder omgIdItem is "
                              + ((omgIdItem == null) ? "null" : "not null")
                              + " , otherIdItem is "
                              + ((omgBizIdItem == null) ? "null"
                                                        : "not null"));

            // Without an OMGID, any other ID found is discarded and CheckResult.instance is left
            // unchanged.
            if (omgIdItem == null) {
                if (loadThirdParty) {
                    prepareFallback(context);
                }
                return;
            }

            CheckResult result = new CheckResult();
            result.omgidItem = omgIdItem;

            // 如果otherIdItem存在且合法就使用，否则就不启用
            if (omgBizIdItem != null) {
                result.otheridItem = omgBizIdItem;
            } else {
                result.otheridItem = null;
            }

            // Assigned only after both fields are set, and only when an OMGID was found.
            CheckResult.instance = result;
        } finally {
            // Runs on every exit, including the early returns, so the timing log covers skipped
            // and empty loads too.
            long endTime = System.nanoTime();
            Logger2.debug("load local omgid cost "
                              + TimeUnit.NANOSECONDS.toMillis(
                endTime - beginTime) + " ms");
        }
    }

    private void prepareFallback(Context context) {
    }


    /**
     * 将ID写入所有存储
     * @param idRecord 待写入的ID
     */
    public synchronized void writeAllStores(OmgidRecord idRecord) {
        // A null record writes nothing. Otherwise each store gets the same record in order 0 to 3,
        // and writeIdEntity handles each store's failure, so one failing store does not stop the
        // rest.
        for (int storeType = 0; storeType < stores.size(); storeType ++) {
            if (idRecord != null) {
                ((AbstractIdStore) stores.get(storeType)).writeIdEntity(idRecord);
            }
        }
    }

    /**
     * Three separate preference writes under the keys that buildLdimKey reads back.
     */
    public void writeLdimInfo(String ldim, String ldmc, String ldai) {
        getPrimaryStore().putPreference("odk_ldim", ldim);
        getPrimaryStore().putPreference("odk_ldmc", ldmc);
        getPrimaryStore().putPreference("odk_ldai", ldai);
    }

    public PreferenceStorage getPrimaryStore() {
        // The cast relies on the constructor putting a PreferenceStorage at STORE_TYPE_PREF.
        return (PreferenceStorage) stores.get(AbstractIdStore.STORE_TYPE_PREF);
    }
}
