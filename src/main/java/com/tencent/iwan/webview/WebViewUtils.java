/*
 * Type-tests a view against the two custom web view classes so hit-test and touch-point queries
 * work on either core. Each query tries the system class first and then the Mtt class. Any other
 * view, including null, gets null, or 0 for the type query.
 */
package com.tencent.iwan.webview;

import android.graphics.Point;
import android.view.View;
import android.webkit.WebView;

import com.tencent.qqlive.module.jsapi.webview.CustomMttWebView;
import com.tencent.qqlive.module.jsapi.webview.CustomSysWebView;

public class WebViewUtils {


    // 强制转换成 Mtt WebView
    public static CustomMttWebView asMttWebView(View v) {
        // instanceof is false for null, so a null view yields null without throwing.
        if (v instanceof CustomMttWebView) {
            return (CustomMttWebView) v;
        } else {
            return null;
        }
    }

    // 强制转换成 Sys WebView
    public static CustomSysWebView asSysWebView(View v) {
        if (v instanceof CustomSysWebView) {
            return (CustomSysWebView) v;
        } else {
            return null;
        }
    }

    /**
     * 取出长按位置资源的 extra 信息（如资源url）
     */
    public static String getHitTestExtra(View webView) {
        // Returns null when the view is neither custom class or when no hit-test result is
        // available.
        WebView sysWebView = asSysWebView(webView);
        if (null != sysWebView) {
            WebView.HitTestResult result = sysWebView.getHitTestResult();
            if (null != result) {
                return result.getExtra();
            }
            return null;
        } else {
            com.tencent.smtt.sdk.WebView mttWebView = asMttWebView(webView);
            if (null != mttWebView) {
                com.tencent.smtt.sdk.WebView.HitTestResult mttResult = mttWebView.getHitTestResult();
                if (null != mttResult) {
                    return mttResult.getExtra();
                }
            }
        }

        return null;
    }


    /**
     * 取出长按位置的 HitTestResult 类型
     * @see android.webkit.WebView.HitTestResult#UNKNOWN_TYPE
     * @see android.webkit.WebView.HitTestResult#EDIT_TEXT_TYPE
     * @see android.webkit.WebView.HitTestResult#SRC_ANCHOR_TYPE
     */
    public static int getHitTestType(View webView) {
        // Every miss returns 0, the same value as android.webkit's HitTestResult.UNKNOWN_TYPE.
        WebView sysWebView = asSysWebView(webView);

        if (null != sysWebView) {
            WebView.HitTestResult result = sysWebView.getHitTestResult();
            if (null != result) {
                return result.getType();
            }
            return 0;
        } else {
            com.tencent.smtt.sdk.WebView mttWebView = asMttWebView(webView);
            if (null != mttWebView) {
                com.tencent.smtt.sdk.WebView.HitTestResult mttResult = mttWebView.getHitTestResult();
                if (null != mttResult) {
                    return mttResult.getType();
                }
            }
        }


        return 0;
    }

    /**
     * Asks whichever custom class the view belongs to for its touch point; other views, including
     * null, give null.
     */
    public static Point getTouchPoint2(View webView){

        Point point=null;
        if (webView instanceof CustomSysWebView){
            point = ((CustomSysWebView)webView).getTouchPoint();
        }
        else if (webView instanceof CustomMttWebView){
            point = ((CustomMttWebView)webView).getTouchPoint();
        }

        return point;
    }

}
