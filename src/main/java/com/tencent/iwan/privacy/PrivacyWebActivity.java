/*
 * An activity that loads the URL passed in the WEB_URL intent extra and shows the WEB_TITLE text,
 * which the page's own title later replaces. Back moves through the WebView history before it
 * closes the activity, and the back view finishes it at once. Lifecycle, key and touch callbacks
 * wrap the framework calls with instrumentation calls. A missing or empty URL shows an error toast
 * and finishes the activity.
 */
package com.tencent.iwan.privacy;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.iwan.R;
import com.tencent.iwan.basicapi.display.StatusBarHelper;
import com.tencent.iwan.basicapi.ui.toast.ToastUtils;
import com.tencent.iwan.databinding.ActivityPrivacyWebBinding;
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation;
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented;
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine;
import com.tencent.qqlive.module.videoreport.n.b;

@QAPMInstrumented
public final class PrivacyWebActivity extends AppCompatActivity {

    private ActivityPrivacyWebBinding binding;

    /**
     * The field starts as an empty string rather than null, so onCreate can test its length.
     */
    private String url = "";

    public static final Companion Companion = new Companion();

    /**
     * These are the intent extra keys read in onCreate; callers must put the URL and title under
     * these names.
     */
    public static final String WEB_URL = "WEB_URL";
    public static final String WEB_TITLE = "WEB_TITLE";

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        b.a().f(this, ev, false, true);
        // super.dispatchTouchEvent runs between two calls to b.a().f, the second of which receives
        // its result, and that result is returned unchanged.
        boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
        b.a().f(this, ev, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        b.a().e(this, newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, PrivacyWebActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back steps through page history first, so the activity closes only when the WebView has
        // nothing to go back to.
        if (binding.privacyWebView.canGoBack()) {
            binding.privacyWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(PrivacyWebActivity.class.getName());
        super.onRestart();
        QAPMAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(PrivacyWebActivity.class.getName());
        super.onResume();
        QAPMAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(PrivacyWebActivity.class.getName());
        super.onStart();
        QAPMAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(PrivacyWebActivity.class.getName());
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and the create-end calls are the last steps, after
        // the page load or the finish call.
        QAPMTraceEngine.startTracing(PrivacyWebActivity.class.getName());
        super.onCreate(savedInstanceState);

        binding = ActivityPrivacyWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Top padding equal to the status bar height keeps the content below the status bar.
        binding.getRoot().setPadding(0, StatusBarHelper.instance.getStatusBarHeight(getResources()), 0, 0);

        StatusBarHelper.applyToActivityWithDefaults(StatusBarHelper.instance, this, false, 2, null);
        String urlString = getIntent().getStringExtra(WEB_URL);
        // A missing extra becomes an empty string, which the length check below treats as an
        // error.
        url = urlString == null ? "" : urlString;
        String title = getIntent().getStringExtra(WEB_TITLE);

        // A null title leaves the view empty until onReceivedTitle supplies the page title.
        binding.privacyTitleView.setText(title);
        binding.privacyBackView.setOnClickListener(this::onCloseClick);

        binding.privacyWebView.getSettings().setJavaScriptEnabled(true);
        binding.privacyWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title overwrites the one passed in the intent.
                binding.privacyTitleView.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                com.tencent.qqlive.module.videoreport.t.a.c.a.d().i(view, progress);
                super.onProgressChanged(view, progress);
            }
        });

        // Page navigation events go to PrivacyWebClient.
        binding.privacyWebView.setWebViewClient(new PrivacyWebClient());
        if (url.length() > 0) {
            binding.privacyWebView.loadUrl(url);
        } else {
            // With no URL, the toast is shown and finish is called, but the rest of onCreate still
            // runs, including the instrumentation calls below.
            ToastUtils.showToast(getString(R.string.dataError));
            finish();
        }

        QAPMAppInstrumentation.activityCreateEndIns();
        QAPMAppInstrumentation.activityCreateForOnFocusChanged(this);
    }

    private void onCloseClick(View v) {
        this.finish();
        b.a().z(v);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
