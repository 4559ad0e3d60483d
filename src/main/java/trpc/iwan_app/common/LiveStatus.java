/*
 * Lists four lifecycle states with fixed wire numbers 0 to 3, which getValue returns and the Wire
 * enum adapter writes.
 */
package trpc.iwan_app.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveStatus implements WireEnum {
  /**
   * 默认
   */
  LIVE_STATUS_UNSPECIFIED(0),

  /**
   * 直播前
   */
  LIVE_STATUS_BEFORE(1),

  /**
   * 直播中
   */
  LIVE_STATUS_ON(2),

  /**
   * 直播结束
   */
  LIVE_STATUS_END(3);

  public static final ProtoAdapter<LiveStatus> ADAPTER = ProtoAdapter.newEnumAdapter(LiveStatus.class);

  private final int value;

  private LiveStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static LiveStatus fromValue(int value) {
    switch (value) {
      case 0: return LIVE_STATUS_UNSPECIFIED;
      case 1: return LIVE_STATUS_BEFORE;
      case 2: return LIVE_STATUS_ON;
      case 3: return LIVE_STATUS_END;
      // Any number outside 0–3 maps to null, so callers handling unrecognised values must check
      // for it.
      default: return null;
    }
  }
}
