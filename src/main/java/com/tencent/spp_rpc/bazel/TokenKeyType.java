package com.tencent.spp_rpc.bazel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Kind of a CurLoginToken: the video session (vuid), a QQ Connect access token or auth code, a
 * WeChat access token or auth code.
 */
public enum TokenKeyType implements WireEnum {
  TOKEN_KEY_TYPE_VUID(1),

  TOKEN_KEY_TYPE_QQ_HULIAN(2),

  TOKEN_KEY_TYPE_QQ_CODE(3),

  TOKEN_KEY_TYPE_WX_TOKEN(4),

  TOKEN_KEY_TYPE_WX_CODE(5);

  public static final ProtoAdapter<TokenKeyType> ADAPTER = ProtoAdapter.newEnumAdapter(TokenKeyType.class);

  private final int value;

  TokenKeyType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static TokenKeyType fromValue(int value) {
    switch (value) {
      case 1: return TOKEN_KEY_TYPE_VUID;
      case 2: return TOKEN_KEY_TYPE_QQ_HULIAN;
      case 3: return TOKEN_KEY_TYPE_QQ_CODE;
      case 4: return TOKEN_KEY_TYPE_WX_TOKEN;
      case 5: return TOKEN_KEY_TYPE_WX_CODE;
      default: return null;
    }
  }
}
