/*
 * Base activity that sends finish, back press, creation and orientation changes through optional
 * proxies and keeps track of the current screen orientation. The OEM, configuration and go-home
 * proxies are static, so one registration applies to every instance. onCreate runs the OEM proxy
 * before the superclass setup and then records the orientation. onConfigurationChanged reports the
 * old and new orientation before it updates the stored value.
 */
package com.tencent.iwan.basiccomponent.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.tencent.iwan.basicapi.display.StatusBarHelper;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.injector.log.Logger2;
import com.tencent.iwan.log.IWanLog;
import com.tencent.qqlive.module.videoreport.n.b;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class CommonActivity extends EventActivity {
    /**
     * These static hooks are shared by all instances; each stays null until its setter is called,
     * and a null hook is skipped.
     */
    private static OEMProxy oemProxy;
    private static ConfigurationChangedProxy configurationChangedProxy;
    private static GoHomeProxy goHomeProxy;
    private int currentOrientation;
    /**
     * Per-instance back handler; when it returns true, the default back behaviour does not run.
     */
    private CommonActivity.BackPressProxy backPressProxy;

    public static void setConfigurationChangedProxy(ConfigurationChangedProxy proxy) {
        configurationChangedProxy = proxy;
    }

    public static void setGoHomeProxy(GoHomeProxy proxy) {
        goHomeProxy = proxy;
    }

    public static void setOEMProxy(OEMProxy proxy) {
        oemProxy = proxy;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        try {
            // Exceptions from the platform dump are logged, not propagated.
            super.dump(prefix, fd, writer, args);
        } catch (Exception e) {
            IWanLog.errorOf("CommonActivity", e);
        }
    }

    @Override
    public void finish() {
        if (goHomeProxy != null) {
            // The go-home hook runs on every finish call, before the activity actually finishes.
            goHomeProxy.onGoHome(this);
        }
        super.finish();
    }

    public CommonActivity.BackPressProxy getBackPressProxy() {
        return this.backPressProxy;
    }

    public int getCurrentOrientation() {
        return this.currentOrientation;
    }

    @Override
    public void onBackPressed() {
        if (this.backPressProxy == null || !this.backPressProxy.handleBackPress()) {
            try {
                // Exceptions from the default back handling are swallowed.
                super.onBackPressed();
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (configurationChangedProxy != null) {
            // This must run before the field is overwritten below, so the proxy gets the previous
            // value as beforeOrientation.
            configurationChangedProxy.onOrientationChanged(this, this.currentOrientation, newConfig.orientation);
        }

        this.currentOrientation = newConfig.orientation;

        b.a().e(this,newConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This begin pairs with the end in onResume; both are skipped unless this is a debug build.
        if (AppContext.isDebug()) {
            Logger2.beginWithTag("page_activity", this.getClass().getSimpleName(), "onCreate()");
        }

        if (oemProxy != null) {
            // This runs before super.onCreate, and therefore before the superclass page
            // registration.
            oemProxy.onCreate(this);
        }

        super.onCreate(savedInstanceState);
        // Seeds the orientation so the first configuration change reports a real previous value
        // instead of 0.
        this.currentOrientation = this.getResources().getConfiguration().orientation;


        StatusBarHelper.instance.makeStatusBarTransparent(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppContext.isDebug()) {
            Logger2.end("page_activity", this.getClass().getSimpleName(), "onResume()");
        }
    }

    public void setBackPressProxy(CommonActivity.BackPressProxy backPressProxy) {
        this.backPressProxy = backPressProxy;
    }

    public interface OEMProxy {
        void onCreate(Activity activity);
    }

    public interface ConfigurationChangedProxy {
        void onOrientationChanged(Activity activity, int beforeOrientation, int currentOrientation);
    }

    public interface GoHomeProxy {
        void onGoHome(Activity activity);
    }

    public interface BackPressProxy {
        boolean handleBackPress();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The call before dispatch passes false and true; the call after passes the real dispatch
        // result and false, and that result is returned unchanged.
        b.a().f(this,ev,false,true);

        boolean result = super.dispatchTouchEvent(ev);

        b.a().f(this,ev,result,false);
        return result;
    }
}
