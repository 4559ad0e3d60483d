package com.tencent.iwan.databinding;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.tencent.iwan.R;
import com.tencent.iwan.basiccomponent.databinding.BaseViewContainBinding;
import com.tencent.iwan.cell.databinding.CellTitleBinding;
import com.tencent.iwan.framework.databinding.LayoutFragmentBaseH5Binding;
import com.tencent.iwan.upgrade.databinding.UpgradeApkInfoBinding;
import com.tencent.uicomponent.databinding.ExperienceBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each binding's bind() throws unless its layout holds every view it looks up, with that type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutBindingsTest {

    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_NoActionBar));

    @Test
    public void layoutsHoldTheViewsTheirBindingsLookUp() {
        ActivitySettingBinding.inflate(inflater);
        DialogPrivacyBinding.inflate(inflater);
        PrivacyConfirmDialogBinding.inflate(inflater);
        BaseViewContainBinding.inflate(inflater);
        LayoutFragmentBaseH5Binding.inflate(inflater);
        UpgradeApkInfoBinding.inflate(inflater);
        CellTitleBinding.inflate(inflater, new FrameLayout(inflater.getContext()), false);
        // experience is a <merge>: its views join the parent, which bind() then searches
        FrameLayout parent = new FrameLayout(inflater.getContext());
        assertSame(parent, ExperienceBinding.inflate(inflater, parent).getRoot());
    }
}
