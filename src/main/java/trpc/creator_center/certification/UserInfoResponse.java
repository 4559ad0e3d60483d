/*
 * Defines a Wire protobuf message of six nullable scalar fields (tags 1 to 6: four strings and two
 * int32s), plus a byte string of unknown fields, together with its codec. ADAPTER decodes bytes by
 * filling a Builder tag by tag and then calling build(). It encodes by writing each non-null field
 * in tag order, followed by the unknown bytes. Instances hold only final fields, so newBuilder()
 * copies one back into a Builder when a changed copy is needed. Equality and hashing cover every
 * field and the unknown bytes.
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

public final class UserInfoResponse extends Message<UserInfoResponse, UserInfoResponse.Builder> {
  public static final ProtoAdapter<UserInfoResponse> ADAPTER = new ProtoAdapter_UserInfoResponse();

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults is read here: the constructors, build() and decode leave an unset field
   * null rather than filling in a default.
   */
  public static final String DEFAULT_PHONE = "";

  public static final Integer DEFAULT_CERTIFICATIONTYPE = 0;

  public static final String DEFAULT_REALNAME = "";

  public static final String DEFAULT_CERTIFICATIONNUMBER = "";

  public static final Integer DEFAULT_ERR_CODE = 0;

  public static final String DEFAULT_ERR_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String phone;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer certificationType;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String realName;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String certificationNumber;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer err_code;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_msg;

  public UserInfoResponse(String phone, Integer certificationType, String realName, String certificationNumber, Integer err_code, String err_msg) {
    // Chains with ByteString.EMPTY, so a message built by hand carries no unknown fields.
    this(phone, certificationType, realName, certificationNumber, err_code, err_msg, ByteString.EMPTY);
  }

  public UserInfoResponse(String phone, Integer certificationType, String realName, String certificationNumber, Integer err_code, String err_msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.phone = phone;
    this.certificationType = certificationType;
    this.realName = realName;
    this.certificationNumber = certificationNumber;
    this.err_code = err_code;
    this.err_msg = err_msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.phone = phone;
    builder.certificationType = certificationType;
    builder.realName = realName;
    builder.certificationNumber = certificationNumber;
    builder.err_code = err_code;
    builder.err_msg = err_msg;
    // Unknown fields are carried over too, so a message rebuilt from this builder still re-encodes
    // any tags it did not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInfoResponse)) return false;
    UserInfoResponse o = (UserInfoResponse) other;
    // Unknown fields take part in equality, so two messages with the same six values but different
    // unrecognised bytes are unequal. Internal.equals compares the nullable fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(phone, o.phone)
        && Internal.equals(certificationType, o.certificationType)
        && Internal.equals(realName, o.realName)
        && Internal.equals(certificationNumber, o.certificationNumber)
        && Internal.equals(err_code, o.err_code)
        && Internal.equals(err_msg, o.err_msg);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache inherited from Message, where 0 means not yet computed. A message whose
    // hash really comes out as 0 is recomputed on every call; the result is still the same each
    // time because the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step folds in one field with factor 37, and a null field counts as 0; e.g. from a
      // running value of 1 and a phone hash of 5, this step gives 1*37+5 = 42.
      result = result * 37 + (phone != null ? phone.hashCode() : 0);
      result = result * 37 + (certificationType != null ? certificationType.hashCode() : 0);
      result = result * 37 + (realName != null ? realName.hashCode() : 0);
      result = result * 37 + (certificationNumber != null ? certificationNumber.hashCode() : 0);
      result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", " so that the final replace can swap the first two characters for
    // the class prefix.
    if (phone != null) builder.append(", phone=").append(phone);
    if (certificationType != null) builder.append(", certificationType=").append(certificationType);
    if (realName != null) builder.append(", realName=").append(realName);
    if (certificationNumber != null) builder.append(", certificationNumber=").append(certificationNumber);
    if (err_code != null) builder.append(", err_code=").append(err_code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    // E.g. with only err_code 7 set, the buffer ", err_code=7" becomes
    // "UserInfoResponse{err_code=7}". With nothing set, StringBuilder.replace clamps the end to
    // length 0, giving "UserInfoResponse{}".
    return builder.replace(0, 2, "UserInfoResponse{").append('}').toString();
  }

  /**
   * Mutable staging area with no checks: any field may be left null, and the setters return this
   * so calls can be chained.
   */
  public static final class Builder extends Message.Builder<UserInfoResponse, Builder> {
    public String phone;

    public Integer certificationType;

    public String realName;

    public String certificationNumber;

    public Integer err_code;

    public String err_msg;

    public Builder() {
    }

    public Builder setPhone(String phone) {
      this.phone = phone;
      return this;
    }

    public Builder setCertificationType(Integer certificationType) {
      this.certificationType = certificationType;
      return this;
    }

    public Builder setRealName(String realName) {
      this.realName = realName;
      return this;
    }

    public Builder setCertificationNumber(String certificationNumber) {
      this.certificationNumber = certificationNumber;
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
    public UserInfoResponse build() {
      // buildUnknownFields packs the unknown fields gathered through addUnknownField and
      // addUnknownFields into the new message.
      return new UserInfoResponse(phone, certificationType, realName, certificationNumber, err_code, err_msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserInfoResponse extends ProtoAdapter<UserInfoResponse> {
    ProtoAdapter_UserInfoResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, UserInfoResponse.class);
    }

    @Override
    public int encodedSize(UserInfoResponse value) {
      // Must add up to exactly what encode writes: a null field adds 0 here and is skipped there,
      // and the raw unknown bytes are counted as-is.
      return value.unknownFields().size() + (value.phone != null ? STRING.encodedSizeWithTag(1, value.phone) : 0) + (value.certificationType != null ? INT32.encodedSizeWithTag(2, value.certificationType) : 0) + (value.realName != null ? STRING.encodedSizeWithTag(3, value.realName) : 0) + (value.certificationNumber != null ? STRING.encodedSizeWithTag(4, value.certificationNumber) : 0) + (value.err_code != null ? INT32.encodedSizeWithTag(5, value.err_code) : 0) + (value.err_msg != null ? STRING.encodedSizeWithTag(6, value.err_msg) : 0);
    }

    @Override
    public void encode(ProtoWriter writer, UserInfoResponse value) throws IOException {
      if (value.phone != null) STRING.encodeWithTag(writer, 1, value.phone);
      if (value.certificationType != null) INT32.encodeWithTag(writer, 2, value.certificationType);
      if (value.realName != null) STRING.encodeWithTag(writer, 3, value.realName);
      if (value.certificationNumber != null) STRING.encodeWithTag(writer, 4, value.certificationNumber);
      if (value.err_code != null) INT32.encodeWithTag(writer, 5, value.err_code);
      if (value.err_msg != null) STRING.encodeWithTag(writer, 6, value.err_msg);
      // Unknown bytes go last, after the known tags, so decoding this output rebuilds them as
      // unknown fields again.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInfoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage after the loop, which closes
      // this message's bounds in the reader.
      long token = reader.beginMessage();
      // nextTag returns -1 when the message ends. A tag seen twice goes through its setter again,
      // so the later value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setPhone(STRING.decode(reader)); break;
          case 2: builder.setCertificationType(INT32.decode(reader)); break;
          case 3: builder.setRealName(STRING.decode(reader)); break;
          case 4: builder.setCertificationNumber(STRING.decode(reader)); break;
          case 5: builder.setErrCode(INT32.decode(reader)); break;
          case 6: builder.setErrMsg(STRING.decode(reader)); break;
          default: {
            // Tags outside 1 to 6 are read with the raw adapter for their wire type and kept
            // rather than dropped, so they survive a decode and encode round trip.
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
    public UserInfoResponse redact(UserInfoResponse value) {
      // Redaction keeps all six declared fields unchanged and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
