/*
 * Keeps an in-memory cache of login accounts: one AccountSlot per registered account type, plus a
 * WrapperAccountPattern that records which type is the main account and which types are bound. A
 * type must first be registered with registerCreator, because the update methods ignore account
 * info for a type that has no slot. While the store is not marked valid, reads called with
 * fromCache=true go through LoginRequestDispatcher instead of memory. Each write bumps a
 * timestamp, and getSyncData compares it with the caller's value so that a caller who is already
 * current gets back an empty LoginSyncData. Reads and writes lock on the store, and each slot also
 * locks on itself.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

class AccountStore {
    /**
     * Maps each registered account type to its slot. Entries are added or replaced only by
     * registerCreator and are never removed in this class.
     */
    private ConcurrentHashMap<Integer, AccountSlot>   accountSlots    = new ConcurrentHashMap<>(4);
    /**
     * Holds the current main and bind layout. replaceCache swaps in a new object, and every reader
     * calls ensurePattern first so that a null field never gets dereferenced.
     */
    private WrapperAccountPattern                     pattern         = new WrapperAccountPattern();
    /**
     * Volatile because isValid reads it without the lock. While it is false, any read with
     * fromCache=true bypasses the slots and pattern.
     */
    private volatile boolean                          valid           = false;
    /**
     * Starts at -1. With the internal counter, the first write makes it 0, the second makes it 1,
     * and so on.
     */
    private long                                      timestamp       = -1;
    /**
     * When true, only setTimestamp changes the timestamp and writes leave it alone. When false,
     * setTimestamp is ignored and each write counts it up by one.
     */
    private boolean                                   externalTimestamp = false;


    public AccountStore(boolean useExternalTimestamp) {
        this.externalTimestamp = useExternalTimestamp;
    }

    /**
     * Runs under the store lock before each use of pattern, so an empty pattern stands in for a
     * missing one.
     */
    private void ensurePattern() {
        if (pattern == null) {
            pattern = new WrapperAccountPattern();
        }
    }

    /**
     * Fallback for getMainUserAccount while the cache is not valid; it reads through
     * LoginRequestDispatcher without touching slots or pattern.
     */
    public static LoginTypeAccount loadMainAccount() {
        Logger2.info("AccountManager", "loadMainUserAccount start");
        return LoginRequestDispatcher.readMainAccount();
    }

    public static LoginTypeAccount loadUserAccount(int accountType) {
        Logger2.info("AccountManager", "loadUserAccount, type:" + accountType);
        return LoginRequestDispatcher.readAccount(accountType);
    }

    // The timestamp only advances locally when it is not supplied from outside.
    private void bumpTimestamp() {
        // Every caller already holds this monitor, and re-entering it is allowed because Java
        // monitors are reentrant.
        synchronized (this) {
            if (!externalTimestamp) {
                timestamp = timestamp + 1;
            }
        }
    }

    /**
     * Decodes the parcel with the creator registered for the type. Returns null for an
     * unregistered type or a null parcel, and does not store the result in the slot.
     */
    public WrapperLoginAccountInfo  readAccountInfo(int accountType, Parcel parcel) {
        AccountSlot slot = accountSlots.get(accountType);
        if(slot == null) {
            return null;
        }

        return slot.parseFromParcel(parcel);
    }

    /**
     * Returns a new list copied from the key set, so later registrations do not change it. Its
     * order follows the map's iteration order, not the order of registration.
     */
    public List<Integer>   listAccountTypes() {
        List<Integer>   lists = new ArrayList<>();
        lists.addAll(accountSlots.keySet());

        return lists;
    }

    /**
     * Registering a type again replaces its slot, and any account info held by the old slot is
     * dropped.
     */
    public void     registerCreator(int accountType, Parcelable.Creator<?> creator) {
        accountSlots.put(accountType, new AccountSlot(accountType, creator));
    }

    /**
     * On the memory path this returns pattern.clone() rather than the cached field. On the
     * fallback path, a missing stored pattern becomes a new empty pattern instead of null.
     */
    public WrapperAccountPattern    getPattern(boolean fromCache) {
        if (!isValid() && fromCache) {
            WrapperAccountPattern pattern = LoginRequestDispatcher.readAccountPattern();
            return pattern == null ? new WrapperAccountPattern() : pattern;
        }

        synchronized (this) {
            ensurePattern();
            return (WrapperAccountPattern) pattern.clone();
        }
    }

    /**
     * Lists the main account first, then the bind types in the pattern's order. Types whose slot,
     * info or account is missing are skipped, and the method returns null rather than an empty
     * list when nothing qualifies.
     */
    public List<LoginTypeAccount>   getAllUserAccounts(boolean fromCache) {
        Logger2.info("AccountManager", "getAllUserAccounts, readdisk:" + fromCache);
        ArrayList<LoginTypeAccount> oResult = new ArrayList<>();
        if (!isValid() && fromCache) {
            return LoginRequestDispatcher.readAllAccounts();
        }

        synchronized (this) {
            // The inner calls pass false so that they read memory under this lock and never reach
            // the dispatcher. Re-locking in those calls is allowed because the monitor is
            // reentrant.
            LoginTypeAccount mainAccount = getMainUserAccount(false);
            if (mainAccount != null && mainAccount.getAccount() != null) {
                oResult.add(mainAccount);
            }

            ensurePattern();
            List<Integer> bindTypeList = pattern.getBindTypes();
            if (bindTypeList != null) {
                for (Integer type : bindTypeList) {
                    LoginTypeAccount bindAccount = getUserAccount(type, false);
                    if (bindAccount != null && bindAccount.getAccount() != null) {
                        oResult.add(bindAccount);
                    }
                }
            }

            return oResult.size() > 0 ? oResult : null;
        }
    }

    /**
     * Returns -1 on the fallback path when no stored pattern exists. getMainUserAccount and
     * getUserAccount treat -1 as meaning no type.
     */
    public int      getMainAccountType(boolean fromCache) {
        if (!isValid() && fromCache) {
            WrapperAccountPattern pattern = LoginRequestDispatcher.readAccountPattern();
            return pattern != null ? pattern.getMainType() : -1;
        }

        synchronized (this) {
            ensurePattern();
            return pattern.getMainType();
        }
    }

    /**
     * Returns null when there is no main type, when the main type has no slot, or when that slot
     * holds no info. Otherwise it wraps a copy of the info with the value 1, which getUserAccount
     * also uses for the main role.
     */
    public LoginTypeAccount getMainUserAccount(boolean fromCache) {
        Logger2.debug("AccountManager", "getMainUserAccount:" + fromCache);
        if (!isValid() && fromCache) {
            return loadMainAccount();
        }

        synchronized (this) {
            ensurePattern();

            int accountType = pattern.getMainType();
            if (accountType == -1) {
                Logger2.debug("AccountManager", "getMainUserAccount, type is none.");
                return null;
            }

            AccountSlot slot = accountSlots.get(accountType);
            if (slot == null) {
                return null;
            }

            // This is a clone, so a caller who changes the returned info leaves the cached object
            // unchanged.
            WrapperLoginAccountInfo accountInfo = slot.copyAccountInfo();
            if (accountInfo == null) {
                Logger2.error("AccountManager", "getMainUserAccount, type is valid, but has no account info.");
                return null;
            }

            return new LoginTypeAccount(accountType, 1, accountInfo);
        }
    }

    /**
     * A caller whose timestamp equals the store's current one gets (null, null, current). For
     * example, a caller at 3 with the store at 3 gets no data, while a caller at 2 gets the full
     * pattern and accounts stamped 3. The whole read runs under one lock, so the data and its
     * stamp describe the same state.
     */
    @NonNull
    public LoginSyncData    getSyncData(long timestamp, boolean fromCache) {
        Logger2.info("AccountManager", "getSyncData, timestamp:" + timestamp + " readdisk:" + fromCache);
        synchronized (this) {
            long cacheTimestamp = getTimestamp();
            if (timestamp == cacheTimestamp) {
                return new LoginSyncData(null, null, cacheTimestamp);
            }

            // getAllUserAccounts can itself return null when no account qualifies, so a null list
            // does not by itself mean nothing changed.
            List<LoginTypeAccount> accountList = getAllUserAccounts(fromCache);
            WrapperAccountPattern pattern = getPattern(fromCache);
            return new LoginSyncData(pattern, accountList, cacheTimestamp);
        }
    }

    public long     getTimestamp() {
        synchronized (this) {
            return timestamp;
        }
    }

    /**
     * Returns the role value 1 when the type is the pattern's main type and 2 when it is a bind
     * type. It returns null for -1, for an unregistered type, or for a type in neither role.
     */
    public LoginTypeAccount getUserAccount(int accountType, boolean fromCache) {
        Logger2.debug("AccountManager", "getUserAccount, type:" + accountType + " readdisk:" + fromCache);
        if (accountType == -1) {
            return null;
        }

        if (!isValid() && fromCache) {
            return loadUserAccount(accountType);
        }

        synchronized (this) {
            AccountSlot slot = accountSlots.get(accountType);
            if (slot == null) {
                return null;
            }

            ensurePattern();
            int type;
            if (pattern.isMainType(accountType)) {
                type = 1;
            } else {
                if (pattern.hasBindType(accountType)) {
                    type = 2;
                } else {
                    Logger2.error("AccountManager", "getUserAccount, has no account.");
                    return null;
                }
            }

            // Unlike getMainUserAccount, a slot with no info still yields a LoginTypeAccount, in
            // this case one holding null.
            WrapperLoginAccountInfo oAccount = slot.copyAccountInfo();
            return new LoginTypeAccount(accountType, type, oAccount);
        }
    }

    /**
     * Answers from the pattern's bind types alone and does not check whether any slot holds info.
     */
    public boolean  hasAccount(int accountType, boolean fromCache) {
        if (!isValid() && fromCache) {
            WrapperAccountPattern pattern = LoginRequestDispatcher.readAccountPattern();
            return pattern != null && pattern.hasBindType(accountType);
        }

        synchronized (this) {
            ensurePattern();
            return pattern.hasBindType(accountType);
        }
    }

    public boolean  isMainAccountType(int accountType, boolean fromCache) {
        if (!isValid() && fromCache) {
            WrapperAccountPattern pattern = LoginRequestDispatcher.readAccountPattern();
            return pattern != null && (pattern.isMainType(accountType));
        }

        synchronized (this) {
            ensurePattern();
            return (pattern.isMainType(accountType));
        }
    }

    public boolean  isValid() {
        return valid;
    }

    /**
     * Sets the flag on the cached info object itself, not on a copy. The timestamp is bumped even
     * when the slot holds no info to change.
     */
    public void     setAccountOverdue(int accountType, boolean bOverdue) {
        Logger2.info("AccountManager", "setAccountOverdue, type:"+accountType+" overdue:"+bOverdue);
        AccountSlot slot = accountSlots.get(accountType);
        if(slot == null) {
            return;
        }

        synchronized (this) {
            slot.setOverdue(bOverdue);
            bumpTimestamp();
        }
    }

    /**
     * Takes effect only in external mode. In internal mode the call is ignored, so only writes
     * move the counter.
     */
    public void     setTimestamp(long timestamp) {
        synchronized (this) {
            if (externalTimestamp) {
                this.timestamp = timestamp;
            }
        }
    }

    /**
     * Changes only where fromCache=true reads get their data; writes always go to memory
     * regardless of this flag.
     */
    public void     setValid(boolean valid) {
        Logger2.info("AccountManager", "setValid:"+valid);
        this.valid = valid;
    }

    /**
     * Stores the given object as is, without cloning it, and leaves the pattern unchanged. An
     * unregistered type returns early without bumping the timestamp.
     */
    public void     updateUserAccount(int accountType, WrapperLoginAccountInfo accountInfo) {
        Logger2.debug("AccountManager", "updateUserAccount, type: "+accountType);
        AccountSlot slot = accountSlots.get(accountType);
        if(slot == null) {
            return;
        }

        synchronized (this) {
            slot.setAccountInfo(accountInfo);
            bumpTimestamp();

            Logger2.info("AccountManager", "updateCache finish, pattern: "+ pattern +" timestamp:"+timestamp);
        }
    }

    /**
     * Replaces the pattern and one slot's info under a single store lock, so readers that take
     * that lock never see the new pattern with the old info. A null pattern becomes an empty one.
     * An unregistered type still replaces the pattern and bumps the timestamp.
     */
    public void         replaceCache(WrapperAccountPattern accountPattern, int accountType, WrapperLoginAccountInfo accountInfo) {
        Logger2.info("AccountManager", "updateCache, type: "+accountType+" accountPattern:"+accountPattern);
        synchronized (this) {
            AccountSlot slot = accountSlots.get(accountType);
            if (slot != null) {
                slot.setAccountInfo(accountInfo);
            }
            pattern = accountPattern;
            if (pattern == null) {
                pattern = new WrapperAccountPattern();
            }
            bumpTimestamp();

            Logger2.info("AccountManager", "updateCache finish, pattern: "+ pattern +" timestamp:"+
                    timestamp);
        }
    }

    /**
     * Stores the info in the slot for type, then returns whatever pattern.updateType(type,
     * accountType) reports. An unregistered type returns false. The info and the timestamp change
     * even when updateType returns false.
     */
    public boolean      updateAccountType(int type, int accountType, WrapperLoginAccountInfo accountInfo) {
        Logger2.debug("AccountManager", "updateCache, type: "+type+" accountType:"+accountType);
        AccountSlot slot = accountSlots.get(type);
        if (slot == null) {
            return false;
        }

        synchronized (this) {
            slot.setAccountInfo(accountInfo);
            bumpTimestamp();

            ensurePattern();
            boolean result = pattern.updateType(type, accountType);
            Logger2.info("AccountManager", "updateCache finish, pattern: "+ pattern +" timestamp:"+
                    timestamp
            + " ret:"+result);

            return result;
        }
    }

    /**
     * Result of getSyncData, exposing only getters. Pattern and accounts are both null when the
     * caller was already current.
     */
    static class LoginSyncData {
        private WrapperAccountPattern   pattern;
        private List<LoginTypeAccount>  accounts;
        private long                    timestamp;

        public LoginSyncData(WrapperAccountPattern pattern, List<LoginTypeAccount> accounts,
                             long timestamp) {
            this.pattern = pattern;
            this.accounts = accounts;
            this.timestamp = timestamp;
        }

        public WrapperAccountPattern getPattern() {
            return pattern;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public List<LoginTypeAccount> getAccounts() {
            return accounts;
        }
    }

    // ========================================================
    // Account Slot
    // ========================================================

    static class AccountSlot {
        /**
         * parseFromParcel casts what this creator produces, so it must create a
         * WrapperLoginAccountInfo or a subclass of it.
         */
        private Parcelable.Creator<?>   creator;
        /**
         * Guarded by the slot's own monitor. It stays null until setAccountInfo is first called.
         */
        private WrapperLoginAccountInfo    accountInfo;

        public AccountSlot(int accountType, Parcelable.Creator<?> creator) {
            this.creator = creator;
        }

        public WrapperLoginAccountInfo   parseFromParcel(Parcel parcel) {
            if (parcel == null) {
                return null;
            }

            WrapperLoginAccountInfo account = (WrapperLoginAccountInfo) creator.createFromParcel(parcel);
            return account;
        }

        /**
         * Hands out a clone, so a later setOverdue on the cached object does not show up in copies
         * already returned.
         */
        public synchronized WrapperLoginAccountInfo     copyAccountInfo() {
            if (accountInfo == null) {
                return null;
            }

            return (WrapperLoginAccountInfo) accountInfo.clone();
        }

        /**
         * Does nothing while no info is stored.
         */
        public synchronized void     setOverdue(boolean overdue) {
            if (accountInfo != null) {
                accountInfo.setOverdue(overdue);
            }
        }

        public synchronized void     setAccountInfo(WrapperLoginAccountInfo accountInfo) {
            this.accountInfo = accountInfo;
        }
    }
}
