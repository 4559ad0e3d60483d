/*
 * Wire enum of three account states numbered 0 to 2, with 0 as the unspecified state. fromValue
 * maps exactly those numbers to their constants and returns null for any other; for example 3
 * gives null, so decoded values need a null check.
 */
package trpc.iwan_app.account;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AccountStatus implements WireEnum {
  ACCOUNT_STATUS_UNSPECIFIED(0),

  /**
   * 注销申请中
   */
  ACCOUNT_STATUS_PREPARE_DELETE(1),

  /**
   * 已注销
   */
  ACCOUNT_STATUS_DELETED(2);

  public static final ProtoAdapter<AccountStatus> ADAPTER = ProtoAdapter.newEnumAdapter(AccountStatus.class);

  private final int value;

  private AccountStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static AccountStatus fromValue(int value) {
    switch (value) {
      case 0: return ACCOUNT_STATUS_UNSPECIFIED;
      case 1: return ACCOUNT_STATUS_PREPARE_DELETE;
      case 2: return ACCOUNT_STATUS_DELETED;
      default: return null;
    }
  }
}
