/*
 * Maps four named constants to the integers 0–3 used on the wire. The adapter and getValue turn a
 * constant into its number, and fromValue turns a number back into a constant.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserCenterTagType implements WireEnum {
  /**
   * 未知
   */
  USER_CENTER_TAG_TYPE_UNKNOW(0),

  /**
   * 关注中
   */
  USER_CENTER_TAG_TYPE_FOLLOW(1),

  /**
   * 粉丝
   */
  USER_CENTER_TAG_TYPE_FANS(2),

  USER_CENTER_TAG_TYPE_DOKI_CIRCLE(3);

  /**
   * Enum adapter built from the enum class, for fields of this type in Wire messages.
   */
  public static final ProtoAdapter<UserCenterTagType> ADAPTER = ProtoAdapter.newEnumAdapter(UserCenterTagType.class);

  private final int value;

  UserCenterTagType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static UserCenterTagType fromValue(int value) {
    // Any number outside 0–3, such as 7 or -1, yields null, so callers must handle a null result.
    switch (value) {
      case 0: return USER_CENTER_TAG_TYPE_UNKNOW;
      case 1: return USER_CENTER_TAG_TYPE_FOLLOW;
      case 2: return USER_CENTER_TAG_TYPE_FANS;
      case 3: return USER_CENTER_TAG_TYPE_DOKI_CIRCLE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
