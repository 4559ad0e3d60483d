/*
 * Builds the debug screen. It has a switch that picks the network environment, a switch that
 * rebuilds the Hippy engine with or without debug mode, a field and button that open a Hippy
 * component by name, and a text block of account and device identifiers. onCreate calls initPage,
 * which wires the network switch, then runs initDebugSection and showAppInfo. Switch and field
 * state is read from persisted key-values before any listener is attached. initHippyEngine updates
 * the status text and button enablement when engine startup reports back. The lifecycle and key
 * overrides wrap the base calls with QAPM instrumentation.
 */
package com.tencent.iwan.debug.entry;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

import com.tencent.iwan.basicapi.ui.toast.ToastUtils;
import com.tencent.iwan.basiccomponent.activity.BaseLayerActivity;
import com.tencent.iwan.basiccomponent.activity.ContainActivity;
import com.tencent.iwan.basiccomponent.blur.BlurTransformation;
import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.debug.databinding.ActivityDebugBinding;
import com.tencent.iwan.hippy.HippyEngineManager;
import com.tencent.iwan.hippy.component.SimpleHippyFragment;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.kv.value.StringKvValue;
import com.tencent.iwan.log.IWanLog;
import com.tencent.iwan.proxy.BusinessConfig;
import com.tencent.iwan.proxy.ServiceRegistry;
import com.tencent.iwan.service.IAppService;
import com.tencent.mtt.hippy.HippyEngine;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;
import com.tencent.qqlive.module.videoreport.n.b;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.raft.raftframework.RAApplicationContext;

@QAPMInstrumented
public final class DebugActivity extends BaseLayerActivity<ActivityDebugBinding> {

    /**
     * Tag for the debug log line written in showAppInfo.
     */
    private final String pageTag = DebugActivity.class.getSimpleName();

    /**
     * Persisted component name under key hippyNameKV; read to prefill the input only when a value
     * has been stored.
     */
    private final StringKvValue nameKv = new StringKvValue("hippyNameKV", "demo");
    /**
     * Resolved once when the activity is constructed; supplies the network type and the qimei
     * value.
     */
    private final IAppService appService = RAApplicationContext.getGlobalContext().getService(IAppService.class);

