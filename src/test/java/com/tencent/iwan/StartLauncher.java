package com.tencent.iwan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.iwan.app.ShadowNativeLibraryDir;
import com.tencent.iwan.localserver.HostRedirect;
import com.tencent.iwan.localserver.LocalServer;
import com.tencent.iwan.view.menu.MenuView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start command (README, "Start"): `mvn -q test -Dtest=StartLauncher`. Starts the local server,
 * launches the manifest's launcher Activity with the app's own Application under Robolectric, runs
 * the main looper through the splash, the privacy consent (agreed) and the main screen's two tabs,
 * prints each screen's activity and texts and saves it as target/screens/N-name.png.
 * Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeLibraryDir.class, qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

    private static LocalServer server;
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
        Activity main = Robolectric.buildActivity(activityClass(next), next).setup().get();
        run(Duration.ofSeconds(3));
        show(main, ShadowDialog.getLatestDialog());

        MenuView menu = main.findViewById(R.id.menuView);
        if (menu != null) {
            System.out.println("tap: tab 2");
            menu.iconViews[1].performClick();
            run(Duration.ofSeconds(3));
            show(main, null);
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
