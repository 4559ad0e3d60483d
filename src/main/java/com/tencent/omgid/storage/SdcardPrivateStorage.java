/*
 * Persists id strings as files in a hidden .omgid/dirs/ folder under the app's external files
 * directory, one file per pickKey name. Writes go to a temporary file with the process name
 * prefixed, which is then renamed onto the target. A write is skipped when the target changed
 * within a day and already holds the same id. This is store type 3: from KitKat on no permission
 * is checked, and before that WRITE_EXTERNAL_STORAGE gates both reading and writing.
 */
package com.tencent.omgid.storage;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.omgid.env.OmgidRecord;
import com.tencent.omgid.device.CommonUtils;
import com.tencent.omgid.device.Logger2;

import java.io.File;

public class SdcardPrivateStorage extends AbstractIdStore {

    private String primaryDir;
    private String secondaryDir;
    private String processName = "";
    public SdcardPrivateStorage(Context ctx) {
        super(ctx);
        // Both fields resolve to the same path, so every type uses one folder, and only the file
        // name from pickKey can differ between types.
        primaryDir = FileUtil.getPrivateDirPath(ctx) + ".omgid/dirs/";
        secondaryDir = FileUtil.getPrivateDirPath(ctx) + ".omgid/dirs/";
        processName = CommonUtils.getProcessName(ctx);
    }
    /**
     * Returns the directory for a type: 0 selects primaryDir, and any other value selects
     * secondaryDir.
     */
    private String readId(int type) {
        if (type == 0) {
            return primaryDir;
        } else {
            return secondaryDir;
        }
    }

    /**
     * The rename moves the temp file onto the target. The delete that follows succeeds only if the
     * rename failed, because a renamed file no longer exists at the old path.
     */
    private void renameAndDelete(String path, String tempName, String targetName) {
        File originFile = new File(path + File.separator + tempName);
        if(originFile.renameTo(new File(path + File.separator + targetName))){
            Logger2.debug("private rename ok");
        }
        if(originFile.delete()){
            Logger2.debug("private delete ok");
        }
    }

    @Override
    protected String readStoredId(int type) {
        // Unmounted storage reads as an empty string, the same result as a missing file.
        if (!FileUtil.isExternalStorageAvailable()) {
            return "";
        }
        String dir = readId(type);
        if (TextUtils.isEmpty(dir)) {
            return "";
        }
        String filename = pickKey(type);
        synchronized (this) {
            String result = FileUtil.readFile(dir + filename);
            Logger2.info("read " + idLabel(type)
                    + "  from sdcard private , id is  "
                    + (TextUtils.isEmpty(result) ? "empty" : "not empty"));
            return result;
        }
    }

    @Override
    protected void writeStoredId(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (!FileUtil.isExternalStorageAvailable()) {
            return;
        }
        String bytes = CommonUtils.decodeBase64(id);
        int type = OmgidRecord.parse(bytes).getType();
        String dir = readId(type);
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        Logger2.info("write " + idLabel(type)+"  to sdcard private");
        String targetName = pickKey(type);
        synchronized (this) {
            // Prefixing the process name gives each process its own temporary file, so concurrent
            // processes never write into the same temp file before the rename.
            String tempName = processName + targetName;
            File originFile = new File(dir, targetName);
            // A write is skipped only when all three hold: the target exists,
            // CommonUtils.isWithinOneDay accepts its modification time, and its content equals the
            // new id. An older file or a different id is rewritten.
            if(originFile.exists() && CommonUtils.isWithinOneDay(originFile.lastModified())){
                String lastContent = FileUtil.readFile(originFile.getAbsolutePath());
                Logger2.debug("write private last content : "+lastContent
                        +" new content : "+id);
                if(id.equals(lastContent)){
                    Logger2.debug("no need write sdcard private today");
                    return;
                }
            }
            FileUtil.writeFile(dir, tempName, id);
            renameAndDelete(dir, tempName, targetName);
        }
    }

    @Override
    protected boolean canRead() {if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            return true;
        } else {
            return CommonUtils.hasPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected boolean canWrite() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            return true;
        } else {
            return CommonUtils.hasPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public int getType() {
        return 3;
    }
}
