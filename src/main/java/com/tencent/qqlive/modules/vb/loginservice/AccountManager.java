/*
 * Keeps one cache slot per registered login type. Each slot holds the current account object, a
 * validity flag, and the class and Parcelable creator used to build new instances.
 * registerAccountType must run for a type before any other method uses it; lookups on an
 * unregistered type return null or false, or do nothing. Loads read from disk into a fresh
 * instance built by reflection, and updates can be written back through persistAccount. Readers
 * get a clone, so their edits never reach the cache.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

class AccountManager {

    /**
     * Keys are login types. The concurrent map lets registration and lookups come from different
     * threads, while each slot guards its mutable fields with its own synchronized methods.
     */
    private ConcurrentHashMap<Integer, CachedAccount> accounts = new ConcurrentHashMap<>(4);
    private LoginDataStore diskStore = new LoginDataStore();

    /**
     * type, accountClass and creator are fixed at construction; info and valid change later under
     * the slot's lock.
     */
    private static class CachedAccount {
        private int type;
        private VBLoginAccountInfo info;
        private boolean valid = false;
        private Class<?> accountClass;
        private Parcelable.Creator<?> creator;

        public CachedAccount(int type, Class<?> clazz, Parcelable.Creator<?> creator) {
            this.type = type;
            this.accountClass = clazz;
            this.creator = creator;
        }

        /**
         * Calls the no-argument constructor, made accessible so a private one also works, then
         * stamps the object with this slot's type. Any reflection failure is printed and yields
         * null, as does a class whose instances are not VBLoginAccountInfo.
         */
        public VBLoginAccountInfo newAccountInstance() {
            if (accountClass == null) {
                return null;
            }
            try {
                Constructor<?> constructor = accountClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object object = constructor.newInstance();
                if (!(object instanceof VBLoginAccountInfo)) {
                    return null;
                }
                ((VBLoginAccountInfo)object).setLoginType(type);
                return (VBLoginAccountInfo)object;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Decodes with the creator given at registration; a null parcel gives null.
         */
        public VBLoginAccountInfo readFromParcel(Parcel parcel) {
            if (parcel == null) {
                return null;
            }
            return  (VBLoginAccountInfo) creator.createFromParcel(parcel);
        }

        public int getType() {
            return type;
        }

        /**
         * Hands out a clone so callers cannot change the cached object; null while nothing is
         * cached.
         */
        public synchronized VBLoginAccountInfo getAccountCopy() {
            if (info == null) {
                return null;
            }
            VBLoginAccountInfo accountInfo = (VBLoginAccountInfo)info.clone();
            return accountInfo;
        }

        /**
         * Validity is tracked apart from info, so a slot can hold an account and still be invalid.
         */
        public synchronized boolean isValid() {
            return valid;
        }

        /**
         * Edits the cached object in place; with nothing cached the flag is dropped.
         */
        public synchronized void setOverdue(boolean overdue) {
            if (info == null) {
                return;
            }
            info.setOverdue(overdue);
        }

        public synchronized void setInfo(VBLoginAccountInfo account) {
            info = account;
        }

        public synchronized void setValid(boolean valid) {
            this.valid = valid;
        }

    }

    /**
     * A null account clears the stored record for the type instead of saving one.
     */
    private void persistAccount(int type, @Nullable VBLoginAccountInfo info) {
        if (info != null) {
            diskStore.saveUserAccount(info);
        } else {
            diskStore.clearUserAccount(type);
        }
    }

    public VBLoginAccountInfo readAccount(int type, Parcel parcel) {
        CachedAccount cachedAccount = accounts.get(type);
        if (cachedAccount == null) {
           return null;
        }
        return cachedAccount.readFromParcel(parcel);
    }

    @NonNull
    public List<Integer> getAccountTypes() {
        List<Integer> accountTypes = new ArrayList<>();
        accountTypes.addAll(accounts.keySet());
        return accountTypes;
    }

    @Nullable
    public VBLoginAccountInfo getAccount(int type, boolean loadIfNull, boolean updateCache) {
        CachedAccount cachedAccount = accounts.get(type);
        if (cachedAccount == null) {
            return null;
        }
        // An invalid slot is reread from disk only when loadIfNull is set; otherwise the cached
        // copy is returned even if the slot is invalid. Example: valid false, loadIfNull true,
        // updateCache false gives a fresh disk read and leaves the cache untouched.
        if (!cachedAccount.isValid() && loadIfNull) {
            return loadUserAccount(type, updateCache);
        }
        return cachedAccount.getAccountCopy();
    }

    public boolean isAccountValid(int type) {
        CachedAccount cachedAccount = accounts.get(type);
        if (cachedAccount == null) {
            return false;
        }
        return cachedAccount.isValid();
    }

    @Nullable
    public VBLoginAccountInfo loadUserAccount(int type, boolean updateCache) {
        Logger2.debug("AccountManager", "loadUserAccount, type:"
                + type
                + " updateCache:" + updateCache);
        CachedAccount cachedAccount = accounts.get(type);
        if (cachedAccount == null) {
            return null;
        }
        VBLoginAccountInfo account = cachedAccount.newAccountInstance();
        boolean ret = diskStore.loadUserAccount(account);
        Logger2.debug("AccountManager", "ret:" + ret + " Current:" + account);
        // The disk store's boolean decides the outcome: false returns null even though an instance
        // was created.
        if (ret) {
            // Only with updateCache is the loaded object cached; loading never touches the valid
            // flag, so callers set that separately.
            if (updateCache) {
                cachedAccount.setInfo(account);
            }
            return account;
        } else {
            return null;
        }
    }

    public void registerAccountType(int type, Class<?> accountClass, Parcelable.Creator creator) {
        // Registering a type again replaces its slot, dropping any cached account and resetting
        // valid to false.
        accounts.put(type, new CachedAccount(type, accountClass, creator));
    }

    public void loadAllAccounts() {
        for (CachedAccount account : accounts.values()) {
            loadUserAccount(account.getType(), true);
        }
    }

    public void setAccountOverdue(int type, boolean value, boolean persist) {
        CachedAccount cachedAccount = accounts.get(type);
        if (cachedAccount == null) {
            return;
        }
        cachedAccount.setOverdue(value);
        if (persist) {
            // Saves a clone taken after the flag change, so the stored record carries the new
            // overdue value; with nothing cached the clone is null and the stored record is
            // cleared.
            persistAccount(type, cachedAccount.getAccountCopy());
        }
    }

    public void setAccountValid(int type, boolean valid) {
        Logger2.debug("AccountManager", "setAccountValid, type:" + type + " valid:" + valid);
        CachedAccount cachedAccount = accounts.get(type);
        if (cachedAccount == null) {
            return;
        }
        cachedAccount.setValid(valid);
    }

    public void setAllValid(boolean valid) {
        Logger2.debug("AccountManager", "setValid:" + valid);
        for (CachedAccount account : accounts.values()) {
            account.setValid(valid);
        }
    }

    public void updateUserAccount(int type, VBLoginAccountInfo account, boolean persist) {
        Logger2.debug("AccountManager", "updateUserAccount," + account + " savedisk:" + persist);
        CachedAccount cachedAccount = accounts.get(type);
        if (cachedAccount == null) {
            return;
        }
        // The caller's object itself is cached, not a copy; a null account empties the slot and,
        // with persist, clears the stored record.
        cachedAccount.setInfo(account);
        if (persist) {
            persistAccount(type, account);
        }
    }
}
