/*
 * Holds an immutable protobuf message built on Wire with four optional fields: a 64-bit
 * current_time, a phone_number string, an int32 err_code and an err_msg string, each null when
 * absent. Instances come from the constructors or the nested Builder, and the shared ADAPTER turns
 * them into bytes and back. Encoding writes only non-null fields in tag order and then appends any
 * unknown fields kept from decoding. Decoding fills a Builder tag by tag and builds the message at
 * the end. equals and hashCode treat the four fields plus the unknown-field bytes as the message's
 * value.
 */
package trpc.creator_center.certification;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class GetPhoneNumberResponse extends Message<GetPhoneNumberResponse, GetPhoneNumberResponse.Builder> {
  /**
   * One adapter serves every instance and is handed to the superclass in each constructor, so its
   * static initializer must run before any message is built.
   */
  public static final ProtoAdapter<GetPhoneNumberResponse> ADAPTER = new ProtoAdapter_GetPhoneNumberResponse();

  private static final long serialVersionUID = 0L;

  /**
   * These match the protobuf zero values, but build never fills them in, so a field left unset
   * stays null instead of taking these values.
   */
  public static final Long DEFAULT_CURRENT_TIME = 0L;

  public static final Integer DEFAULT_ERR_CODE = 0;

  public static final String DEFAULT_PHONE_NUMBER = "";

  public static final String DEFAULT_ERR_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long current_time;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String phone_number;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer err_code;

  /**
   * 错误信息
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_msg;

  public GetPhoneNumberResponse(Long current_time, String phone_number, Integer err_code,
      String err_msg) {
    // A message made without unknown fields carries ByteString.EMPTY, which adds zero bytes when
    // encoded.
    this(current_time, phone_number, err_code, err_msg, ByteString.EMPTY);
  }

  public GetPhoneNumberResponse(Long current_time, String phone_number, Integer err_code,
      String err_msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.current_time = current_time;
    this.phone_number = phone_number;
    this.err_code = err_code;
    this.err_msg = err_msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.current_time = current_time;
    builder.phone_number = phone_number;
    builder.err_code = err_code;
    builder.err_msg = err_msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetPhoneNumberResponse)) return false;
    GetPhoneNumberResponse o = (GetPhoneNumberResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(current_time, o.current_time)
        && Internal.equals(phone_number, o.phone_number)
        && Internal.equals(err_code, o.err_code)
        && Internal.equals(err_msg, o.err_msg);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, and 0 doubles as "not yet computed",
    // so a message whose hash really is 0 recomputes it on every call. With only err_code = 3 set,
    // the result is (((h*37+0)*37+0)*37+3)*37+0, where h is the hash of the unknown bytes.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (current_time != null ? current_time.hashCode() : 0);
      result = result * 37 + (phone_number != null ? phone_number.hashCode() : 0);
      result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (current_time != null) builder.append(", current_time=").append(current_time);
    if (phone_number != null) builder.append(", phone_number=").append(phone_number);
    if (err_code != null) builder.append(", err_code=").append(err_code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    // Each present field is appended with a leading ", ", and replacing the first two characters
    // swaps that separator for the class name. For example, err_code = 3 alone gives
    // "GetPhoneNumberResponse{err_code=3}". With nothing set the builder is empty, the replace
    // range is clamped, and the result is "GetPhoneNumberResponse{}".
    return builder.replace(0, 2, "GetPhoneNumberResponse{").append('}').toString();
  }

  /**
   * Mutable counterpart used by decode and newBuilder. Its fields are public, every setter returns
   * this for chaining, and build does no validation, so it accepts any mix of null fields.
   */
  public static final class Builder extends Message.Builder<GetPhoneNumberResponse, Builder> {
    public Long current_time;

    public String phone_number;

    public Integer err_code;

    public String err_msg;

    public Builder() {
    }

    public Builder setCurrentTime(Long current_time) {
      this.current_time = current_time;
      return this;
    }

    public Builder setPhoneNumber(String phone_number) {
      this.phone_number = phone_number;
      return this;
    }

    public Builder setErrCode(Integer err_code) {
      this.err_code = err_code;
      return this;
    }

    public Builder setErrMsg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    @Override
    public GetPhoneNumberResponse build() {
      // Unknown fields gathered through addUnknownField or addUnknownFields are turned into bytes
      // here and stored on the new message.
      return new GetPhoneNumberResponse(current_time, phone_number, err_code, err_msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetPhoneNumberResponse extends ProtoAdapter<GetPhoneNumberResponse> {
    ProtoAdapter_GetPhoneNumberResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetPhoneNumberResponse.class);
    }

    @Override
    public int encodedSize(GetPhoneNumberResponse value) {
      // This must agree byte for byte with encode, because the size becomes the length prefix when
      // the message is nested. For example, err_code = 3 alone needs a one-byte key (3 << 3 | 0 =
      // 24) plus a one-byte varint, so 2 bytes. A negative err_code takes 10 value bytes, because
      // INT32 is sign-extended.
      return (value.current_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.current_time) : 0)
          + (value.phone_number != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.phone_number) : 0)
          + (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.err_code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.err_msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetPhoneNumberResponse value) throws IOException {
      // Null fields are skipped entirely. An explicitly set 0 or "" is therefore written while an
      // unset field is not, and unknown bytes always go last.
      if (value.current_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.current_time);
      if (value.phone_number != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.phone_number);
      if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.err_code);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.err_msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetPhoneNumberResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up. A tag seen twice overwrites the
      // earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setCurrentTime(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.setPhoneNumber(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setErrCode(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.setErrMsg(ProtoAdapter.STRING.decode(reader)); break;
          // A tag this class does not know is read with the raw adapter for its wire type and
          // kept, so re-encoding the message writes it back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage closes the region opened by beginMessage; without it the reader would be out of
      // step for any enclosing message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetPhoneNumberResponse redact(GetPhoneNumberResponse value) {
      // Only unknown fields are dropped; all four known fields, phone_number included, are kept
      // unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
