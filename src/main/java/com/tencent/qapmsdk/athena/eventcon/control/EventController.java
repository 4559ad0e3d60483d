/*
 * Performs the uploads behind event reporting: writing one record to the local log, sending
 * batches of realtime records, sending recent log files by path, and resending encrypted payloads
 * saved after failed sends. Each upload puts EventConMeta.buildMeta() and its payload into a
 * ReportResult and hands it to ReportProxy, whose callbacks run later. A successful realtime
 * upload resets the shared BreadCrumbConfig.UPLOAD_MIN_INTERVAL and chains one partial log upload
 * plus, when encryption is on, one pending .bak file. Failures raise the interval and, for code
 * 800, keep the events on disk for a later pass.
 */
package com.tencent.qapmsdk.athena.eventcon.control;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qapmsdk.athena.BreadCrumbConfig;
import com.tencent.qapmsdk.athena.eventcon.event.EventRecord;
import com.tencent.qapmsdk.athena.eventcon.writer.EventLogWriter;
import com.tencent.qapmsdk.base.config.PrivacyConfig;
import com.tencent.qapmsdk.base.config.SDKConfig;
import com.tencent.qapmsdk.base.meta.BaseInfo;
import com.tencent.qapmsdk.base.meta.EncryptedPayload;
import com.tencent.qapmsdk.base.reporter.upload.data.ReportResult;
import com.tencent.qapmsdk.base.reporter.proxy.ReportProxy;
import com.tencent.qapmsdk.common.callback.Callbacks;
import com.tencent.qapmsdk.common.logger.Logger;
import com.tencent.qapmsdk.common.network.NetworkManager;
import com.tencent.qapmsdk.common.util.FileUtil;
import com.tencent.qapmsdk.common.util.TimeUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventController {
    static boolean writeEventLog(EventRecord eventRecord) {
        boolean result;
        // A null record or null JSON returns false; otherwise the log writer's result is returned,
        // and toJson() is called three times per record.
        if (eventRecord != null && eventRecord.toJson() != null) {
            Logger.INSTANCE.d("QAPM_athena_EventController", "to log file:" + eventRecord.toJson().toString());
            result = EventLogWriter.getInstance().write(eventRecord.toJson().toString());
        } else {
            Logger.INSTANCE.d("QAPM_athena_EventController", "event is empty");
            result = false;
        }
        return result;
    }

    /**
     * Returns true once a report is handed to ReportProxy, not when the upload succeeds; returns
     * false when consent, the report switch, the network, the directory or the file filter stops
     * it, or when building the message throws.
     */
    static boolean uploadLogFiles(String storagePath, boolean partial) {
        if (!PrivacyConfig.PrivacyConfigHolder.isUserAgreeSensitive()) {
            Logger.INSTANCE.w("want periodicReport, but user not agree sensitive!");
            return false;
        }

        // Wi-Fi always qualifies; any other network qualifies only when wifiOnly is off.
        boolean hasValidNet = (NetworkManager.INSTANCE.isWifi() || (!EventConSettings.isWifiOnly()));
        if (!EventConSettings.isReportEnabled()
                || hasValidNet == false) {
            return false;
        }
        File directory = new File(storagePath);
        if (!directory.exists() || !directory.isDirectory()) {
            return false;
        }
        File[] files = directory.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                // 仅保留7天内的log
                boolean valid = true;
                final String name = file.getName();
                // The date comes from the file name, not its modification time, and is extracted
                // before the .log check.
                final String date = EventLogWriter.getInstance().getDateFromName(name);
                if (!name.endsWith(".log")) {
                    valid = false;
                } else if (file.length() <= 0) {
                    valid = false;
                } else if (!TimeUtil.isBefore(TimeUtil.getDateByDayOffset(-6), date)) {
                    valid = false;
                } else if (TimeUtil.isBefore(TimeUtil.getDateByMinuteOffset(-EventConSettings.getCronPeriod()), date)) {
                    valid = false;
                }

                return valid;
            }
        });

        if (files == null || files.length <= 0) {
            return false;
        }
        // partial时最多上报5个文件
        final int count = (partial ? Math.min(5, files.length) : files.length);
        String[] fileNames = new String[count];
        for (int i = 0; i < count; ++i) {
            fileNames[i] = files[i].getAbsolutePath();
        }
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("meta", EventConMeta.getInstance().buildMeta());
            // The message carries absolute file paths, not file contents.
            msgObj.put("fileObj", TextUtils.join(";", fileNames));

            ReportResult result = new ReportResult(0, "athena", true, 1L,
                    1L, msgObj, false, true, BaseInfo.userMeta.userId);
            result.setCompress(false);
            new ReportProxy().report(result, new Callbacks.UploadCallback() {
                public void onFailure(int errorCode, @Nullable String msg, int length) {
                    // Failures are only logged; the files stay in place and can match the filter
                    // again on a later call.
                    Logger.INSTANCE.e("QAPM_athena_EventController", "upload fail, error_code：" + errorCode + "，error_msg：" + msg);

                }

                public void onSuccess(int code, int responseCode) {

                }
            });
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    static void uploadRealtime(final ArrayList<EventRecord> events) {
        // A null or empty list sends nothing; otherwise one message holds the shared meta and
        // every record's JSON.
        if (events == null || events.size() == 0) {
            return;
        }
        final JSONObject msgObj = new JSONObject();
        try {
            msgObj.put("meta", EventConMeta.getInstance().buildMeta());
            final JSONArray records = new JSONArray();
            for (EventRecord record : events) {
                records.put(record.toJson());
            }
            msgObj.put("events", records);
            Logger.INSTANCE.d("realtime", msgObj.toString());
            final ReportResult result = new ReportResult(0, "athena", true, 1L,
                    1L, msgObj, false, true, BaseInfo.userMeta.userId);

            new ReportProxy().report(result, new Callbacks.UploadCallback() {
                public void onSuccess(int code, int responseCode) {
                    // Success resets the interval to 1 and the realtime period to 60 only if the
                    // interval had been raised, so no scheduler update is made otherwise.
                    if (BreadCrumbConfig.UPLOAD_MIN_INTERVAL != 1) {
                        BreadCrumbConfig.UPLOAD_MIN_INTERVAL = 1;
                        EventScheduler.getInstance().updateRealtimePeriod(BreadCrumbConfig.UPLOAD_MIN_INTERVAL * 60);
                    }
                    // 成功后顺带上报一次本地log文件
                    EventController.uploadLogFiles(EventConConfig.getStoragePath(), true);
                    // Only in encrypted mode does success also resend one saved .bak file.
                    if (SDKConfig.USE_ENCRYPT) {
                        reportPendingFiles(EventConConfig.getStoragePath());
                    }
                }

                public void onFailure(int code, @Nullable String msg, int length) {
                    //失败了上报间隔时间就加大一次，最多加大到10分钟
                    if (BreadCrumbConfig.UPLOAD_MIN_INTERVAL < 10) {
                        // Starting from 1, successive failures give 4, 7 and 10, with periods of
                        // 240, 420 and 600; once the interval reaches 10 it stops growing.
                        BreadCrumbConfig.UPLOAD_MIN_INTERVAL = BreadCrumbConfig.UPLOAD_MIN_INTERVAL + 3;
                        EventScheduler.getInstance().updateRealtimePeriod(BreadCrumbConfig.UPLOAD_MIN_INTERVAL * 60);
                    }
                    // 800时把本次事件保存到本地，等待补偿上报
                    if (800 != code) {
                        return;
                    }

                    // In encrypted mode the failure msg text is what gets saved to an
                    // event-<millis>.bak file, and reportPendingFiles later parses it as JSON with
                    // k, d, i and m fields.
                    if (result.isEncrypted()){
                        FileUtil.writeFile(EventConConfig.getStoragePath() + "/event-" + System.currentTimeMillis() + ".bak",
                                msg, false);
                    } else {
                        // Otherwise each record is written to the log writer as one JSON line.
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < records.length(); ++i) {
                            try {
                                sb.append(records.get(i).toString()).append("\n");
                            } catch (OutOfMemoryError outOfMemoryError) {
                                Logger.INSTANCE.w("QAPM_athena_EventController", "may be oom, events will lose");
                                sb = null;
                                break;
                            } catch (Exception e) {
                                Logger.INSTANCE.w("QAPM_athena_EventController", "may be will lost some events!");
                            }
                        }
                        if (sb != null && sb.length() > 0) {
                            EventLogWriter.getInstance().write(sb.toString());
                        }
                    }
                }
            });
        } catch (JSONException e) {
            Logger.INSTANCE.exception("QAPM_athena_EventController", e);
        }
    }

    /**
     * 专为适配encrypt report使用
     *
     * @param storagePath .bak文件目录
     */
    private static void reportPendingFiles(String storagePath) {
        // Unlike uploadLogFiles, this checks only consent and the network rule, not the report
        // switch.
        if (!PrivacyConfig.PrivacyConfigHolder.isUserAgreeSensitive()) {
            Logger.INSTANCE.w("want periodicReport, but user not agree sensitive!");
            return;
        }

        boolean hasValidNet = (NetworkManager.INSTANCE.isWifi() || (!EventConSettings.isWifiOnly()));
        if (!hasValidNet) {
            Logger.INSTANCE.w("QAPM_athena_EventController", "no wifi support");
            return;
        }
        File directory = new File(storagePath);
        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files.length <= 0) {
                Logger.INSTANCE.w("QAPM_athena_EventController", "files is empty, don't need upload~");
                return;
            }

            for (final File file : files) {
                // Only files named event-*.bak are considered; other files are skipped and not
                // deleted.
                if (!file.exists() || !file.getName().startsWith("event-") || !file.getName().endsWith(".bak")) {
                    continue;
                }

                try {
                    String encodeCon = FileUtil.readFile(file.getAbsolutePath());
                    JSONObject content = new JSONObject(encodeCon);
                    EncryptedPayload payload = new EncryptedPayload();
                    // getString throws if any of the four fields is missing, which lands in the
                    // catch and deletes the file.
                    payload.setKey(content.getString("k"));
                    payload.setData(content.getString("d"));
                    payload.setIv(content.getString("i"));
                    payload.setMac(content.getString("m"));

                    ReportResult result = new ReportResult(0, "athena", true, 1L,
                            1L, new JSONObject(), false, true, BaseInfo.userMeta.userId);

                    // The payload is already encrypted, so encryption for the report is switched
                    // off and the stored payload is attached instead.
                    result.setEncrypt(false);
                    result.setEncryptedPayload(payload);
                    new ReportProxy().report(result, new Callbacks.UploadCallback() {
                        @Override
                        public void onFailure(int errorCode, @Nullable String msg, int length) {
                            // Code 800 keeps the file for another attempt; any other failure
                            // deletes it, as does success.
                            if (errorCode != 800) {
                                file.delete();
                            }
                        }

                        @Override
                        public void onSuccess(int code, int responseCode) {
                            file.delete();
                        }
                    });

                } catch (Exception e) {
                    Logger.INSTANCE.w("QAPM_athena_EventController", "decode ", file.getName(), " may be fail");
                    // A file that cannot be read or parsed is deleted, so the same file is not
                    // tried again.
                    file.delete();
                }
                //单次只上报一个文件
                break;
            }
        } else {
            Logger.INSTANCE.w("QAPM_athena_EventController", "directory not found");
        }
    }
}
