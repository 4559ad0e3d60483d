/*
 * Holds a static flag, initially true, which a() returns.
 */
package com.tencent.map.geolocation;

public final class d_2
{
  private static boolean a = true;

  public static boolean a()
  {
    return a;
  }
}
