/*
 * Holds a four-field protobuf reply, two int32 values and two strings, and moves it to and from
 * the wire format. The message is immutable. newBuilder copies its fields and unknown bytes into a
 * FaceAuthResponseBuilder, and build returns a new instance through the full constructor. The
 * private adapter's encodedSize and encode skip the same null fields, and decode keeps tags it
 * doesn't recognise as unknown fields so they survive re-encoding.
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

public final class FaceAuthResponse extends Message<FaceAuthResponse, FaceAuthResponse.FaceAuthResponseBuilder> {
  /**
   * Shared by all instances through the constructor's call to Message; it is the only path to and
   * from bytes here.
   */
  public static final ProtoAdapter<FaceAuthResponse> ADAPTER = new FaceAuthResponseAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied anywhere in this class. An absent auth_result or err_code stays null and is
   * omitted from the encoding rather than filled with 0.
   */
  public static final Integer DEFAULT_AUTH_RESULT = 0;

  public static final String DEFAULT_AUTH_MSG = "";

  public static final Integer DEFAULT_ERR_CODE = 0;

  public static final String DEFAULT_ERR_MSG = "";

  /**
   * Tag 1 is a varint. auth_result = 0 still costs two bytes (key byte 8, value byte 0) because
   * the only skip test is null, not zero.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer auth_result;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String auth_msg;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer err_code;

  /**
   * Tag 4. An empty err_msg is still written, as key byte 34 ((4 << 3) | 2) and length byte 0,
   * since only null is skipped.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_msg;

  public FaceAuthResponse(Integer auth_result, String auth_msg, Integer err_code, String err_msg) {
    this(auth_result, auth_msg, err_code, err_msg, ByteString.EMPTY);
  }

  /**
   * Full constructor, called by build with the builder's unknown bytes; the shorter constructor
   * passes ByteString.EMPTY.
   */
  public FaceAuthResponse(Integer auth_result, String auth_msg, Integer err_code, String err_msg,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.auth_result = auth_result;
    this.auth_msg = auth_msg;
    this.err_code = err_code;
    this.err_msg = err_msg;
  }

  @Override
  public FaceAuthResponseBuilder newBuilder() {
    FaceAuthResponseBuilder builder = new FaceAuthResponseBuilder();
    builder.auth_result = auth_result;
    builder.auth_msg = auth_msg;
    builder.err_code = err_code;
    builder.err_msg = err_msg;
    // Copying the unknown fields lets a decoded reply be modified and re-encoded without losing
    // tags this class does not define.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FaceAuthResponse)) return false;
    FaceAuthResponse o = (FaceAuthResponse) other;
    // Unknown fields take part in equality, and each of the four fields compares null-safely, so
    // null and 0 count as different values.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(auth_result, o.auth_result)
        && Internal.equals(auth_msg, o.auth_msg)
        && Internal.equals(err_code, o.err_code)
        && Internal.equals(err_msg, o.err_msg);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not computed yet; a true hash of 0 is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (auth_result != null ? auth_result.hashCode() : 0);
      result = result * 37 + (auth_msg != null ? auth_msg.hashCode() : 0);
      result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each set field adds ", name=value", and replace swaps the leading ", " for the class name.
    // With only err_code = 5 set, the result is "FaceAuthResponse{err_code=5}".
    if (auth_result != null) builder.append(", auth_result=").append(auth_result);
    if (auth_msg != null) builder.append(", auth_msg=").append(auth_msg);
    if (err_code != null) builder.append(", err_code=").append(err_code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    return builder.replace(0, 2, "FaceAuthResponse{").append('}').toString();
  }

  /**
   * Builder fields are public and also set by the chaining setters. build takes them as they are,
   * with no checks.
   */
  public static final class FaceAuthResponseBuilder extends Message.Builder<FaceAuthResponse, FaceAuthResponseBuilder> {
    public Integer auth_result;

    public String auth_msg;

    public Integer err_code;

    public String err_msg;

    public FaceAuthResponseBuilder() {
    }

    public FaceAuthResponseBuilder setAuthResult(Integer auth_result) {
      this.auth_result = auth_result;
      return this;
    }

    public FaceAuthResponseBuilder setAuthMsg(String auth_msg) {
      this.auth_msg = auth_msg;
      return this;
    }

    public FaceAuthResponseBuilder setErrCode(Integer err_code) {
      this.err_code = err_code;
      return this;
    }

    public FaceAuthResponseBuilder setErrMsg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    @Override
    public FaceAuthResponse build() {
      return new FaceAuthResponse(auth_result, auth_msg, err_code, err_msg, super.buildUnknownFields());
    }
  }

  private static final class FaceAuthResponseAdapter extends ProtoAdapter<FaceAuthResponse> {
    FaceAuthResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, FaceAuthResponse.class);
    }

    @Override
    public int encodedSize(FaceAuthResponse value) {
      return (value.auth_result != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.auth_result) : 0)
          + (value.auth_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.auth_msg) : 0)
          + (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.err_code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.err_msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FaceAuthResponse value) throws IOException {
      // Tags 1 to 4 are written in order, then the stored unknown bytes verbatim, which is why
      // encodedSize adds unknownFields().size().
      if (value.auth_result != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.auth_result);
      if (value.auth_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.auth_msg);
      if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.err_code);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.err_msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FaceAuthResponse decode(ProtoReader reader) throws IOException {
      FaceAuthResponseBuilder builder = new FaceAuthResponseBuilder();
      // The token from beginMessage must go back to endMessage once nextTag returns -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the previous value, so the last occurrence on the wire is
          // kept.
          case 1: builder.setAuthResult(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setAuthMsg(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setErrCode(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.setErrMsg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded with the raw adapter for their wire type and stored,
            // so encode writes them back out.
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
    public FaceAuthResponse redact(FaceAuthResponse value) {
      // Redaction keeps all four fields unchanged and only removes the unknown fields.
      FaceAuthResponseBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
