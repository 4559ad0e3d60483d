/*
 * Opens a page through AppRouter.openUrl and checks it through Robolectric's WebView shadow: the
 * URL loaded, the mixed-content setting, the JavaScript bridge's answers, the title shown and the
 * file chooser. openPage finds the WebView by a depth-first walk of the started activity's views.
 * invoke calls the registered interface object by reflection, the way page script reaches it. pick
 * plays one file-chooser round trip, from onShowFileChooser through the started chooser intent to
 * the activity result. Each test opens its own page first, because every helper needs the WebView
 * that openPage returns.
 */
package com.tencent.iwan.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tencent.iwan.RunningApp;
import com.tencent.iwan.framework.AppRouter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** A web page the app's router opens (H5BaseFragment in ContainActivity, on the X5 stand-in). */
public class H5BaseViewTest extends RunningApp {
    /**
     * An https URL, so the mixed-content check below concerns a secure page; the same URL is later
     * sent back through the bridge's openUrl.
     */
    private static final String URL = "https://app.example/newapp/logout/index.html";

    /** The page's request for one image, as the WebView makes it. */
    private static final WebChromeClient.FileChooserParams IMAGE = new WebChromeClient.FileChooserParams() {
        // MODE_OPEN asks for one existing file, which matches the single picked Uri the first test
        // expects back.
        public int getMode() {
            return MODE_OPEN;
        }

        // Only images are requested; pick checks that the chooser wraps ACTION_GET_CONTENT, but it
        // does not check the type.
        public String[] getAcceptTypes() {
            return new String[] {"image/*"};
        }

        public boolean isCaptureEnabled() {
            return false;
        }

        public CharSequence getTitle() {
            return null;
        }

        public String getFilenameHint() {
            return null;
        }

        // createIntent gives null, so any chooser intent that pick finds was built by the app
        // itself and not taken from these params.
        public Intent createIntent() {
            return null;
        }
    };

    /** Opens the page as the app does; gives the platform WebView under the X5 stand-in. */
    private static WebView openPage() throws Exception {
        AppRouter.INSTANCE.openUrl(RuntimeEnvironment.getApplication(), URL);
        // The page's activity is the one startedActivity yields, and its decor view is searched
        // for the WebView.
        return webViewIn(startedActivity().getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null if the tree holds
     * none; for a view that is not a ViewGroup, the loop condition fails at once.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // The page calls the interface object the bridge added, as the WebView does, by reflection.
    private static String invoke(WebView web, String message) throws Exception {
        // getJavascriptInterface gives what addJavascriptInterface registered under that name;
        // getMethod finds only public methods, and setAccessible lets the call through even when
        // the declaring class is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("QQLiveJavaInterface");
        Method invoke = bridge.getClass().getMethod("invoke", String.class);
        invoke.setAccessible(true);
        return (String) invoke.invoke(bridge, message);
    }

    /** The page asks for a file; the chooser the app started answers with this result. */
    private static List<Uri[]> pick(WebView web, int resultCode, Intent data) {
        // The method reference collects every value the app passes back, so callers can count the
        // answers as well as read them.
        List<Uri[]> received = new ArrayList<>();
        ValueCallback<Uri[]> callback = received::add;
        // The chrome client is the one the app installed; it must start a chooser for a result
        // instead of answering the callback at once.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, IMAGE);
        ShadowActivity page = shadowOf((Activity) web.getContext());
        ShadowActivity.IntentForResult chooser = page.getNextStartedActivityForResult();
        assertEquals(60001, chooser.requestCode);
        // The started intent is a chooser that carries the real request in EXTRA_INTENT; the inner
        // request must be ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        // receiveResult matches the result to this started intent, so the activity gets it with
        // the same request code the chooser was started with.
        page.receiveResult(chooser.intent, resultCode, data);
        return received;
    }

    @Test
    public void thePageLoadsItsBridgeAnswersAndItsTitleShows() throws Exception {
        WebView web = openPage();
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        // a secure page takes no plain http resource
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        // The message carries bridge, method, params and callbackId; the return value is the
        // synchronous status, and code 0 means the call was accepted.
        String status = invoke(web, "{\"bridge\":\"TenvideoJSBridge\",\"method\":\"writeLog\","
                + "\"params\":{\"content\":\"hello\"},\"callbackId\":\"cb_7\"}");
        // The answer to the page is posted to the main looper, so the looper is drained before the
        // evaluated script is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{\"code\":0}", status);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:TenvideoJSBridge._handleMessageFromQQLive({"));
        // The escaped quotes show that errCode sits inside a JSON string nested in the message, so
        // that part of the answer is JSON-encoded twice.
        assertTrue(js, js.contains("\"callbackId\":\"cb_7\"") && js.contains("errCode\\\":0"));

        // an unknown method is refused, with no answer
        assertEquals("{\"code\":1}", invoke(web, "{\"bridge\":\"TenvideoJSBridge\",\"method\":\"noSuchApi\",\"callbackId\":\"cb_8\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // Comparing with the script left by cb_7 shows nothing was evaluated after the refusal,
        // even after the looper is drained.
        assertEquals(js, shadowOf(web).getLastEvaluatedJavascript());

        // openUrl opens the page and answers the caller
        invoke(web, "{\"bridge\":\"TenvideoJSBridge\",\"method\":\"openUrl\","
                + "\"params\":{\"url\":\"" + URL + "\"},\"callbackId\":\"cb_9\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"callbackId\":\"cb_9\""));

        // The test calls onReceivedTitle itself, as the WebView does when a page sets its title;
        // the text is then looked for in the activity's views.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Sign out");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(((Activity) web.getContext()).getWindow().getDecorView(), "Sign out"));
    }

    @Test
    public void aPickedFileReachesThePageAndACancelAnswersIt() throws Exception {
        WebView web = openPage();
        // A content Uri of the kind a documents provider returns; it only has to come back
        // unchanged.
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A42");

        // RESULT_OK with data answers the callback exactly once, with an array holding just the
        // data Uri.
        List<Uri[]> received = pick(web, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, received.size());
        assertArrayEquals(new Uri[] {picked}, received.get(0));

        // A cancel must still answer the callback once, with null; received is a new list, so the
        // earlier answer is not counted.
        received = pick(web, Activity.RESULT_CANCELED, null);
        assertEquals(1, received.size());
        assertNull(received.get(0));
    }
}
