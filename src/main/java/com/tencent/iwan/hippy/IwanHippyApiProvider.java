/*
 * Supplies the engine with this app's extensions: seven view controller classes and four native
 * modules. Each module is created lazily by a Provider that captures the engine context handed to
 * getNativeModules. HippyEngineManager passes an instance of this class to the engine in its init
 * parameters. No custom JavaScript modules are added.
 */
package com.tencent.iwan.hippy;

import com.tencent.iwan.hippy.module.HippyAccountModule;
import com.tencent.iwan.hippy.module.HippyBaseModule;
import com.tencent.iwan.hippy.module.HippyKvModule;
import com.tencent.iwan.hippy.report.HippyReportModule;
import com.tencent.mtt.hippy.HippyAPIProvider;
import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.common.Provider;
import com.tencent.mtt.hippy.modules.javascriptmodules.HippyJavaScriptModule;
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase;
import com.tencent.mtt.hippy.uimanager.HippyViewController;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class IwanHippyApiProvider implements HippyAPIProvider {

   @Override
   public List<Class<? extends HippyJavaScriptModule>> getJavaScriptModules() {
      // Returning null contributes no JavaScript module classes of this app's own.
      return null;
   }

   @Override
   public List<Class<? extends HippyViewController<?>>> getControllers() {
      // A new list is built on each call, holding controller classes rather than instances, in the
      // order listed.
      List<Class<? extends HippyViewController<?>>> list = new ArrayList<>();
      list.add(com.tencent.iwan.hippy.view.IwanCustomViewController.class);
      list.add(com.tencent.iwan.hippy.view.GameItemController.class);
      list.add(com.tencent.iwan.hippy.view.GameIconListController.class);
      list.add(com.tencent.iwan.hippy.view.ProgressBarController.class);
      list.add(com.tencent.iwan.hippy.view.ClipRelativeLayoutController.class);
      list.add(com.tencent.iwan.hippy.view.IwanModalHostManager.class);
      list.add(com.tencent.iwan.hippy.view.gradient.GradientController.class);
      return list;
   }

   @Override
   public Map<Class<? extends HippyNativeModuleBase>, Provider<? extends HippyNativeModuleBase>> getNativeModules(
         final HippyEngineContext context) {
      // The context is checked once here, and each factory checks its captured copy again when a
      // module is created.
      Intrinsics.checkNotNullParameter(context, "context");
      // Keys are module classes; each value creates a new module bound to this call's context each
      // time its get runs. HashMap keeps no insertion order.
      Map<Class<? extends HippyNativeModuleBase>, Provider<? extends HippyNativeModuleBase>> map =
            new HashMap<>();
      map.put(HippyBaseModule.class,
            new Provider<HippyNativeModuleBase>() {
               @Override
               public final HippyNativeModuleBase get() {
                  return createBaseModule(context);
               }
            });
      map.put(HippyAccountModule.class,
            new Provider<HippyNativeModuleBase>() {
               @Override
               public final HippyNativeModuleBase get() {
                  return createAccountModule(context);
               }
            });
      // This Provider is typed to the concrete module, unlike the two above; both forms fit the
      // wildcard value type of the map.
      map.put(HippyKvModule.class,
            new Provider<HippyKvModule>() {

               @Override
               public HippyKvModule get() {
                  return createKvModule(context);
               }
            });
      map.put(HippyReportModule.class,
            new Provider<HippyReportModule>() {

               @Override
               public HippyReportModule get() {
                  return createReportModule(context);
               }
            });
      return map;
   }

   /**
    * If the captured context is null, checkNotNullParameter throws and names it "$context".
    */
   private static final HippyNativeModuleBase createBaseModule(HippyEngineContext engineContext) {
      Intrinsics.checkNotNullParameter(engineContext, "$context");
      return new HippyBaseModule(engineContext);
   }

   private static final HippyNativeModuleBase createAccountModule(
         HippyEngineContext engineContext) {
      Intrinsics.checkNotNullParameter(engineContext, "$context");
      return new HippyAccountModule(engineContext);
   }

   private static final HippyKvModule createKvModule(HippyEngineContext engineContext) {
      Intrinsics.checkNotNullParameter(engineContext, "$context");
      return new HippyKvModule(engineContext);
   }

   private static final HippyReportModule createReportModule(HippyEngineContext engineContext) {
      Intrinsics.checkNotNullParameter(engineContext, "$context");
      return new HippyReportModule(engineContext);
   }
}
