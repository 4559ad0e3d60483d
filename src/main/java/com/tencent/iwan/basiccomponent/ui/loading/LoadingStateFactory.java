/*
 * Singleton factory that builds LoadingStateView instances in code. Both builders create the view
 * with null attributes, copy the image, title, tip, refresh text and reload listener into it, then
 * call refreshViews so the children reflect those values. createErrorView fixes the image to the
 * network-error drawable and also shows a toast every time it runs; the static $default helper
 * fills in string defaults before delegating to it.
 */
package com.tencent.iwan.basiccomponent.ui.loading;

import android.content.Context;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.tencent.iwan.basicapi.ui.toast.ToastUtils;
import com.tencent.iwan.basiccomponent.R;

public final class LoadingStateFactory {
    public static final LoadingStateFactory instance = new LoadingStateFactory();

    // Fills in the default for every argument whose bit is set in the mask.
    public static LoadingStateView createErrorViewDefaults$default(
            LoadingStateFactory instance, Context context, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, View.OnClickListener onClickListener, int mask, Object obj) {
        // Bit 1 (the context) has no default; bits 2, 4, 8 and 16 cover the four optional
        // arguments. Example: mask 6 replaces title and tip with the net_error strings, while the
        // refresh text and listener passed in are kept.
        if ((mask & 2) != 0) {
            charSequence = context.getString(R.string.net_error);
        }
        if ((mask & 4) != 0) {
            charSequence2 = context.getString(R.string.net_error_tip);
        }
        if ((mask & 8) != 0) {
            charSequence3 = "刷新";
        }
        if ((mask & 16) != 0) {
            // With a null listener the built view hides its refresh button.
            onClickListener = null;
        }
        return instance.createErrorView(context, charSequence, charSequence2, charSequence3, onClickListener);
    }

    public final LoadingStateView createErrorView(
            Context context, CharSequence charSequence, CharSequence charSequence2,
            CharSequence charSequence3, View.OnClickListener onClickListener) {
        LoadingStateView loadingStateView = new LoadingStateView(context, null, 0);
        LoadingStateView loadingStateView2 = loadingStateView;
        loadingStateView.setImageRes(R.drawable.ic_net_error);
        loadingStateView2.setStateTitle(charSequence);
        loadingStateView2.setStateTip(charSequence2);
        loadingStateView2.setRefreshTip(charSequence3);
        loadingStateView2.setReloadListener(onClickListener);
        loadingStateView2.refreshViews();
        ToastUtils.showToast("获取网络失败");
        return loadingStateView2;
    }

    public final LoadingStateView createStateView(
            Context context, CharSequence charSequence, CharSequence charSequence2,
            CharSequence charSequence3, @DrawableRes Integer num, View.OnClickListener onClickListener) {
        LoadingStateView loadingStateView = new LoadingStateView(context, null, 0);
        LoadingStateView loadingStateView2 = loadingStateView;
        // A null num makes refreshViews leave the image view's drawable unchanged.
        loadingStateView.setImageRes(num);
        loadingStateView2.setStateTitle(charSequence);
        loadingStateView2.setStateTip(charSequence2);
        loadingStateView2.setRefreshTip(charSequence3);
        loadingStateView2.setReloadListener(onClickListener);
        loadingStateView2.refreshViews();
        return loadingStateView2;
    }

    private LoadingStateFactory() {
    }
}
