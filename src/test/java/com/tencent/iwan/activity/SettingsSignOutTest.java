package com.tencent.iwan.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.tencent.iwan.RunningApp;
import com.tencent.iwan.account.service.LoginControllerLocator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Settings' log-out, confirmed, signs the user out. */
public class SettingsSignOutTest extends RunningApp {

    @Test
    public void logOutInSettingsSignsOut() throws Exception {
        signInWithQQ();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView toggle = activity.getBinding().exitLoginView;
        assertEquals("退出账号", toggle.getText().toString());
        toggle.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.tencent.iwan.framework.R.id.dialog_positive_btn).performClick();
        // the label follows the session's end, which the login daemon reports a moment later
        idleUntil(() -> !LoginControllerLocator.getController().isLogin() && "登录账号".equals(toggle.getText().toString()));
    }
}
