/*
 * Represents an account as an immutable Wire protobuf message holding an int32 type code (tag 1),
 * a string id (tag 2) and any unrecognized fields read from the wire. Changes go through
 * newBuilder, the Builder setters and build, which returns a fresh message. The nested adapter
 * turns messages into bytes and back, and its decode fills a Builder tag by tag before calling
 * build. Two int-backed enums list named type codes that callers can map to and from raw numbers.
 */
package trpc.iwan_app.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class AccountInfo extends Message<AccountInfo, AccountInfo.Builder> {

  public static final ProtoAdapter<AccountInfo> ADAPTER = new ProtoAdapter_AccountInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Neither constructor nor build substitutes these defaults: an unset field stays null and encode
   * skips it, so readers must apply the default themselves.
   */
  public static final Integer DEFAULT_ACCOUNT_TYPE = 0;

  public static final String DEFAULT_ACCOUNT_ID = "";

  /**
   * Held as a raw Integer rather than an enum, so any int32 survives a decode and re-encode even
   * when no enum constant matches it.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer account_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String account_id;

  public AccountInfo(Integer account_type, String account_id) {
    this(account_type, account_id, ByteString.EMPTY);
  }

  /**
   * unknownFields keeps bytes for tags this class does not know, so encode writes them back out
   * after the known fields.
   */
  public AccountInfo(Integer account_type, String account_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.account_type = account_type;
    this.account_id = account_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.account_type = account_type;
    builder.account_id = account_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AccountInfo)) return false;
    AccountInfo o = (AccountInfo) other;
    // Unknown fields take part in equality, so two messages with the same type and id but
    // different unrecognized tags are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(account_type, o.account_type)
        && Internal.equals(account_id, o.account_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with zero meaning not yet computed; a result that
    // is itself zero is recomputed on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (account_type != null ? account_type.hashCode() : 0);
      result = result * 37 + (account_id != null ? account_id.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (account_type != null) builder.append(", account_type=").append(account_type);
    if (account_id != null) builder.append(", account_id=").append(account_id);
    // Each present field is appended with a leading comma and space, then the first two characters
    // are replaced by the prefix; type 2 and id x give AccountInfo{account_type=2, account_id=x},
    // and two null fields give AccountInfo{}.
    return builder.replace(0, 2, "AccountInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AccountInfo, Builder> {
    public Integer account_type;

    public String account_id;

    public Builder() {
    }

    public Builder setAccountType(Integer account_type) {
      this.account_type = account_type;
      return this;
    }

    public Builder setAccountId(String account_id) {
      this.account_id = account_id;
      return this;
    }

    @Override
    public AccountInfo build() {
      return new AccountInfo(account_type, account_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AccountInfo extends ProtoAdapter<AccountInfo> {
    ProtoAdapter_AccountInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, AccountInfo.class);
    }

    @Override
    public int encodedSize(AccountInfo value) {
      // Must count exactly what encode writes, with the same null checks; type 2 and id abc take 2
      // bytes (tag and one-byte varint) plus 5 bytes (tag, length 3, three characters), 7 in all
      // before unknown fields.
      return (value.account_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.account_type) : 0)
          + (value.account_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.account_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AccountInfo value) throws IOException {
      if (value.account_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.account_type);
      if (value.account_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.account_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AccountInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag seen twice overwrites the earlier
      // value in the builder, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setAccountType(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setAccountId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the encoding announced on the wire and stored as an
            // unknown field instead of being dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AccountInfo redact(AccountInfo value) {
      Builder builder = value.newBuilder();
      // Redaction here only removes unknown fields; type and id are copied unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public enum AccountTypeUser implements WireEnum {
    ACCOUNT_TYPE_UNSPECIFIED(0),

    ACCOUNT_TYPE_ORDINARY(1),

    ACCOUNT_TYPE_STAR(2),

    ACCOUNT_TYPE_TALENT_CP(3),

    ACCOUNT_TYPE_NORMAL_CP(4),

    ACCOUNT_TYPE_ENTERPRISE(5);

    public static final ProtoAdapter<AccountTypeUser> ADAPTER = ProtoAdapter.newEnumAdapter(AccountTypeUser.class);

    private final int value;

    AccountTypeUser(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Returns null for any number other than 0 to 5, so callers must handle an unrecognized code;
     * AccountTypeDoki.fromValue does the same outside 0 to 2.
     */
    public static AccountTypeUser fromValue(int value) {
      switch (value) {
        case 0: return ACCOUNT_TYPE_UNSPECIFIED;
        case 1: return ACCOUNT_TYPE_ORDINARY;
        case 2: return ACCOUNT_TYPE_STAR;
        case 3: return ACCOUNT_TYPE_TALENT_CP;
        case 4: return ACCOUNT_TYPE_NORMAL_CP;
        case 5: return ACCOUNT_TYPE_ENTERPRISE;
        default: return null;
      }
    }
  }

  public enum AccountTypeDoki implements WireEnum {
    ACCOUNT_TYPE_COMMON(0),

    ACCOUNT_TYPE_CID(1),

    ACCOUNT_TYPE_INTEREST(2);

    public static final ProtoAdapter<AccountTypeDoki> ADAPTER = ProtoAdapter.newEnumAdapter(AccountTypeDoki.class);

    private final int value;

    AccountTypeDoki(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    public static AccountTypeDoki fromValue(int value) {
      switch (value) {
        case 0: return ACCOUNT_TYPE_COMMON;
        case 1: return ACCOUNT_TYPE_CID;
        case 2: return ACCOUNT_TYPE_INTEREST;
        default: return null;
      }
    }
  }
}
