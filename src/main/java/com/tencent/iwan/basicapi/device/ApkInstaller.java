/*
 * Starts the system package installer for an APK already on disk. install checks the path and
 * builds an ACTION_VIEW intent whose data URI comes from FileUtils.getFileUri. It then posts
 * startInstallActivity through ThreadHelper, which launches the intent from the application
 * context and shows a failure toast if launching throws.
 */
package com.tencent.iwan.basicapi.device;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.iwan.basicapi.ui.toast.ToastUtils;
import com.tencent.iwan.injector.AppContext;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.ThreadHelper;
import com.tencent.qqlive.utils.VersionUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ApkInstaller {
    public static final void install(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        // An empty path returns with no feedback, while a path to a missing file shows a toast; a
        // null path already throws in the check above.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtils.showToast("安装包不存在");
            return;
        }
        AppUtils.makeAccessible(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The MIME type is the standard APK type, so the intent resolves to the platform's package
        // installer.
        intent.setDataAndType(FileUtils.getFileUri(AppContext.getApplication(), file), "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (VersionUtils.isAndroidNOrLater()) {
            // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        ThreadHelper.post(() -> {
            startInstallActivity(intent);
        });
    }

    private static final void startInstallActivity(Intent installIntent) {
        Intrinsics.checkNotNullParameter(installIntent, "$installIntent");
        try {
            AppContext.getApplication().startActivity(installIntent);
        } catch (Exception e2) {
            e2.printStackTrace();
            ToastUtils.showToast("安装失败");
        }
    }
}
