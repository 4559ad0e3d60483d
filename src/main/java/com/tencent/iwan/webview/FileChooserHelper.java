/*
 * Bridges a web page's file-input request to the system content picker and hands the picked Uris
 * back. A caller stores a callback with chooseFile (single Uri) or chooseFiles (Uri array), which
 * then builds an ACTION_GET_CONTENT chooser intent and starts it from the held activity. The host
 * must later forward the picker's result into onActivityResult. That method routes the result to
 * whichever callback is pending, checking the single one first, and each delivery path clears its
 * callback after invoking it so one request gets one answer.
 */
package com.tencent.iwan.webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;

import com.tencent.qqlive.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The type File chooser helper.
 */
public class FileChooserHelper {

    /**
     * Held weakly so a pending chooser does not keep the activity alive; once the activity is
     * collected, launchFileChooser returns without starting anything.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Instantiates a new File chooser helper.
     *
     * @param activity the activity
     */
    public FileChooserHelper(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Gets activity.
     *
     * @return the activity
     */
    private Activity getActivity() {
        if (null == activityRef) return null;
        return activityRef.get();
    }

    /**
     * 单文件选择回调
     * ValueCallback<Uri>
     */
    private ValueCallback<Uri> fileCallback;

    /**
     * 多文件选择回调
     * ValueCallback<Uri[]>
     */
    private ValueCallback<Uri[]> filesCallback;

    /**
     * Builds the array for the multi-file callback: a non-null data string gives a one-element
     * array, otherwise each ClipData item's Uri is copied in order, e.g. three picked items give
     * an array of length three. A non-OK result, a null intent, or an intent with neither data
     * string nor ClipData delivers null.
     */
    private void deliverFileUris(int resultCode, Intent data) {
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && null != data) {
            /* we have one files selected */
            String dataString = data.getDataString();
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            } else {
                /* we have multiple files selected */
                if (com.tencent.qqlive.utils.AndroidUtils.hasJellyBean()) {
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                }
            }
        }
        // Null is still delivered on cancel, so the page's pending request is always answered
        // before the callback is dropped.
        filesCallback.onReceiveValue(results);
        filesCallback = null;
    }

    /**
     * Activity回调结果处理
     *
     * @param resultCode resultCode
     * @param data       返回的Intent数据
     */
    public void onActivityResult(int resultCode, Intent data) {
        // The single-file callback is checked first, so if both were set it receives this result
        // and the array callback stays pending for a later result.
        if (null != fileCallback) {
            deliverSingleResult(resultCode, data);
        } else if (null != filesCallback) {
            deliverFileUris(resultCode, data);
        }
    }

    /**
     * 文件选择调用
     *
     * @param filePathCallback file path callback
     *                         文件选择结果回调
     * @param mimeTypes        mime types
     *                         mime 数组
     * @param allowMultiple    allow multiple
     *                         是否允许多选
     */
    public void chooseFiles(ValueCallback<Uri[]> filePathCallback, String[] mimeTypes, boolean allowMultiple) {
        // Overwrites any earlier pending array callback without invoking it.
        filesCallback = filePathCallback;
        launchFileChooser(mimeTypes, allowMultiple);
    }

    /**
     * Any non-OK result code delivers null; otherwise the intent's single data Uri is passed on
     * and the callback is cleared.
     */
    private void deliverSingleResult(int resultCode, Intent data) {
        Uri result = null;
        if (resultCode != Activity.RESULT_OK) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
            return;
        }
        result = data.getData();
        fileCallback.onReceiveValue(result);
        fileCallback = null;
    }

    /**
     * 发起文件选择
     *
     * @param mimeTypes mimeTypes
     *                  mimeType数组
     */
    private void launchFileChooser(String[] mimeTypes, boolean allowMultiple) {
        final Activity activity = getActivity();
        if (null == activity) return;
        // On KitKat and above the type is a wildcard and the real filter goes in EXTRA_MIME_TYPES;
        // below KitKat the types are joined into the type string itself.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        StringBuilder mimeSb = new StringBuilder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            /* 4.4 and above: pass the mime types as an extra */
            intent.setType("*/*");
            if (null != mimeTypes && mimeTypes.length != 0) {
                List<String> types = new ArrayList<>();
                for (String mime : mimeTypes) {
                    if (StringUtils.isEmpty(mime)) {
                        /* mimeType is empty, skip it */
                    } else {
                        String[] tmp = mime.trim().split("\\s*,\\s*");
                        List<String> mimeList = Arrays.asList(tmp);
                        types.addAll(mimeList);
                    }
                }
                // If every entry was empty, the extra is an empty array rather than the image
                // default used in the branch below.
                intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[types.size()]));
            } else {
                /* mime type empty, launch default */
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
            }
        } else {
            boolean isFirst = true;
            if (null != mimeTypes && mimeTypes.length != 0) {
                for (String mime : mimeTypes) {
                    if (StringUtils.isEmpty(mime)) {
                        /* mimeType is empty, skip it */
                    } else {
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            mimeSb.append(",");
                        }
                        if (mime.contains("*/*")) {
                            mimeSb.append("image/*");
                        } else {
                            mimeSb.append(mime);
                        }
                    }
                }
            } else {
                /* mime type empty, launch default */
                mimeSb.append("image/*");
            }
            intent.setType(mimeSb.toString());
        }
        // The multi-select flag is only set on JELLY_BEAN_MR2 and above; on older versions it is
        // left out even when allowMultiple is true.
        if (allowMultiple && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(Intent.createChooser(intent, "文件选择器"),
                60001);
    }

    /**
     * file选择
     *
     * @param uploadMsg  upload msg 单文件选择结果回调
     * @param acceptType accept type
     */

    public void chooseFile(ValueCallback<Uri> uploadMsg, String acceptType) {
        // The accept string is wrapped as a one-element array, so a comma-separated accept value
        // is still split into separate types on KitKat and above.
        fileCallback = uploadMsg;
        launchFileChooser(new String[]{acceptType}, false);
    }
}
