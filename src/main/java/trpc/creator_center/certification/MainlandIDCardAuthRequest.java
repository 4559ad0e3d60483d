/*
 * Holds an immutable two-string protobuf request built on Wire, with fields certification_number
 * and real_name, together with string constants naming its protobuf package, service and method.
 * Instances come from the constructors or the nested Builder. The shared ADAPTER writes each
 * non-null field with its tag, followed by any unknown-field bytes, and reads them back by filling
 * a Builder. Equality and hashing cover both fields and the unknown bytes.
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

public final class MainlandIDCardAuthRequest extends Message<MainlandIDCardAuthRequest, MainlandIDCardAuthRequest.Builder> {
  public static final ProtoAdapter<MainlandIDCardAuthRequest> ADAPTER = new ProtoAdapter_MainlandIDCardAuthRequest();

  /**
   * These three names tie the request to a package, service and method as plain strings; they are
   * not part of the encoded message.
   */
  public static final String PB_PACKAGE_NAME = "trpc.creator_center.certification";

  public static final String PB_SERVICE_NAME = "FaceAuth";

  public static final String PB_METHOD_NAME = "MainlandIDCardAuth";

  private static final long serialVersionUID = 0L;

  /**
   * The defaults are empty strings, but build leaves unset fields null and encode then omits them.
   * An unset field and one set to "" therefore produce different bytes; the latter costs 2 bytes
   * (key 1 << 3 | 2 = 10, then length 0).
   */
  public static final String DEFAULT_CERTIFICATION_NUMBER = "";

  public static final String DEFAULT_REAL_NAME = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String certification_number;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String real_name;

  public MainlandIDCardAuthRequest(String certification_number, String real_name) {
    // With no unknown fields, ByteString.EMPTY is stored, adding nothing to the encoded size.
    this(certification_number, real_name, ByteString.EMPTY);
  }

  public MainlandIDCardAuthRequest(String certification_number, String real_name,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.certification_number = certification_number;
    this.real_name = real_name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.certification_number = certification_number;
    builder.real_name = real_name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MainlandIDCardAuthRequest)) return false;
    MainlandIDCardAuthRequest o = (MainlandIDCardAuthRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(certification_number, o.certification_number)
        && Internal.equals(real_name, o.real_name);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, and zero means not yet computed, so a true hash
    // of 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (certification_number != null ? certification_number.hashCode() : 0);
      result = result * 37 + (real_name != null ? real_name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (certification_number != null) builder.append(", certification_number=").append(certification_number);
    if (real_name != null) builder.append(", real_name=").append(real_name);
    // The leading ", " of the first present field is replaced by the class name. With both fields
    // set to X and Y, this gives "MainlandIDCardAuthRequest{certification_number=X, real_name=Y}",
    // with the values shown in full.
    return builder.replace(0, 2, "MainlandIDCardAuthRequest{").append('}').toString();
  }

  /**
   * build accepts either field being null; nothing here requires both to be present before the
   * request is encoded.
   */
  public static final class Builder extends Message.Builder<MainlandIDCardAuthRequest, Builder> {
    public String certification_number;

    public String real_name;

    public Builder() {
    }

    public Builder setCertificationNumber(String certification_number) {
      this.certification_number = certification_number;
      return this;
    }

    public Builder setRealName(String real_name) {
      this.real_name = real_name;
      return this;
    }

    @Override
    public MainlandIDCardAuthRequest build() {
      return new MainlandIDCardAuthRequest(certification_number, real_name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MainlandIDCardAuthRequest extends ProtoAdapter<MainlandIDCardAuthRequest> {
    ProtoAdapter_MainlandIDCardAuthRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MainlandIDCardAuthRequest.class);
    }

    @Override
    public int encodedSize(MainlandIDCardAuthRequest value) {
      // The sum must match encode exactly. For example, a real_name of two Chinese characters is 6
      // UTF-8 bytes and costs 1 key byte + 1 length byte + 6 = 8 bytes.
      return (value.certification_number != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.certification_number) : 0)
          + (value.real_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.real_name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MainlandIDCardAuthRequest value) throws IOException {
      if (value.certification_number != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.certification_number);
      if (value.real_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.real_name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MainlandIDCardAuthRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags are read until nextTag returns -1. A repeated tag overwrites the earlier value, and
      // unknown tags are kept by the default branch.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setCertificationNumber(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setRealName(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ends the region opened by beginMessage so the reader is positioned correctly for an
      // enclosing message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MainlandIDCardAuthRequest redact(MainlandIDCardAuthRequest value) {
      // Redaction drops only unknown fields; certification_number and real_name stay as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
