/*
 * Shows one Hippy component inside a layered fragment, using the shared engine held by
 * HippyEngineManager. initData resolves the component name, and initViews shows loading and starts
 * the engine. The engine's init callback loads "index.bundle" into a root view, which is added to
 * the content container, or a retry view is shown on failure. Retry clicks and debug-switch
 * changes both restart the engine, and that destroys the shared engine for every screen before
 * rebuilding it. Back presses and configuration changes are forwarded to the engine, and this
 * fragment's module is destroyed along with its view.
 */
package com.tencent.iwan.hippy.component;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.viewbinding.ViewBinding;

import com.tencent.iwan.basicapi.ui.toast.ToastUtils;
import com.tencent.iwan.basiccomponent.fragment.BaseLayerFragment;
import com.tencent.iwan.hippy.HippyEngineManager;
import com.tencent.iwan.injector.log.Logger2;
import com.tencent.iwan.log.IWanLog;
import com.tencent.iwan.service.IDebugService;
import com.tencent.mtt.hippy.HippyEngine;
import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.HippyRootView;
import com.tencent.mtt.hippy.common.HippyJsException;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.HippyModuleManager;
import com.tencent.mtt.hippy.modules.javascriptmodules.EventDispatcher;
import com.tencent.qqlive.module.videoreport.n.b;
import com.tencent.raft.raftframework.RAApplicationContext;

import kotlin.jvm.internal.Intrinsics;

public class SimpleHippyFragment extends BaseLayerFragment<ViewBinding> {

   /**
    * An empty name means none was given; initData reports it.
    */
   private String componentName = "";
   /**
    * Wall-clock time of the previous back press in milliseconds, 0 at first; it drives the
    * two-second window in handleBackPressed.
    */
   private long lastBackPressTime;
   /**
    * Set by onEngineInitResult; null until a module loads, or when no engine exists. onDestroyView
    * hands it to the engine.
    */
   private HippyRootView hippyRootView;

   public final String getComponentName() {
      return componentName;
   }

   public final void setComponentName(String string) {
      Intrinsics.checkNotNullParameter(string, "<set-?>");
      componentName = string;
   }

   @Override
   public ViewBinding createViewBinding() {
      return null;
   }

   /**
    * destroy clears the static engine, so the null check in initHippyEngine builds a new one that
    * reads the current debug switch.
    */
   protected final void restartHippyEngine() {
      showLoading();
      HippyEngineManager.instance.destroy();
      initHippyEngine();
   }

   @Override
   public void initData() {
      Bundle bundle = getArguments();
      String componentName =
            bundle == null ? null : bundle.getString("hippy_component_name");
      if (componentName == null) {
         componentName = this.componentName;
      }
      this.componentName = componentName;
      // An empty name only logs and shows a toast; initViews still goes on to load the module.
      if (this.componentName.length() == 0) {
         IWanLog.error(getTagName(), "componentName can`t be null");
         ToastUtils.showToast("componentName 参数异常");
      }
   }

   @Override
   protected void initViews() {
      showLoading();
      initHippyEngine();
      // LiveData calls the observer on each change while the fragment is active, and also on
      // observe if a value is already held, which restarts the engine right after the first init.
      RAApplicationContext.getGlobalContext().getService(IDebugService.class)
            .hippyDebugLiveData()
            .observe(this, (observer) -> {
               restartHippyEngine();
            });
   }

   protected final void showRetryView() {
      showError(view -> onRetryClick(this, view));
   }

   private final void initHippyEngine() {
      // A new engine is built only when none exists and a host activity with an application is
      // available; otherwise the engine stays null and nothing below runs.
      if (HippyEngineManager.instance.getEngine() == null) {
         Activity activity = getHostActivity();
         if (activity != null) {
            Application it = activity.getApplication();
            if (it != null) {
               HippyEngineManager.instance.initDebug(it);
            }
         }
      }
      HippyEngine engine = HippyEngineManager.instance.getEngine();
      if (engine != null) {
         // initEngine is called on every pass, even for an engine that already existed; the result
         // goes to onEngineInitResult.
         engine.initEngine((status, message) -> {
            onEngineInitResult(this, status, message);
         });
      }
   }

