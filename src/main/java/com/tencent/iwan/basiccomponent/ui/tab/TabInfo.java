/*
 * Value describing one tab: the fragment class, its title and an optional argument Bundle. equals
 * and hashCode cover all three fields, so instances can be compared or used as hash keys.
 */
package com.tencent.iwan.basiccomponent.ui.tab;

import android.os.Bundle;

import java.util.Objects;

public final class TabInfo {
    private Class<?> fragmentClass;

    private String title;

    private Bundle bundle;

    public TabInfo(Class<?> fragmentClass, String title, Bundle bundle) {
        this.fragmentClass = fragmentClass;
        this.title = title;
        this.bundle = bundle;
    }

    public final Bundle getBundle() {
        return bundle;
    }

    public final Class<?> getFragmentClass() {
        return fragmentClass;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) { return true;
        }
        if (!(other instanceof TabInfo)) { return false;
        }
        TabInfo tabInfo = (TabInfo) other;
        // Objects.equals makes each field comparison tolerate nulls.
        if (!Objects.equals(this.fragmentClass, tabInfo.fragmentClass)) { return false;
        }
        if (!Objects.equals(this.title, tabInfo.title)) { return false;
        }
        return Objects.equals(this.bundle, tabInfo.bundle);
    }

    @Override
    public int hashCode() {
        // Hash is (classHash*31 + titleHash)*31 + bundleHash, with 0 for a null bundle; e.g.
        // hashes 1, 2 and a null bundle give (31+2)*31 = 1023.
        int result = (this.fragmentClass.hashCode() * 31 + this.title.hashCode()) * 31;
        Bundle bundle = this.bundle;
        return result + (bundle == null ? 0 : bundle.hashCode());
    }

    @Override
    public String toString() {
        return "TabInfo(fragmentClass=" + this.fragmentClass + ", title=" + this.title + ", bundle=" + this.bundle + ')';
    }
}
