package com.tencent.iwan.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.iwan.basicapi.BasicConfig;
import com.tencent.iwan.basicapi.ui.ProcessUtils;
import com.tencent.iwan.basiccomponent.init.StorageInit;
import com.tencent.iwan.init.RaftServices;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.kv.KeyValue;
import com.tencent.iwan.localserver.HostRedirect;
import com.tencent.iwan.localserver.LocalServer;
import com.tencent.iwan.log.LogInitializer;
import com.tencent.iwan.network.NetworkInitializer;
import com.tencent.iwan.proxy.BusinessProxyHelper;
import com.tencent.iwan.share.callback.ShareResultListener;
import com.tencent.iwan.share.dialog.ShareDialog;
import com.tencent.iwan.share.dialog.ShareDialogBuilder;
import com.tencent.iwan.share.item.ShareItem;
import com.tencent.iwan.share.item.ShareType;
import com.tencent.iwan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.openapi.WXApiStandIn;
import com.tencent.qqlive.share.qq.QQShareEntryActivity;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
// the app's own Application joins the build with its start (README, "Files still out")
@Config(application = Application.class)
public class ShareManagerTest {

    private LocalServer server;
    private Activity activity;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void startAppAndShare() throws Exception {
        // The start as the Application runs it, with the config server at hand; then the share
        // init that UIProcApplication.ASynOnCreate makes.
        Application app = RuntimeEnvironment.getApplication();
        AppContext.INSTANCE.init(app);
        RAApplicationContext.getGlobalContext().startup(app);
        RaftServices.register();
        BasicConfig.init(app, AppContext.isReady(), 1074, "2.7.4", false);
        LogInitializer.init(app, false);
        StorageInit.initKvService(ProcessUtils.getProcessName());
        NetworkInitializer.initNetwork();
        BusinessProxyHelper.init();
        server = LocalServer.start();
        System.setProperty(HostRedirect.PROPERTY, server.getAddress());
        ShareManager.INSTANCE.init(app);
        await(() -> KeyValue.getObject("shareParams_default", ShareItem.class) != null);
        WXApiStandIn.lastShare = null;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        System.clearProperty(HostRedirect.PROPERTY);
        server.stop();
        Tencent.answer = Tencent.ANSWER_DONE;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The dialog as the bridge (Hippy's shareDialog) builds it, with the scene's served item. */
    private RecyclerView showDialog() {
        ShareDialogBuilder builder = new ShareDialogBuilder(activity);
        builder.setShareData(ShareManager.INSTANCE.getShareItem("gift"));
        builder.addDefaultTypes();
        builder.setResultListener(new ShareResultListener() {
            @Override
            public void onShareStart(ShareType type) {
                heard.add("done " + type.getSubtype());
            }

            @Override
            public void onShareResult(ShareType type, int status, String msg) {
                heard.add("error " + type.getSubtype() + " " + status);
            }

            @Override
            public void onShareCancel(ShareType type) {
                heard.add("cancel " + type.getSubtype());
            }
        });
        ShareDialog dialog = builder.build();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.findViewById(R.id.shareRecycler);
    }

    private static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void weChatShareReachesWeChatAndItsAnswerIsHeard() throws Exception {
        RecyclerView list = showDialog();
        // QQ is not installed: only the WeChat chat and moments items are offered
        assertEquals(2, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.share_wx),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shareItemText)).getText().toString());

        click(list, 0);
        // the served picture can't be had, so the app icon is the thumbnail
        await(() -> WXApiStandIn.lastShare != null);
        SendMessageToWX.Req sent = WXApiStandIn.lastShare;
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
        assertEquals("iWan", sent.message.title);
        assertEquals("https://app.example/share", ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
        assertNotNull(sent.message.thumbData);

        // WeChat's answer, as the SDK hands it to the app's entry screen
        Intent answer = WXApiStandIn.lastShareAnswer;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).get();
        WXAPIFactory.createWXAPI(activity, null).handleIntent(answer, entry);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("done 105"), heard);
    }

    @Test
    public void qqShareGoesWithTheQqAppIdAndItsErrorIsHeard() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.versionName = "8.9.50";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        RecyclerView list = showDialog();
        assertEquals(4, list.getAdapter().getItemCount());

        click(list, 2);
        Intent entry = shadowOf(activity).getNextStartedActivity();
        assertEquals(QQShareEntryActivity.class.getName(), entry.getComponent().getClassName());
        Tencent.answer = Tencent.ANSWER_ERROR;
        Activity screen = Robolectric.buildActivity(QQShareEntryActivity.class, entry).create().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("101941586", Tencent.lastShareAppId);
        assertEquals("iWan", Tencent.lastShareParams.getString("title"));
        assertEquals("https://app.example/share", Tencent.lastShareParams.getString("targetUrl"));
        assertEquals(Collections.singletonList("error 106 -6"), heard);
        assertTrue(screen.isFinishing());
    }
}
