/*
 * Wire enum whose only constant carries the number 0x930, returned by getValue. fromValue
 * recognises that exact value alone and returns null for any other, so a mismatched number maps to
 * no constant.
 */
package com.tencent.trpc.proto.standard.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Magic number opening a tRPC frame.
 */
public enum TrpcMagic implements WireEnum {
  TRPC_MAGIC_VALUE(0x930);

  public static final ProtoAdapter<TrpcMagic> ADAPTER = ProtoAdapter.newEnumAdapter(TrpcMagic.class);

  private final int value;

  TrpcMagic(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static TrpcMagic fromValue(int value) {
    switch (value) {
      case 0x930: return TRPC_MAGIC_VALUE;
      default: return null;
    }
  }
}