    private void initDebugSection() {
        final DebugActivity activity = this;
        final SwitchCompat hippyDebugSwitch = getBinding().hippyDebugSwitch;
        // Restores the saved debug state before the listener is attached, so this setChecked does
        // not trigger an engine rebuild.
        hippyDebugSwitch.setChecked(DebugHelper.INSTANCE.getHippyDebugKv().get());
        // Starts the current engine so the status text reflects it as soon as the page opens.
        initHippyEngine();

        hippyDebugSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getBinding().hippyInitStatusText.setText("初始化中...");
            // The old engine is destroyed before a new one is configured with the switch's debug
            // state. The state is then persisted and published, and only after that is the new
            // engine started.
            HippyEngineManager.instance.destroy();
            // 掩码 6：第 2、3 个参数取默认值
            HippyEngineManager.initDefaults(HippyEngineManager.instance, AppContext.getApplication(), null,
                null, isChecked, 6, null);
            DebugHelper.INSTANCE.getHippyDebugKv().write(isChecked);
            DebugHelper.INSTANCE.getHippyDebugLiveData().setValue(isChecked);
            initHippyEngine();

            // 上报开关切换
            b.a().g(buttonView, isChecked);
        });

        if (nameKv.exists()) {
            // Appends rather than replaces, so the stored name follows any text already in the
            // field.
            getBinding().componentNameInput.getText().append(nameKv.get());
        }
        getBinding().hippyDebugPageText.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            String componentName = getBinding().componentNameInput.getText().toString();
            // An empty name only shows a toast and starts nothing; whitespace-only text is not
            // empty and is passed through as the name.
            if (componentName.isEmpty()) {
                ToastUtils.showToast("请输入componentName");
            } else {
                // The Hippy fragment receives the name under the bundle key hippy_component_name.
                bundle.putString("hippy_component_name", componentName);
                ContainActivity.Companion.start(activity, SimpleHippyFragment.class, bundle);
            }
            // 上报点击
            b.a().z(v);
        });
    }

    private void initPage() {
        SwitchCompat netDebugSwitch = getBinding().netDebugSwitch;
        // The stored type may be null, and the check avoids unboxing it; only the value 1 turns
        // the switch on, so null, 0 or any other number leaves it off.
        Integer netType = appService.getNetType().get();
        netDebugSwitch.setChecked(netType != null && netType == 1);
        getBinding().netDebugSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Writes 1 when checked and 0 otherwise; DebugFloatService reads the same value to
            // label its overlay as online (0) or test (1).
            appService.getNetType().write(isChecked ? 1 : 0);

            // 上报开关切换
            b.a().g(buttonView, isChecked);
        });

        initDebugSection();
        showAppInfo();

        getBinding().iwanImageView.setTransformation(new BlurTransformation());
        getBinding().iwanImageView.setImageURI("http://img.example/newsapp_ls/0/3211958160/0");
    }

    private void initHippyEngine() {
        final DebugActivity activity = this;
        // Taken before initEngine so the logged cost covers startup up to the callback; for
        // example, a start at 1000 ms and a callback at 1350 ms logs init time cost:350.
        long startTime = System.currentTimeMillis();
        HippyEngine engine = HippyEngineManager.instance.getEngine();
        // With no engine nothing is started, and the status text keeps its previous value, such as
        // the in-progress text set by the switch listener.
        if (engine != null) {
            engine.initEngine((statusCode, msg) -> {
                String logText = "init time cost:" + (System.currentTimeMillis() - startTime);
                Log.i("hippy", logText);
                ToastUtils.showToast(logText);
                // Any status other than STATUS_OK disables the open-page text, so its click
                // listener cannot launch a component on a failed engine.
                if (statusCode != HippyEngine.EngineInitStatus.STATUS_OK) {
                    Log.e("Hippy", "errorCode:" + statusCode + "\t" + msg);
                    activity.getBinding().hippyInitStatusText.setText("初始化失败");
                    activity.getBinding().hippyDebugPageText.setEnabled(false);
                } else {
                    activity.getBinding().hippyInitStatusText.setText("已初始化");
                    activity.getBinding().hippyDebugPageText.setEnabled(true);
                }
            });
        }
    }

    private void showAppInfo() {
        final IVBLoginBaseAccountInfo accountInfo = LoginControllerLocator.getController().getLoginAccountInfo();
        // Without a login account, each account line reads null, because appending a null String
        // writes the text null; qimei, omgId and GUID are appended regardless.
        StringBuilder infoBuilder = new StringBuilder("-----------app info-----------\n")
            .append("appId:").append(accountInfo == null ? null : accountInfo.getAppId()).append("\n")
            .append("openId:").append(accountInfo == null ? null : accountInfo.getOpenId()).append("\n")
            .append("qimei:").append(appService.getQImei()).append("\n")
            .append("access_token:").append(accountInfo == null ? null : accountInfo.getAccessToken()).append("\n")
            .append("videoUserId:").append(accountInfo == null ? null : accountInfo.getVideoUserId()).append("\n")
            .append("vusession:").append(accountInfo == null ? null : accountInfo.getVideoSessionKey()).append("\n");

        BusinessConfig businessConfig = ServiceRegistry.getInstance(BusinessConfig.class);
        infoBuilder.append("omgId:").append(businessConfig.getOmgId()).append("\n")
            .append("GUID:").append(businessConfig.getGuid()).append("\n");

        final String info = infoBuilder.toString();
        // 日志中隐去 access_token 与 vusession
        IWanLog.debug(pageTag, info.replaceAll("(access_token|vusession):[^\n]*", "$1:***"));
        getBinding().appInfoText.setText(info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the traced span covers base setup and initPage;
        // the two calls after initPage mark creation finished.
        QAPMTraceEngine.startTracing(DebugActivity.class.getName());
        super.onCreate(savedInstanceState);
        setIWanTitle("debug");
        initPage();
        QAPMAppInstrumentation.activityCreateEndIns();
        QAPMAppInstrumentation.activityCreateForOnFocusChanged(this);
    }

    @Override
    public ActivityDebugBinding getViewBinding() {
        return ActivityDebugBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 事件上报 - super 前后各上报一次触摸事件
        b.a().f(this,event,false,true);
        boolean result = super.dispatchTouchEvent(event);
        b.a().f(this,event,result,false);

        return result;
    }

    @Override
    public String getPageId() {
        return "debug_page";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 上报配置变化
        b.a().e(this,newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Instrumentation is recorded before delegating, and the base result is returned
        // unchanged.
        QAPMActionInstrumentation.onKeyDownAction(keyCode, DebugActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end markers bracket super.onRestart, so the measured span is the base class's
        // restart work; onResume follows the same pattern.
        QAPMAppInstrumentation.activityRestartBeginIns(DebugActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(DebugActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told of the start before super.onStart, and of the stop before
        // super.onStop.
        QAPMApplicationStateMonitor.getInstance().activityStarted(DebugActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(DebugActivity.class.getName());
        super.onStop();
    }
}
