package com.tencent.iwan.databinding;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;

import com.tencent.iwan.R;
import com.tencent.iwan.RunningApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The layout of the confirmation that declining the forced privacy consent opens
 * (PrivacyConfirmDialog), which no other test opens: bind() throws unless it holds every view it
 * looks up, with that type. The other layouts are inflated by their pages' tests.
 */
public class LayoutBindingsTest extends RunningApp {

    @Test
    public void thePrivacyConfirmationHoldsTheViewsItsBindingLooksUp() {
        PrivacyConfirmDialogBinding.inflate(LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_NoActionBar)));
    }
}
