/*
 * Uses the same file-based scheme as the private store, but with a hidden .omgid/dirs/ folder at
 * the external storage root. This is store type 2. From KitKat on, reading needs
 * READ_EXTERNAL_STORAGE, and before that it needs nothing; writing always needs
 * WRITE_EXTERNAL_STORAGE.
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

public class SdcardStorage extends AbstractIdStore {

    private String dir;
    private String processName = "";

    public SdcardStorage(Context ctx) {
        super(ctx);
        // If the root lookup failed it returns an empty string, leaving the relative path
        // ".omgid/dirs/".
        dir = FileUtil.getSdcardRootPath(ctx) + ".omgid/dirs/";
        processName = CommonUtils.getProcessName(ctx);
    }

    /**
     * Every type maps to the one directory, and the type argument is not used.
     */
    private String readId(int type) {
        return dir;
    }

    /**
     * The delete succeeds only if the rename failed, because a renamed file no longer exists under
     * the temp name.
     */
    private void renameAndDelete(String path, String tempName, String targetName) {
        File originFile = new File(path + File.separator + tempName);
        if(originFile.renameTo(new File(path + File.separator + targetName))){
            Logger2.debug("rename ok");
        }
        if(originFile.delete()){
            Logger2.debug("delete ok");
        }
    }

    @Override
    protected String readStoredId(int type) {
        // Unmounted storage and a missing file both read as an empty string.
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
                    + "  from sdcard, id is  "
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
        // The id is Base64 text. Decoding it only serves to parse the record type, which selects
        // the file name, and the Base64 text itself is written.
        String bytes = CommonUtils.decodeBase64(id);
        int type = OmgidRecord.parse(bytes).getType();
        String dir = readId(type);
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        Logger2.info("write " + idLabel(type)+"  to sdcard");
        String targetName = pickKey(type);
        synchronized (this) {
            // For example, process "com.app:push" and key file name k give "com.app:pushk", which
            // is created next to the target and renamed onto it.
            String tempName = processName + targetName;
            File originFile = new File(dir, targetName);
            // An identical id written less than a day ago is left in place; otherwise the file is
            // rewritten, which also refreshes its modification time.
            if(originFile.exists() && CommonUtils.isWithinOneDay(originFile.lastModified())){
                String lastContent = FileUtil.readFile(originFile.getAbsolutePath());
                Logger2.debug("write private last content : "+lastContent
                        +" new content : "+id);
                if(id.equals(lastContent)){
                    Logger2.debug("no need write sdcard today");
                    return;
                }
            }
            FileUtil.writeFile(dir, tempName, id);
            renameAndDelete(dir, tempName, targetName);
        }
    }

    @Override
    protected boolean canRead() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            return CommonUtils.hasPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            return true;
        }
    }

    @Override
    protected boolean canWrite() {
        return CommonUtils.hasPermission(context,Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public int getType() {
        return 2;
    }
}
