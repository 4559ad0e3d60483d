package com.tencent.iwan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.iwan.account.callback.LoginController;
import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.app.ShadowFrescoMemory;
import com.tencent.iwan.app.ShadowNativeLibraryDir;
import com.tencent.iwan.localserver.HostRedirect;
import com.tencent.iwan.localserver.LocalServer;
import com.tencent.iwan.view.dialog.PopAdvertDialog;
import com.tencent.iwan.view.menu.MenuView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

/**
 * The start command (README, "Start"): `mvn -q test -Dtest=StartLauncher`. Starts the local server,
 * launches the manifest's launcher Activity with the app's own Application under Robolectric, runs
 * the main looper through the splash, the privacy consent (agreed), the main screen's dialogs (the
 * upgrade; the popup advert, closed) and its two tabs, then from the Mine tab signs in with QQ, opens
 * My gifts, My downloads, Settings with its web pages, signs out, signs in again from Settings and
 * closes the account (which signs out); prints each screen's activity and texts and saves it as
 * target/screens/N-name.png.
 * Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNativeLibraryDir.class, ShadowFrescoMemory.class},
        instrumentedPackages = "com.facebook.imagepipeline.core", qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

    private static LocalServer server;
    /** The activities the walk opened, the one in front first. */
    private static final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private static final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private static int screen;

    /** Runs before Robolectric creates the Application, so the start's own calls reach the server. */
    @BeforeClass
    public static void startServer() throws IOException {
        // bound Services (the login daemon) run for real, as on a device
        System.setProperty("robolectric.bindRealServices", "true");
        server = LocalServer.start();
        System.setProperty(HostRedirect.PROPERTY, server.getAddress());
        System.out.println("local server at " + server.getAddress());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        // The thread a device's app starts on is named "main" (AnrWatchDog checks it).
        Thread.currentThread().setName("main");
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application " + app.getClass().getName());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity flash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        show(flash, null);

        // Without consent the policy comes from the config server; with it, straight on.
        Dialog dialog = awaitDialog();
        if (dialog != null) {
            show(flash, dialog);
            View agree = dialog.findViewById(R.id.privacyAgree);
            if (agree != null) {
                System.out.println("tap: agree");
                agree.performClick();
            }
        }
        run(Duration.ofMillis(1500));

        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) {
            System.out.println("no activity started after " + flash.getClass().getSimpleName());
            return;
        }
        stack.push(Robolectric.buildActivity(activityClass(next), next).setup());
        Activity main = stack.peek().get();
        run(Duration.ofSeconds(3));
        show(main, ShadowDialog.getLatestDialog());
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof PopAdvertDialog && shown.isShowing()) {
                if (shown != ShadowDialog.getLatestDialog()) {
                    show(main, shown);
                }
                System.out.println("tap: close the advert");
                ((PopAdvertDialog) shown).getBinding().advertClose.performClick();
            }
        }

        MenuView menu = main.findViewById(R.id.menuView);
        if (menu != null) {
            System.out.println("tap: tab 2");
            menu.iconViews[1].performClick();
            run(Duration.ofSeconds(3));
            show(main, null);
            walkMine(app, main);
        }
    }

    /** From the Mine tab: sign in with QQ, open each page it leads to; in Settings sign out, in, close. */
    private static void walkMine(Application app, Activity main) throws Exception {
        View mine = main.getWindow().getDecorView();
        tap(mine, "立即登录");
        Activity login = follow(app);
        Dialog loginDialog = ShadowDialog.getLatestDialog();
        show(login, loginDialog);
        System.out.println("tap: agree box, QQ");
        loginDialog.findViewById(R.id.login_privacy_checkbox).performClick();
        loginDialog.findViewById(R.id.ic_qq).performClick();
        // the QQ stand-in's sign-in screen grants at once; the app exchanges the grant with the server
        follow(app);
        LoginController account = LoginControllerLocator.getController();
        for (int i = 0; i < 100 && !account.isLogin(); i++) {
            run(Duration.ofMillis(100));
        }
        System.out.println("signed in: " + account.isLogin() + ", login screen closed: " + login.isFinishing());
        back();
        back();
        show(main, null);

        tap(mine, "我的礼包");
        show(follow(app), null);
        back();
        tap(mine, "我的下载");
        show(follow(app), null);
        back();

        System.out.println("tap: settings");
        mine.findViewById(R.id.mineSetting).performClick();
        Activity settings = follow(app);
        show(settings, null);
        for (int id : new int[] {R.id.privacy, R.id.userProtocol}) {
            tap(settings.findViewById(id), null);
            Activity web = follow(app);
            show(web, null);
            printPage(web.getWindow().getDecorView());
            back();
        }
        TextView exit = settings.findViewById(R.id.exitLogin);
        tap(exit, null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        show(settings, confirm);
        System.out.println("tap: confirm");
        confirm.findViewById(com.tencent.iwan.framework.R.id.dialog_positive_btn).performClick();
        for (int i = 0; i < 100 && account.isLogin(); i++) {
            run(Duration.ofMillis(100));
        }
        run(Duration.ofSeconds(1));
        System.out.println("signed in: " + account.isLogin() + ", label: " + exit.getText());
        show(settings, null);

        // signed in again from Settings, then the account is closed, which signs it out
        tap(exit, null);
        Activity again = follow(app);
        Dialog againDialog = ShadowDialog.getLatestDialog();
        show(again, againDialog);
        System.out.println("tap: agree box, QQ");
        againDialog.findViewById(R.id.login_privacy_checkbox).performClick();
        againDialog.findViewById(R.id.ic_qq).performClick();
        follow(app);
        for (int i = 0; i < 100 && !account.isLogin(); i++) {
            run(Duration.ofMillis(100));
        }
        System.out.println("signed in: " + account.isLogin() + ", label: " + exit.getText());
        back();
        back();
        tap(settings.findViewById(R.id.closeAccount), null);
        Activity close = follow(app);
        show(close, null);
        printPage(close.getWindow().getDecorView());
        System.out.println("tap: agree box, 申请注销");
        close.findViewById(R.id.closeAccountCheck).performClick();
        close.findViewById(R.id.closeAccountSubmit).performClick();
        run(Duration.ofSeconds(2));
        show(close, null);
        back();
        System.out.println("signed in: " + account.isLogin() + ", label: " + exit.getText());
        show(settings, null);
        back();
        show(main, null);
    }

    /** Taps the view under root showing text (root itself when text is null). */
    private static void tap(View root, String text) {
        View view = root;
        if (text != null) {
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            view = found.get(0);
            // a list row listens on the row, not on its label
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
        }
        System.out.println("tap: " + (view instanceof TextView ? ((TextView) view).getText() : text));
        view.performClick();
    }

    /** Builds the activity the last tap started in front of the current one and runs it a while. */
    private static Activity follow(Application app) throws Exception {
        run(Duration.ofMillis(500));
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("started " + next.getComponent().getShortClassName() + " " + next.getExtras());
        ActivityController<? extends Activity> behind = stack.peek().pause();
        stack.push(Robolectric.buildActivity(activityClass(next), next).setup());
        // one behind a translucent activity stays started, as on a device
        TypedArray theme = stack.peek().get().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent});
        if (!theme.getBoolean(0, false)) {
            behind.stop();
            stopped.add(behind);
        }
        theme.recycle();
        run(Duration.ofSeconds(3));
        return stack.peek().get();
    }

    /** Closes the activity in front, as the back key does, and brings back the one behind it. */
    private static void back() throws InterruptedException {
        System.out.println("back from " + stack.peek().get().getClass().getSimpleName());
        ActivityController<? extends Activity> front = stack.pop().pause();
        if (stopped.remove(stack.peek())) {
            stack.peek().restart();
        }
        stack.peek().resume();
        front.stop().destroy();
        run(Duration.ofSeconds(2));
    }

    /** Prints the URL the page's platform WebView loaded and, where the bridge is in, its answer. */
    private static void printPage(View view) throws Exception {
        if (view instanceof WebView) {
            WebView web = (WebView) view;
            System.out.println("  loaded: " + shadowOf(web).getLastLoadedUrl());
            Object bridge = shadowOf(web).getJavascriptInterface("QQLiveJavaInterface");
            if (bridge != null) {
                // the page's call as the WebView makes it, by reflection on the interface object
                Method invoke = bridge.getClass().getMethod("invoke", String.class);
                invoke.setAccessible(true);
                System.out.println("  bridge: " + invoke.invoke(bridge, "{\"bridge\":\"TenvideoJSBridge\","
                        + "\"method\":\"writeLog\",\"params\":{\"content\":\"hi\"},\"callbackId\":\"cb_1\"}"));
                run(Duration.ofMillis(200));
                System.out.println("  answer: " + shadowOf(web).getLastEvaluatedJavascript());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printPage(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /** Runs the main looper (and lets other threads answer) for about the given time. */
    private static void run(Duration time) throws InterruptedException {
        for (long t = 0; t < time.toMillis(); t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static Dialog awaitDialog() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            run(Duration.ofMillis(50));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    private static void show(Activity activity, Dialog dialog) throws IOException {
        screen++;
        String name = screen + "-" + activity.getClass().getSimpleName()
                + (dialog != null && dialog.isShowing() ? "-" + dialog.getClass().getSimpleName() : "");
        System.out.println("== screen " + name);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        printTexts(root);
        if (dialog != null && dialog.isShowing()) {
            View dialogRoot = dialog.getWindow().getDecorView();
            // the dialog over a dimmed screen, centred as its window is
            canvas.drawARGB(0x99, 0, 0, 0);
            canvas.save();
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f,
                    (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
            canvas.restore();
            printTexts(dialogRoot);
        }
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getPath());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("  text: " + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
