/*
 * Lets the app's processes agree on one heartbeat per day through marker files under
 * filesDir/omgid, each step guarded by an exclusive lock on omgid/lock. tryHeartBeat must run
 * first: it points heartBeatDir at today's yyyyMMdd folder and decides whether this process may
 * beat. updateHeartBeat then records the outcome in that folder: success turns heartBeating into
 * heartBeatOk, and failure deletes heartBeating and raises a heartBeatFailedN counter. The
 * constructor clears entries from other days.
 */
package com.tencent.omgid.request;

import android.content.Context;

import com.tencent.omgid.device.CommonUtils;
import com.tencent.omgid.device.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class HeartBeatManager {

    /**
     * Double-checked locking on a volatile field: only the Context from the first call is used,
     * and later contexts are ignored.
     */
    private static volatile HeartBeatManager instance = null;
    protected static HeartBeatManager getInstance(Context context){
        if(instance == null){
            synchronized (HeartBeatManager.class){
                if(instance == null){
                    instance = new HeartBeatManager(context);
                }
            }
        }
        return instance;
    }
    /**
     * "yyyyMMdd" gives an 8-digit day key, used both to name today's folder and to spot entries
     * from other days.
     */
    private static final SimpleDateFormat mHeartDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    private File omgidDir = null;
    /**
     * Set only by tryHeartBeat, so updateHeartBeat must follow a tryHeartBeat call on this
     * instance to work on today's folder.
     */
    private File heartBeatDir = null;
    private File lockFile ;
    private HeartBeatManager(Context context){
        String path = context.getFilesDir().getAbsolutePath();
        omgidDir = new File(path + "/omgid/");
        lockFile = new File(omgidDir,"lock");
        if(omgidDir.exists()){
            //清除过期心跳文件
            File[] files = omgidDir.listFiles();
            if(files != null){
                String today = formatDate(System.currentTimeMillis());
                for (int k = 0; k < files.length; k++) {
                    String dirName = files[k].getName();
                    // An entry is kept only if its name contains today's key or "lock"; every
                    // other file or folder directly under omgid is passed to delete().
                    if(!dirName.contains(today) && !dirName.contains("lock")){
                        files[k].delete();
                        Logger2.debug("delete file " + dirName);
                    }
                }
            }
        }else{
            if(!omgidDir.mkdir()){
                Logger2.errorLog("create omgid dir failed");
            }
        }
        // The lock file must exist before any FileOutputStream is opened on it for locking; a
        // failure here is only logged.
        if(!lockFile.exists()){
            try {
                lockFile.createNewFile();
            } catch (IOException ioException) {
                Logger2.error("create omgid dir file error ", ioException);
            }
        }

    }

    private String formatDate(long date){
        return mHeartDateFormat.format(date);
    }

    /**
     * Closing the channel also releases the FileLock from channel.lock(), which is why both public
     * methods call this in finally.
     */
    public void closeChannel(FileChannel channel){
        if(channel != null){
            try{
                channel.close();
            }catch (IOException exception){
                Logger2.error("closeFileChannel",exception);
            }
        }
    }
    /**
     * 更新心跳状态：成功时标记为 ok，失败时累加失败次数
     *
     */
    public void updateHeartBeat(boolean result){
        FileOutputStream fos = null;
        FileChannel channel = null;
        try {
            fos = new FileOutputStream(lockFile);
            channel = fos.getChannel();
            // lock() blocks until this process holds an exclusive lock on the file, so only one
            // process at a time changes the marker files; the lock lasts until closeChannel.
            channel.lock();
            File heartBeating = new File(heartBeatDir,"heartBeating");
            File heartBeatOk = new File(heartBeatDir,"heartBeatOk");
            // On success a running heartBeating marker becomes heartBeatOk; if none exists,
            // heartBeatOk is created directly, and in both cases later tryHeartBeat calls today
            // return false.
            if(result){
                if(heartBeating.exists()){
                    if(heartBeating.renameTo(heartBeatOk)){
                        Logger2.debug("update heart beating file to ok file");
                    }else{
                        Logger2.debug("update heart beating file to ok file failed");
                    }
                }else{
                    if(heartBeatOk.createNewFile()){
                        Logger2.debug("no heart beating file , create ok file");
                    }else{
                        Logger2.debug("no heart beating file , create ok file failed");
                    }
                }
            }else{
                // On failure the heartBeating marker is removed, so tryHeartBeat can hand out a
                // new attempt at once, without waiting out the one-minute window.
                if(heartBeating.delete()){
                    Logger2.debug("delete heart beating file");
                }else{
                    Logger2.debug("delete heart beating file failed");
                }
                File[] files = heartBeatDir.listFiles();
                boolean failedFileExist = false;
                if(files != null && files.length >= 1){
                    for (int k =0 ; k < files.length; k++){
                        String dirName = files[k].getName();
                        if(dirName.contains("heartBeatFailed")){
                            // "heartBeatFailed" is 15 characters, so substring(15) is the count:
                            // "heartBeatFailed3" is renamed to "heartBeatFailed4". Only the first
                            // matching file is changed.
                            int failedIndex = Integer.parseInt(dirName.substring(15));
                            failedIndex = failedIndex + 1;
                            files[k].renameTo(new File(heartBeatDir,"heartBeatFailed" + failedIndex));
                            failedFileExist = true;
                            break;
                        }
                    }
                    // With no counter file yet, or an empty folder, counting starts at
                    // heartBeatFailed1.
                    if(!failedFileExist){
                        new File(heartBeatDir,"heartBeatFailed1").createNewFile();
                    }
                }else{
                    new File(heartBeatDir,"heartBeatFailed1").createNewFile();
                }
            }
        }catch (Exception e){
            // Any error is reported under code 816 and swallowed; the finally block still releases
            // the lock.
            CommonUtils.reportError("updateBeartHearState error : " + e.toString(), 816, e, false);
        }finally {
            closeChannel(channel);
            CommonUtils.close(fos);
        }
    }

    public boolean tryHeartBeat(String process){
        // 1.优选没有获取过ok的
        // 2.优选不是失败次数过多的
        // 3.mHeartBeating文件不存在 或者 存在但上次修改时间超过一分钟
        FileOutputStream fos = null;
        FileChannel channel = null;
        try {
            long now = System.currentTimeMillis();
            // Recomputed on every call, so a process that lives past midnight moves to the new
            // day's folder.
            heartBeatDir = new File(omgidDir, formatDate(now));
            if (!heartBeatDir.exists()) {
                if(!heartBeatDir.mkdir()){
                    Logger2.debug("create heart beat day dir failed, no need heart beat");
                    return false;
                 }
            }
            if(!lockFile.exists()){
                lockFile.createNewFile();
            }
            fos = new FileOutputStream(lockFile);
            channel = fos.getChannel();
            channel.lock();
            File healthFile = new File(heartBeatDir,"heartBeatOk");
            // If heartBeatOk exists, this branch is skipped and the method falls through to return
            // false.
            if(healthFile.exists()){
                Logger2.debug("today some process already heart beat ok, no need heart beat");
            }else{
                //如果上报不成功，每天最多重试6次，计算所有失败次数的文件
                File[] files = heartBeatDir.listFiles();
                // An empty or unreadable folder has no counter, so the code goes straight on to
                // the heartBeating check.
                if(files == null || files.length < 1){
                }else{
                    boolean toManyFile = false;
                    for (int k =0 ; k < files.length; k++){
                        String dirName = files[k].getName();
                        if(dirName.contains("heartBeatFailed")){
                            int failedIndex = Integer.parseInt(dirName.substring(15));
                            // At six recorded failures (heartBeatFailed6 or higher) no more
                            // attempts are given out for the rest of the day.
                            if(failedIndex >= 6){
                                toManyFile = true;
                                break;
                            }
                        }
                    }
                    if(toManyFile){
                        Logger2.debug("today failed process too many times, no need heart beat");
                        return false;
                    }
                }

                File checkHeartBeatingFile = new File(heartBeatDir,"heartBeating");
                if(checkHeartBeatingFile.exists()){
                    long beatingModifiedTime = checkHeartBeatingFile.lastModified();
                    // A heartBeating marker last touched more than 60,000 ms ago counts as
                    // abandoned: its time is refreshed and this process takes over the attempt.
                    if(System.currentTimeMillis() - beatingModifiedTime > 60 * 1000){
                        Logger2.debug("heartBeating modified time too long");
                        checkHeartBeatingFile.setLastModified(now);
                        // 可以进行选择
                        return true;
                    }else{
                        Logger2.debug("some process  may heart beating, no need heart beat");
                    }
                }else{
                    // createNewFile returns false if the file already exists, and this runs under
                    // the lock, so only one process can win it.
                    if(checkHeartBeatingFile.createNewFile()){
                        // 可以进行选择
                        return true;
                    }else{
                        Logger2.debug("create heartBeating file failed, no need hear beat");
                    }
                }
            }
        }catch (Exception e){
            // Unlike updateHeartBeat, an exception here returns true, so the heartbeat still goes
            // ahead when the marker files can't be handled.
            CommonUtils.reportError("updateBeartHearState error : " + e.toString(), 816, e, false);
            // 出错时仍允许心跳
            return true;
        }finally {
            closeChannel(channel);
            CommonUtils.close(fos);
        }
        // Reached when heartBeatOk exists, when a heartBeating marker is younger than a minute, or
        // when creating the marker fails.
        return false;
    }

    
}
