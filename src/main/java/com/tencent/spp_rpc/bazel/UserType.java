/*
 * Wire enum with a single constant, wire number 1. fromValue maps 1 to it and returns null for any
 * other number, so callers must check decoded values for null.
 */
package com.tencent.spp_rpc.bazel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Account channel a ticket is asked for.
 */
public enum UserType implements WireEnum {
  USER_TYPE_WECHAT(1);

  public static final ProtoAdapter<UserType> ADAPTER = ProtoAdapter.newEnumAdapter(UserType.class);

  private final int value;

  UserType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static UserType fromValue(int value) {
    switch (value) {
      case 1: return USER_TYPE_WECHAT;
      default: return null;
    }
  }
}
