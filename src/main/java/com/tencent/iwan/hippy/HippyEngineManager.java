/*
 * Keeps one process-wide Hippy engine and forwards account login changes into its JavaScript side.
 * init builds the engine once from a context, a debug host and port, and adapters for images, HTTP
 * and exceptions, then subscribes the shared login listener. Further init calls are ignored until
 * destroy tears the engine down, unsubscribes the listener and clears the field. Native events
 * reach JavaScript only through sendNativeEvent, which walks from the engine to its
 * EventDispatcher and silently drops the event if any link is null.
 */
package com.tencent.iwan.hippy;

import android.app.Application;
import android.content.Context;

import com.tencent.iwan.account.callback.LoginAdapter;
import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.hippy.adapter.IwanHttpAdapter;
import com.tencent.iwan.hippy.adapter.IwanImageLoader;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.service.IDebugService;
import com.tencent.mtt.hippy.HippyAPIProvider;
import com.tencent.mtt.hippy.HippyEngine;
import com.tencent.mtt.hippy.HippyEngineContext;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.HippyModuleManager;
import com.tencent.mtt.hippy.modules.javascriptmodules.EventDispatcher;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.raft.raftframework.RAApplicationContext;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class HippyEngineManager {

   /**
    * The constructor is private, so this is the only instance, and the static login listener
    * reaches sendNativeEvent through it.
    */
   public static final HippyEngineManager instance = new HippyEngineManager();
   /**
    * Static, and null before init and after destroy; getEngine returns it unchecked, so every
    * caller must handle null.
    */
   private static HippyEngine engine;

   private HippyEngineManager() {
   }

   public final HippyEngine getEngine() {
      return engine;
   }

   public final void init(Context application, String ip, String port,
         boolean debugModel) {
      Intrinsics.checkNotNullParameter(application, "application");
      Intrinsics.checkNotNullParameter(ip, "ip");
      Intrinsics.checkNotNullParameter(port, "port");
      // A second init before destroy is a no-op, so new host, port or debug arguments take effect
      // only after destroy, and the login listener is not added twice.
      if (engine != null) {
         return;
      }
      HippyEngine.EngineInitParams params = new HippyEngine.EngineInitParams();
      params.context = application;
      params.imageLoader = new IwanImageLoader(application);
      params.httpAdapter = new IwanHttpAdapter();
      // Host and port are joined with a colon, so "localhost" and "38989" give "localhost:38989".
      params.debugServerHost = ip + ":" + port;
      params.debugMode = debugModel;
      params.enableLog = AppContext.isDebug();
      params.coreJSAssetsPath = "vendor.android.js";
      params.exceptionHandler = new HippyExceptionLogger();
      List<HippyAPIProvider> list = new ArrayList<>();
      list.add(new IwanHippyApiProvider());
      params.providers = list;
      engine = HippyEngine.create(params);
      // The listener is registered only on the path that creates an engine; destroy removes it
      // again.
      LoginControllerLocator.getController().addLoginListener(accountListener);

   }

   // Bits of mask select the default value for ip (2), port (4) and debugModel (8).
   public static void initDefaults(HippyEngineManager manager, Context application,
         String ip, String port, boolean debugModel, int mask, Object unused) {
      // Example: mask 6 with debugModel true calls init(application, "localhost", "38989", true),
      // because bit 8 is clear and the caller's flag is kept.
      manager.init(application, (mask & 2) != 0 ? "localhost" : ip,
            (mask & 4) != 0 ? "38989" : port, (mask & 8) != 0 ? false : debugModel);
   }

   public final void initDebug(Application application) {
      Intrinsics.checkNotNullParameter(application, "application");
      // Debug mode needs both the stored debug switch and AppContext.isDebug(). Unboxing throws if
      // the stored value is null.
      boolean debugModel =
            (Boolean) RAApplicationContext.getGlobalContext().getService(IDebugService.class)
                  .hippyDebugKV().get() && AppContext.isDebug();
      // Host and port are fixed here, so only the debug flag varies between calls.
      init(application, "localhost", "38989", debugModel);
   }


   /**
    * The engine is torn down before the listener is removed and the field cleared; removal and
    * clearing run even when no engine exists, and afterwards getEngine returns null so the next
    * init builds a fresh engine.
    */
   public final void destroy() {
      HippyEngine current = engine;
      if (current != null) {
         current.destroyEngine();
      }
      LoginControllerLocator.getController().removeLoginListener(accountListener);
      engine = null;
   }

   /**
    * Both callbacks send "ACCOUNT_EVENT" with "login" set to true or false and the account type;
    * while no engine exists the event is dropped.
    */
   private static final LoginAdapter accountListener = new LoginAdapter() {
      @Override
      public void onLoginComplete(int type, IVBLoginBaseAccountInfo user) {
         HippyMap param = new HippyMap();
         param.pushBoolean("login", true);
         param.pushInt("type", type);
         instance.sendNativeEvent("ACCOUNT_EVENT", param);
      }

      @Override
      public void onSessionExpired(int type) {
         HippyMap param = new HippyMap();
         param.pushBoolean("login", false);
         param.pushInt("type", type);
         instance.sendNativeEvent("ACCOUNT_EVENT", param);
      }
   };

   public final void sendNativeEvent(String type, HippyMap param) {
      Intrinsics.checkNotNullParameter(type, "type");
      // This local reads the static field, so every instance sees the same engine; nothing is
      // queued when a link in the chain is null.
      HippyEngine engine = this.engine;
      EventDispatcher jsModule;
      if (engine != null) {
         HippyEngineContext engineCtx = engine.getEngineContext();
         if (engineCtx != null) {
            HippyModuleManager moduleMgr = engineCtx.getModuleManager();
            if (moduleMgr != null) {
               jsModule = moduleMgr.getJavaScriptModule(EventDispatcher.class);
               if (jsModule != null) {
                  jsModule.receiveNativeEvent(type, param);
               }
            }

         }
      }
   }

   // Bit 2 of mask selects a null param.
   public static void sendNativeEventDefaults(HippyEngineManager manager,
         String type, HippyMap param, int mask, Object unused) {
      // With bit 2 set, the caller's param is discarded and null is passed on.
      if ((mask & 2) != 0) {
         param = null;
      }

      manager.sendNativeEvent(type, param);
   }


}
