// Stand-in for the DT report SDK's fragment hook (DT is not served): the app hands it each
// fragment's new root view so the SDK can tie the view to the fragment's page. Without the SDK
// nothing is collected.
package com.tencent.qqlive.module.videoreport.inject.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

public class FragmentCollector {

    public static void onFragmentViewCreated(Fragment fragment, View view) {
    }
}
