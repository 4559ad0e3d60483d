package com.tencent.map.geolocation;

/**
 * Declares no members, so any class may implement it freely.
 */
public abstract interface a
{
}
