/*
 * Configures AppContext, registers AppDelegate and installs the DoraemonKit debug tool.
 * registerDelegates fills AppContext's static fields before calling init. onCreate builds a
 * one-item kit list and sets a FrameworkAdapter over AppRouter as the web-door callback, so
 * entered URLs open through AppRouter.openUrl. QAPM calls wrap onCreate and attachBaseContext.
 */
package com.tencent.iwan.app;

import android.content.Context;

import com.didichuxing.doraemonkit.DoraemonKit;
import com.didichuxing.doraemonkit.kit.AbstractKit;
import com.tencent.iwan.R;
import com.tencent.iwan.application.AppDelegate;
import com.tencent.iwan.basicapi.BasicApplication;
import com.tencent.iwan.framework.AppRouter;
import com.tencent.iwan.injector.AppContext;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;

import java.util.ArrayList;

@QAPMInstrumented
public class IWanApplicaiton extends BasicApplication {

    @Override
    protected void registerDelegates() {
        // The debug flag is cleared first, and the fields are assigned before init, so init runs with all
        // of them already set.
        AppContext.setDebug(false);
        AppContext.versionCode = 1074;
        AppContext.versionName = "2.7.4";
        AppContext.label = "c05cbb88-d5c6-4961-baa9-73833a7796e4";
        AppContext.defaultId = "2022-04-11-16-45-46__aeaaadcd";
        AppContext.INSTANCE.init(this);
    }

    @Override
    protected void addApplicationDelegates() {
        addDelegate(AppDelegate.class);
    }

    @Override
    public void onCreate() {
        // Begin and end calls wrap super.onCreate and the kit install, so both fall inside the
        // measured span.
        QAPMAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        // The list holds a single anonymous kit under the app's name and icon, with no work of
        // its own.
        ArrayList<AbstractKit> arrayList = new ArrayList<>();
        arrayList.add(new AbstractKit() {
            @Override
            public int getName() {
                return R.string.app_name;
            }

            @Override
            public int getIcon() {
                return R.drawable.ic_launcher;
            }

            @Override
            public void onAppInit(Context context) {
            }
        });
        AppRouter appRouter = AppRouter.INSTANCE;
        // Set before install; the adapter forwards each web-door URL with its context to
        // AppRouter.openUrl.
        DoraemonKit.setWebDoorCallback(new FrameworkAdapter(appRouter));
        DoraemonKit.install(this, arrayList);
        QAPMAppInstrumentation.applicationCreateEndIns();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The same begin and end calls wrap attaching the base context.
        QAPMAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        QAPMAppInstrumentation.attachBaseContextEndIns();
    }
}
