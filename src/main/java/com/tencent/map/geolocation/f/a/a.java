/*
 * Holds public fields; only f starts non-null.
 */
package com.tencent.map.geolocation.f.a;

public final class a
{
  public int a;
  public String b;
  public String c;
  public int d;
  public String e;
  public String f = "";
}
