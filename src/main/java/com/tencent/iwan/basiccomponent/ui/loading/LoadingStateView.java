/*
 * Frame layout that shows an error or empty state: an image, a title, a tip and an optional
 * refresh button, inflated from reload_layout. Setters only store values, except
 * setReloadListener, which also re-renders; refreshViews copies the stored values into the child
 * views. Clicks on the refresh button pass a network check before reaching the reload listener,
 * and clicks on the whole view go to the same reporting call the button makes afterwards.
 */
package com.tencent.iwan.basiccomponent.ui.loading;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.tencent.iwan.basicapi.device.ViewExtKt;
import com.tencent.iwan.basicapi.ui.toast.ToastUtils;
import com.tencent.iwan.basiccomponent.R;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import java.util.Objects;

public final class LoadingStateView extends FrameLayout {

    private OnClickListener reloadListener;

    /**
     * These defaults stay in effect until a setter replaces them; refreshViews applies whatever is
     * stored.
     */
    private CharSequence stateTitle = "网络异常";

    private CharSequence stateTip = "加载失败请重试";

    private CharSequence refreshTip = "刷新";

    private @DrawableRes Integer imageRes = R.drawable.ic_net_error;
    private TextView tipText;
    private TextView titleText;
    private ImageView imageView;
    private TextView refreshView;

    public final void refreshViews() {
        titleText.setText(stateTitle);
        // Title and tip are hidden when null or empty rather than shown blank.
        ViewExtKt.setVisible(titleText, !(stateTitle == null || stateTitle.length() == 0));
        tipText.setText(stateTip);
        ViewExtKt.setVisible(tipText, !(stateTip == null || stateTip.length() == 0));
        Integer imageRes = this.imageRes;
        // A null imageRes skips this step, so the previously set drawable stays.
        if (imageRes != null) {
            int _res = imageRes.intValue();
            imageView.setImageDrawable(getResources().getDrawable(_res));
        }
        // The button appears only when a listener exists and the text is non-empty; a null
        // listener hides it even when text is set.
        if (this.reloadListener != null && !TextUtils.isEmpty(refreshTip)) {
            ViewExtKt.show(refreshView);
            // A new click listener is attached on every refresh, replacing the previous one.
            refreshView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    QAPMActionInstrumentation.onClickEventEnter(view, this);
                    // While the tip is still the default literal, NetworkUtils.isNetworkAvailable()
                    // gates the reload: if it returns false, a toast is shown instead of calling the
                    // listener. A custom tip always reaches the listener.
                    if (Objects.equals(LoadingStateView.this.getRefreshTip(), "刷新") && !com.tencent.qqlive.utils.NetworkUtils.isNetworkAvailable()) {
                        ToastUtils.showToast("获取网络失败");
                    } else {
                        // Read at click time rather than captured, so the current field value is
                        // used.
                        OnClickListener reloadListener = LoadingStateView.this.getReloadListener();
                        if (reloadListener != null) {
                            reloadListener.onClick(view);
                        }
                    }
                    // Reporting runs after either branch, including the toast case.
                    com.tencent.qqlive.module.videoreport.n.b.a().z(view);
                    QAPMActionInstrumentation.onClickEventExit();
                }
            });
            refreshView.setText(refreshTip);
        } else {
            ViewExtKt.hide(refreshView);
        }
    }

    public final Integer getImageRes() {
        return imageRes;
    }

    public final CharSequence getRefreshTip() {
        return this.refreshTip;
    }

    public final OnClickListener getReloadListener() {
        return this.reloadListener;
    }

    public final CharSequence getStateTip() {
        return this.stateTip;
    }

    public final CharSequence getStateTitle() {
        return this.stateTitle;
    }

    public final void setImageRes(Integer imageRes) {
        this.imageRes = imageRes;
    }

    public final void setRefreshTip(CharSequence charSequence) {
        this.refreshTip = charSequence;
    }

    public final void setReloadListener(OnClickListener onClickListener) {
        this.reloadListener = onClickListener;
        // Re-renders immediately; the other setters need an explicit refreshViews call afterwards.
        refreshViews();
    }

    public final void setStateTip(CharSequence charSequence) {
        this.stateTip = charSequence;
    }

    public final void setStateTitle(CharSequence charSequence) {
        this.stateTitle = charSequence;
    }


    public LoadingStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are looked up right after inflation because refreshViews dereferences all four
        // fields.
        LayoutInflater.from(context).inflate(R.layout.reload_layout, this);
        tipText = findViewById(R.id.reloadText);
        titleText = findViewById(R.id.reloadTitle);
        imageView = findViewById(R.id.reloadImg);
        refreshView = findViewById(R.id.reloadRefresh);
        // Clicks on the root view itself are only reported and trigger no reload.
        setOnClickListener(LoadingStateView::reportClick);
    }

    private static void reportClick(View it) {
        com.tencent.qqlive.module.videoreport.n.b.a().z(it);
    }
}
