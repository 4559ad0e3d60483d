/*
 * Tracks which account types are held: one main type plus a list of bound types, with -1 meaning
 * no main type. addType and setMainType keep the main type out of the bound list and avoid
 * duplicate bindings. updateType dispatches to them or to toggleType by mode. The state
 * round-trips through JSON shaped like {"main":2,"bind":[4,7]} and through a Parcel, and clone
 * yields a copy with its own list.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WrapperAccountPattern implements Cloneable, Parcelable {
    /**
     * -1 means no main type. setMainType(-1) clears it, while addType, removeBind and updateType
     * refuse -1.
     */
    private int mainType = -1;
    private ArrayList<Integer> bindTypes = new ArrayList();

    private void addBindType(int type) {
        if (!this.hasBindType(type)) {
            this.bindTypes.add(type);
        }

    }

    /**
     * Null-tolerant equality: a null pattern matches an empty one, e.g. isEquivalent(null, new
     * WrapperAccountPattern()) is true via right.isSameAs(null).
     */
    public static boolean isEquivalent(WrapperAccountPattern left, WrapperAccountPattern right) {
        if (left == right) {
            return true;
        } else if (left != null && left.isSameAs(right)) {
            return true;
        } else {
            return right != null && right.isSameAs(left);
        }
    }

    /**
     * Comparing an Integer with an int unboxes it, so the match is by value; returns false when
     * the type is absent.
     */
    private boolean removeBindType(int type) {
        if (this.bindTypes.isEmpty()) {
            return false;
        } else {
            Iterator<Integer> iterator = this.bindTypes.iterator();

            Integer bindType;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                bindType = iterator.next();
            } while(bindType != type);

            // bindType is an Integer, so this calls remove(Object) and deletes the value;
            // remove(int) would treat it as an index.
            this.bindTypes.remove(bindType);
            return true;
        }
    }

    /**
     * Returns false for -1 or the current main type, and true with no change if the type is
     * already bound. Otherwise it fills an empty main slot first and binds later types. Example:
     * on an empty pattern, addType(3) makes 3 main, then addType(5) gives binds [5].
     */
    public synchronized boolean addType(int type) {
        if (type == -1) {
            return false;
        } else if (this.mainType == type) {
            return false;
        } else if (this.hasBindType(type)) {
            return true;
        } else {
            if (this.mainType == -1) {
                this.mainType = type;
                this.removeBindType(type);
            } else {
                this.addBindType(type);
            }

            return true;
        }
    }

    /**
     * A main type is cleared without promoting a bound type, so binds can remain while main is -1;
     * any other type is unbound. Returns true even when the type was not present.
     */
    public synchronized boolean toggleType(int type) {
        if (this.isMainType(type)) {
            this.setMainType(-1);
        } else {
            this.removeBind(type);
        }

        return true;
    }

    /**
     * super.clone copies fields only, so the clone is then given its own copy of bindTypes.
     */
    @Override
    public Object clone() {
        Object cloneObj = null;

        try {
            cloneObj = super.clone();
            ((WrapperAccountPattern) cloneObj).bindTypes = new ArrayList<Integer>(this.bindTypes);
        } catch (CloneNotSupportedException e) {
            // clone stays null
        }

        return cloneObj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public synchronized boolean hasBindType(int type) {
        return this.bindTypes.contains(type);
    }

    /**
     * Null or empty input returns false and leaves state untouched. Otherwise main is replaced (-1
     * if the key is missing) and binds are reloaded as given, without removing duplicates. If
     * parsing fails midway, the values read so far stay. Every path returns false.
     */
    public synchronized boolean fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        } else {
            try {
                JSONObject obj = new JSONObject(json);
                this.mainType = obj.optInt("main", -1);
                this.bindTypes.clear();
                JSONArray bindArray = obj.optJSONArray("bind");
                if (bindArray != null) {
                    for(int i = 0; i < bindArray.length(); ++i) {
                        this.bindTypes.add(bindArray.getInt(i));
                    }
                }
            } catch (JSONException e) {
                Logger2.error("WrapperAccountPattern", " fromJson exception:" + e);
            }

            return false;
        }
    }

    /**
     * Returns a copy, or null rather than an empty list when nothing is bound.
     */
    public synchronized List<Integer> getBindTypes() {
        if (this.bindTypes.size() > 0) {
            ArrayList<Integer> bindList = new ArrayList();
            bindList.addAll(this.bindTypes);
            return bindList;
        } else {
            return null;
        }
    }

    public synchronized int getMainType() {
        return this.mainType;
    }

    public synchronized boolean isMainType(int type) {
        return type == -1 ? false : this.mainType == type;
    }

    /**
     * Compares main type, list size and mutual containment, so order is ignored: binds [2,5] match
     * [5,2]. A null argument equals an empty pattern.
     */
    public synchronized boolean isSameAs(WrapperAccountPattern src) {
        if (src == null) {
            return this.mainType == -1 && this.bindTypes.isEmpty();
        } else if (src.getMainType() != this.mainType) {
            return false;
        } else if (src.bindTypes.size() != this.bindTypes.size()) {
            return false;
        } else {
            return src.bindTypes.containsAll(this.bindTypes) && this.bindTypes.containsAll(src.bindTypes);
        }
    }

    public synchronized boolean removeBind(int type) {
        return type == -1 ? false : this.removeBindType(type);
    }

    /**
     * Returns false if the type is unchanged. -1 clears main without binding it; otherwise the old
     * main is moved to the binds and the new one is removed from them. Example: with main 3 and
     * binds [5], setMainType(5) gives main 5 and binds [3].
     */
    public synchronized boolean setMainType(int type) {
        if (this.mainType == type) {
            return false;
        } else if (type == -1) {
            this.mainType = -1;
            return true;
        } else {
            if (this.mainType != -1) {
                this.addBindType(this.mainType);
            }

            this.mainType = type;
            this.removeBindType(type);
            return true;
        }
    }

    public synchronized String toJson() {
        // An empty pattern yields null, not "{}". Absent keys are omitted, and fromJson reads them
        // back as main -1 and no binds.
        if (this.mainType == -1 && this.bindTypes.isEmpty()) {
            return null;
        } else {
            JSONObject obj = new JSONObject();

            try {
                if (this.mainType != -1) {
                    obj.put("main", this.mainType);
                }

                if (!this.bindTypes.isEmpty()) {
                    JSONArray bindArray = new JSONArray();
                    Iterator<Integer> iterator = this.bindTypes.iterator();

                    while(iterator.hasNext()) {
                        Integer value = iterator.next();
                        bindArray.put(value.intValue());
                    }

                    obj.put("bind", bindArray);
                }

                return obj.toString();
            } catch (JSONException e) {
                Logger2.error("WrapperAccountPattern", " toJSON exception:" + e);
                return null;
            }
        }
    }

    /**
     * Mode 1 sets main, mode 2 adds, and mode 0 toggles; any other mode, or type -1, returns false
     * with no change.
     */
    public synchronized boolean updateType(int type, int updateMode) {
        if (type == -1) {
            return false;
        } else if (updateMode == 1) {
            return this.setMainType(type);
        } else if (updateMode == 2) {
            return this.addType(type);
        } else {
            return updateMode == 0 ? this.toggleType(type) : false;
        }
    }

    @Override
    public synchronized String toString() {
        return super.toString() + "[MainType:" + this.mainType + " BindTypeList:" + this.bindTypes + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor below, which reads the main type
        // first, then the list.
        dest.writeInt(this.mainType);
        dest.writeList(this.bindTypes);
    }

    public WrapperAccountPattern() {
    }

    protected WrapperAccountPattern(Parcel in) {
        this.mainType = in.readInt();
        in.readList(this.bindTypes, Integer.class.getClassLoader());
    }

    /**
     * Parcelable requires this CREATOR field to rebuild instances through the Parcel constructor.
     */
    public static final Creator<WrapperAccountPattern> CREATOR = new Creator<WrapperAccountPattern>() {
        @Override
        public WrapperAccountPattern createFromParcel(Parcel source) {
            return new WrapperAccountPattern(source);
        }

        @Override
        public WrapperAccountPattern[] newArray(int size) {
            return new WrapperAccountPattern[size];
        }
    };
}
