package com.tencent.iwan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.app.ShadowFrescoMemory;
import com.tencent.iwan.app.ShadowNativeLibraryDir;
import com.tencent.iwan.localserver.HostRedirect;
import com.tencent.iwan.localserver.LocalServer;
import com.tencent.iwan.service.IAppService;
import com.tencent.raft.raftframework.RAApplicationContext;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * The app as it runs on a device, for tests: the local server answers the app's hosts, the login
 * daemons (bound Services) run for real, and Robolectric creates the manifest's own Application,
 * whose start has run before each test. Fresco's pipeline keeps images in Java memory. Test classes of the running app extend this.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNativeLibraryDir.class, ShadowFrescoMemory.class},
        instrumentedPackages = "com.facebook.imagepipeline.core")
public abstract class RunningApp {
    protected static LocalServer server;

    /** Before Robolectric creates the Application, so the start's own calls reach the server. */
    @BeforeClass
    public static void startServer() throws IOException {
        // The thread a device's app starts on is named "main" (AnrWatchDog checks it).
        Thread.currentThread().setName("main");
        System.setProperty("robolectric.bindRealServices", "true");
        serve(new File(LocalServer.DEFAULT_DATA));
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(HostRedirect.PROPERTY);
        server.stop();
    }

    /** Answers the app's hosts from this data file from now on. */
    protected static void serve(File data) throws IOException {
        if (server != null) {
            server.stop();
        }
        server = LocalServer.start(data);
        System.setProperty(HostRedirect.PROPERTY, server.getAddress());
    }

    /** The start's background part runs on the "application init" thread; it has ended. */
    @Before
    public void awaitStart() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("application init".equals(thread.getName())) {
                thread.join(10000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, letting other threads answer, until done (at most 10 s). */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Builds and shows the activity the app started last. */
    protected static Activity startedActivity() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The user's consent, as the privacy dialog and the sign-in page record it. */
    protected static void agreePrivacy() {
        RAApplicationContext.getGlobalContext().getService(IAppService.class).agreePrivacy();
    }

    /** Signs in with QQ through the app's sign-in page; the QQ stand-in grants at once. */
    protected static void signInWithQQ() throws Exception {
        LoginControllerLocator.getController().startLoginPage();
        signInOnTheLoginPage();
    }

    /** The sign-in page the app opened: its agree box, then QQ. */
    protected static void signInOnTheLoginPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        startedActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.login_privacy_checkbox).performClick();
        dialog.findViewById(R.id.ic_qq).performClick();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        startedActivity();
        idleUntil(() -> LoginControllerLocator.getController().isLogin());
    }

    /** Whether a view under root shows the text. */
    protected static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
