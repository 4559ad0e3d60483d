/*
 * Provides per-key file locks. a() returns one shared instance. b(key) opens or reuses a channel
 * on the key's lock file and blocks until it holds an exclusive lock. c(key) releases the lock by
 * closing that channel. Channels are stored in a map by key so that c finds the one b opened. All
 * public methods synchronize on the instance.
 */
package com.tencent.map.geolocation.f.a;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Map;

public final class d_2
{
  static d_2 c = null;

  Context a = null;

  Map<String, FileChannel> b = null;

  private d_2(Context context)
  {
    this.a = context;
    this.b = new HashMap<>(5);
  }

  /**
   * Only the context from the first call is kept; contexts passed later are ignored.
   */
  public static synchronized d_2 a(Context context)
  {
    if (c == null)
      c = new d_2(context);
    return c;
  }

  // Lock file for the given key in the app's files directory, created if missing
  private synchronized File d(String key)
  {
    try
    {
      File file = new File(this.a.getFilesDir(), "TencentLocationCoverSDK_" + key + ".lock");
      if (!file.exists())
        file.createNewFile();
      return file;
    }
    catch (IOException e)
    {
      return null;
    }
  }

  public final synchronized void c(String key)
  {
    // Blank keys are ignored. A null key throws when trim is called.
    if (key.trim().length() <= 0)
      return;
    try
    {
      // The closed channel stays in the map, and b replaces it because isOpen() is then false.
      FileChannel channel = this.b.get(key);
      if (channel != null)
        channel.close();
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }

  public final synchronized boolean b(String key)
  {
    if (key.trim().length() <= 0)
      return false;
    File file = d(key);
    // Without a lock file the lock is treated as acquired
    if (file == null)
      return true;
    try
    {
      FileChannel channel = this.b.get(key);
      if ((channel == null) || (!channel.isOpen()))
      {
        channel = new FileOutputStream(file).getChannel();
        this.b.put(key, channel);
      }
      // Locking a key that this process already holds throws OverlappingFileLockException, which
      // is caught below, so b returns false.
      FileLock lock = channel.lock();
      if ((lock != null) && (lock.isValid()))
        return true;
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return false;
  }
}
