package com.tencent.qqlive.protocol.vb.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * UI size class of the device; 0 is what the providers give when nothing is known. Other numbers
 * give null from fromValue and the field is then left out of DeviceInfo.
 */
public enum UISizeType implements WireEnum {
  UI_SIZE_TYPE_UNSPECIFIED(0);

  public static final ProtoAdapter<UISizeType> ADAPTER = ProtoAdapter.newEnumAdapter(UISizeType.class);

  private final int value;

  UISizeType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static UISizeType fromValue(int value) {
    switch (value) {
      case 0: return UI_SIZE_TYPE_UNSPECIFIED;
      default: return null;
    }
  }
}
