/*
 * Static helpers for runtime permissions: they test whether a permission is held or permanently
 * denied, and split request results into granted and denied lists. isPermissionGranted is the
 * central check. It returns true below Android 6, sends the five names that isSpecialPermission
 * recognises to their own settings-based checks, and on devices older than a permission either
 * treats it as granted or answers it with an older permission's result.
 * isPermissionPermanentlyDenied follows the same version ladder but always answers false for a
 * special name. The class has no fields, so no state is shared between calls.
 */
package com.tencent.iwan.permission.internal;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 权限工具
 *
 */
@Deprecated
final class PermissionUtils {

    // --------------辅助工具--------------

    /**
     * 数组转集合
     *
     * @param array 数组
     * @return 集合
     */
    @Nullable
    @SafeVarargs
    static <T> ArrayList<T> toArrayList(@Nullable final T... array) {
        // A null or empty array gives null, not an empty list, so callers must check for null
        // before using the result.
        if ((array == null) || (array.length == 0)) {
            return null;
        }
        // The capacity matches the array, so the list never grows while it is filled; order and
        // duplicates are kept as given.
        final ArrayList<T> arrayList = new ArrayList<>(array.length);
        for (T t : array) {
            arrayList.add(t);
        }
        return arrayList;
    }

    /**
     * 判断是否包含特殊权限
     *
     * @param permissions 请求的权限
     * @return true: 包含特殊权限<br>false: 不包含特殊权限
     */
    static boolean containsSpecialPermission(@Nullable List<String> permissions) {
        // Null or empty input counts as holding no special permission; otherwise the loop stops at
        // the first name that isSpecialPermission accepts.
        if ((permissions == null) || (permissions.isEmpty())) {
            return false;
        }
        for (String permission : permissions) {
            if (isSpecialPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取被拒绝的权限
     *
     * @param permissions  所有的权限
     * @param grantResults 请求结果
     * @return 被拒绝的权限
     */
    @NonNull
    static List<String> getDeniedPermissions(@NonNull final String[] permissions, @NonNull final int[] grantResults) {
        final List<String> deniedPermissions = new ArrayList<>();
        // The loop runs over grantResults and reads permissions at the same index, so the two
        // arrays are treated as parallel and permissions must be at least as long as grantResults;
        // any result other than PERMISSION_DENIED is left out.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        return deniedPermissions;
    }

    @NonNull
    static List<String> getGrantedPermissions(@NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // This keeps only PERMISSION_GRANTED entries, the counterpart of getDeniedPermissions; for
        // example, permissions [A, B] with results [GRANTED, DENIED] give [A] here and [B] there.
        final List<String> grantedPermissions = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permissions[i]);
            }
        }
        return grantedPermissions;
    }

    /**
     * 获取权限结果
     *
     * @param permission 权限
     * @return {@link PackageManager#PERMISSION_GRANTED},
     * {@link PackageManager#PERMISSION_DENIED}
     */
    static int getPermissionResult(@NonNull final Context context, @NonNull final String permission) {
        // The boolean from isPermissionGranted becomes a PackageManager constant, so a result
        // computed here has the same form as an entry of a system grantResults array.
        return isPermissionGranted(context, permission)
                ? PackageManager.PERMISSION_GRANTED
                : PackageManager.PERMISSION_DENIED;
    }

    /**
     * 生成随机请求码
     *
     * @return requestCode
     */
    static int randomRequestCode() {
        // Math.pow(2, 8) is 256.0 and casts to 256, so nextInt returns a code from 0 to 255
        // inclusive; a new Random is made on each call, and two calls can return the same code.
        final Random rand = new Random();
        return rand.nextInt((int) Math.pow(2, 8));
    }

    // --------------系统版本--------------