   @Override
   public boolean handleBackPressed() {
      HippyEngine engine = HippyEngineManager.instance.getEngine();
      // The engine receives a callback that performs the activity's default back; with no engine
      // the result is false.
      boolean back = engine != null ? engine.onBackPressed(() -> {
         performActivityBack(this);
      }) : false;
      long curTime = System.currentTimeMillis();
      // Example: a handled press at 10000 ms followed by one at 11500 ms gives 1500, which is
      // under 2000, so the second returns false; the time is recorded on every press, handled or
      // not.
      back = back && curTime - lastBackPressTime >= 2000L;
      lastBackPressTime = curTime;
      return back;
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      Intrinsics.checkNotNullParameter(newConfig, "newConfig");
      super.onConfigurationChanged(newConfig);
      // A fixed "rotate" payload is sent through the same null-checked chain as sendNativeEvent,
      // and it is dropped if any link is missing.
      HippyMap param = new HippyMap();
      param.pushString("result", "hello i am from native");
      HippyEngine engine = HippyEngineManager.instance.getEngine();
      EventDispatcher jsModule = null;
      HippyModuleManager moduleMgr;
      if (engine != null) {
         HippyEngineContext engineCtx = engine.getEngineContext();
         if (engineCtx != null) {
            moduleMgr = engineCtx.getModuleManager();
            if (moduleMgr != null) {
               jsModule = moduleMgr.getJavaScriptModule(EventDispatcher.class);
               if (jsModule != null) {
                  jsModule.receiveNativeEvent("rotate", param);
                  return;
               }
            }
         }
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      HippyEngine engine = HippyEngineManager.instance.getEngine();
      if (engine != null) {
         // Only this fragment's module is destroyed; the shared engine stays alive, and
         // hippyRootView may be null here.
         engine.destroyModule(hippyRootView);
      }
   }

   private static final void performActivityBack(SimpleHippyFragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      ComponentActivity activity = fragment.getHostActivity();
      if (activity != null) {
         activity.onBackPressed();
      }
   }

   private static final void onEngineInitResult(SimpleHippyFragment fragment,
         HippyEngine.EngineInitStatus statusCode, String msg) {
      // On failure the retry view is shown and nothing is loaded.
      if (statusCode != HippyEngine.EngineInitStatus.STATUS_OK) {
         fragment.showRetryView();
         IWanLog.error("MyActivity", "hippy engine init failed code:" + statusCode.name() +
               ", msg=" + msg);
      } else {
         Logger2.begin("hippy loadModule");
         HippyEngine.ModuleLoadParams loadParams = new HippyEngine.ModuleLoadParams();
         loadParams.context = fragment.getHostActivity();
         loadParams.componentName = fragment.getComponentName();
         // The bundle is read from assets, since jsFilePath is null.
         loadParams.jsAssetsPath = "index.bundle";
         loadParams.jsFilePath = null;
         loadParams.jsParams = new HippyMap();
         loadParams.jsParams.pushString("msgFromNative",
               "Hi js developer, I come from native code!");
         HippyEngine engine = HippyEngineManager.instance.getEngine();
         // loadModule returns the root view at once; onLoadCompleted may still show the retry view
         // later, after that view has been added.
         fragment.hippyRootView =
               engine == null ? null : engine.loadModule(loadParams, new HippyEngine.ModuleListener() {
                  @Override
                  public boolean onJsException(HippyJsException exception) {
                     IWanLog.logThrowable(exception);
                     return false;
                  }

                  @Override
                  public void onLoadCompleted(HippyEngine.ModuleLoadStatus loadStatus,
                        String loadMessage, HippyRootView rootView) {
                     Logger2.end("hippy loadModule", "", "statusCode=" + loadStatus.name() +
                           "&msg=" + loadMessage);
                     if (loadStatus != HippyEngine.ModuleLoadStatus.STATUS_OK) {
                        fragment.showRetryView();
                     }
                  }
               });
         if (fragment.hippyRootView != null) {
            // The view is added before loading completes, and a null result shows the retry view
            // instead.
            fragment.getContentContainer().addView(fragment.hippyRootView);
         }
         if (fragment.hippyRootView == null) {
            fragment.showRetryView();
         }
      }
   }

   private static final void onRetryClick(SimpleHippyFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.restartHippyEngine();
      b.a().z(view);
   }

}
