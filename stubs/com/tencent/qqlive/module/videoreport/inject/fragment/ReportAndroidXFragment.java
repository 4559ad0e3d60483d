// Stand-in for the DT report SDK's AndroidX Fragment base (DT is not served): the SDK's build step
// makes the app's fragments extend it so that their visibility is reported as page changes.
// Without the SDK it is the plain Fragment.
package com.tencent.qqlive.module.videoreport.inject.fragment;

import androidx.fragment.app.Fragment;

public class ReportAndroidXFragment extends Fragment {
}