    /**
     * 是否是 Android 10 及以上版本
     */
    static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * 是否是 Android 11 及以上版本
     */
    static boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * 是否是 Android 6.0 及以上版本
     */
    static boolean isAtLeastM() {
        // isPermissionGranted and isPermissionPermanentlyDenied both return early when this is
        // false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 是否是 Android 7.0 及以上版本
     */
    static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * 是否是 Android 8.0 及以上版本
     */
    static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * 是否是 Android 9.0 及以上版本
     */
    static boolean isAtLeastP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    // --------------检查方法--------------

    /**
     * 安装未知应用权限是否授予了
     *
     * @return true: 已授予<br>false: 未授予
     */
    @TargetApi(Build.VERSION_CODES.O)
    static boolean canInstallPackages(@NonNull final Context context) {
        // Below Android 8 the result is true without asking the PackageManager, so
        // canRequestPackageInstalls is only called at the level the TargetApi annotation names.
        return !isAtLeastO() || context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * 通知栏权限是否授予了
     *
     * @return true: 已授予<br>false: 未授予
     */
    static boolean isNotificationEnabled(@NonNull final Context context) {
        // The value starts as true, so versions below Android 6, and the Android 6 path when
        // reflection fails, report notifications as enabled.
        boolean isGranted = true;
        if (isAtLeastN()) {
            // From Android 7 the NotificationManager answers directly.
            isGranted = context.getSystemService(NotificationManager.class).areNotificationsEnabled();
        } else if (isAtLeastM()) {
            // On Android 6 the AppOpsManager is queried by reflection: checkOpNoThrow gets the
            // value of its OP_POST_NOTIFICATION field, the app uid and the package name, and only
            // MODE_ALLOWED counts as enabled.
            final AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                final Class<?> managerClass = manager.getClass();
                final Method method = managerClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                final Field fieldOP = managerClass.getDeclaredField("OP_POST_NOTIFICATION");
                final int value = (int) fieldOP.get(Integer.class);
                final Object invoke = method.invoke(manager, value, context.getApplicationInfo().uid, context.getPackageName());
                return (int) invoke == AppOpsManager.MODE_ALLOWED;
            } catch (NoSuchMethodException | NoSuchFieldException
                    | InvocationTargetException | IllegalAccessException | RuntimeException e) {
                // Any reflection or runtime failure is only logged, and the method falls through
                // to return the starting true.
                e.printStackTrace();
            }
        }
        return isGranted;
    }

    /**
     * 检查权限有没有被授予
     *
     * @param permission 权限
     * @return true: 已授予<br>false: 未授予
     */
    static boolean isPermissionGranted(@NonNull final Context context, @NonNull final String permission) {
        // 如果当前版本小于 Android 6 则默认授予了权限
        if (!isAtLeastM()) {
            return true;
        } else if ("android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission)) {
            // Each of the five special names is answered by its own check instead of
            // checkSelfPermission, and these branches run before any of the version mapping below.
            return canManageExternalStorage(context);
        } else if ("android.permission.REQUEST_INSTALL_PACKAGES".equals(permission)) {
            return canInstallPackages(context);
        } else if ("android.permission.SYSTEM_ALERT_WINDOW".equals(permission)) {
            return canDrawOverlays(context);
        } else if ("android.permission.NOTIFICATION_SERVICE".equals(permission)) {
            return isNotificationEnabled(context);
        } else if ("android.permission.WRITE_SETTINGS".equals(permission)) {
            return canWriteSettings(context);
        } else if (!isAtLeastQ()) {
            // Below Android 10 the two location names count as granted, and ACTIVITY_RECOGNITION
            // reuses the BODY_SENSORS result; for example, on API 28 it is granted exactly when
            // BODY_SENSORS is.
            if ("android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission)) {
                return true;
            } else if ("android.permission.ACCESS_MEDIA_LOCATION".equals(permission)) {
                return true;
            } else if ("android.permission.ACTIVITY_RECOGNITION".equals(permission)) {
                return context.checkSelfPermission("android.permission.BODY_SENSORS") == PackageManager.PERMISSION_GRANTED;
            }
        }
        // Names not matched above fall through to here; ACCEPT_HANDOVER counts as granted below
        // Android 9.
        if ((!isAtLeastP()) && "android.permission.ACCEPT_HANDOVER".equals(permission)) {
            return true;
        } else if (!isAtLeastO()) {
            // Below Android 8, ANSWER_PHONE_CALLS counts as granted and READ_PHONE_NUMBERS takes
            // the READ_PHONE_STATE result.
            if ("android.permission.ANSWER_PHONE_CALLS".equals(permission)) {
                return true;
            } else if ("android.permission.READ_PHONE_NUMBERS".equals(permission)) {
                return context.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
            }
        }
        // Every other name, and each mapped name on a version that already has it, goes to the
        // plain runtime check.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查这些权限有没有被授予
     *
     * @param permissions 请求的权限
     * @return true: 已授予<br>false: 未授予
     */
    static boolean arePermissionsGranted(@NonNull final Context context, @NonNull final List<String> permissions) {
        // Each entry is checked with ContextCompat directly, not through isPermissionGranted, so
        // the version and special-name rules there are not applied here; an empty list gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否有写入系统设置权限
     *
     * @return true: 有权限<br>false: 没有权限
     */
    static boolean canWriteSettings(@NonNull final Context context) {
        return !isAtLeastM() || Settings.System.canWrite(context);
    }

    /**
     * 判断是否有管理外部存储权限
     *
     * @return true: 有权限<br>false: 没有权限
     */
    static boolean canManageExternalStorage(@NonNull final Context context) {
        // From Android 11 the all-files access state is read from Environment; earlier versions
        // pass the StoragePermissions array to PermissionRequesterHolder instead.
        if (PermissionUtils.isAtLeastR()) {
            return Environment.isExternalStorageManager();
        } else {
            return PermissionRequesterHolder.hasPermissionArray(context, StoragePermissions.STORAGE_PERMISSIONS);
        }
    }

    /**
     * 判断是否有悬浮窗权限
     *
     * @return true: 有权限<br>false: 没有权限
     */
    static boolean canDrawOverlays(@NonNull final Context context) {
        return !isAtLeastM() || Settings.canDrawOverlays(context);
    }

    /**
     * 判断一个权限是否永久拒绝
     *
     * @param permission 权限名
     * @return 如果永久拒绝返回 true
     */
    static boolean isPermissionPermanentlyDenied(@NonNull final Activity activity, @NonNull final String permission) {
        // 如果当前版本小于 Android 6 则直接返回
        if (!isAtLeastM()) {
            return false;
        } else if (isSpecialPermission(permission)) {
            // Special names always give false here, whatever their actual state.
            return false;
        } else if (!isAtLeastQ()) {
            // Below Android 10 the location pair is never reported as permanently denied, and
            // ACTIVITY_RECOGNITION is judged by the BODY_SENSORS grant, combined with the
            // rationale flag of the requested name itself.
            if ("android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission)) {
                return false;
            } else if ("android.permission.ACCESS_MEDIA_LOCATION".equals(permission)) {
                return false;
            } else if ("android.permission.ACTIVITY_RECOGNITION".equals(permission)) {
                return activity.checkSelfPermission("android.permission.BODY_SENSORS") == PackageManager.PERMISSION_DENIED &&
                        !activity.shouldShowRequestPermissionRationale(permission);
            }
        }

        if ((!isAtLeastP()) && "android.permission.ACCEPT_HANDOVER".equals(permission)) {
            return false;
        } else if (!isAtLeastO()) {
            if ("android.permission.ANSWER_PHONE_CALLS".equals(permission)) {
                return false;
            } else if ("android.permission.READ_PHONE_NUMBERS".equals(permission)) {
                return activity.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_DENIED &&
                        !activity.shouldShowRequestPermissionRationale(permission);
            }
        }

        // Permanent denial here means the permission is currently denied and no rationale would be
        // shown: denied with a rationale gives false, while denied without one gives true.
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED &&
                !activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * 判断一个权限是否永久拒绝
     *
     * @param permissions 请求的权限
     * @return 如果存在任意一个权限被永久拒绝则返回 true
     */
    static boolean anyPermissionPermanentlyDenied(@NonNull final Activity activity, @NonNull final List<String> permissions) {
        // The loop stops at the first permanently denied name; an empty list gives false.
        boolean hasPermissionPermanentlyDenied = false;
        for (String permission : permissions) {
            if (isPermissionPermanentlyDenied(activity, permission)) {
                hasPermissionPermanentlyDenied = true;
                break;
            }
        }
        return hasPermissionPermanentlyDenied;
    }

    /**
     * 判断是否是特殊权限
     *
     * @param permission 请求的权限
     * @return true: 特殊权限<br>false: 普通权限
     */
    static boolean isSpecialPermission(@NonNull final String permission) {
        // These are exact, case-sensitive matches on five names, the same five that
        // isPermissionGranted sends to dedicated checks.
        return "android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission) ||
                "android.permission.REQUEST_INSTALL_PACKAGES".equals(permission) ||
                "android.permission.SYSTEM_ALERT_WINDOW".equals(permission) ||
                "android.permission.NOTIFICATION_SERVICE".equals(permission) ||
                "android.permission.WRITE_SETTINGS".equals(permission);
    }
}
