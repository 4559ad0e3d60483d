/*
 * Represents a protobuf request with no declared fields; it carries only the unknown fields read
 * from the wire. Decoding stores every tag as an unknown field and encoding writes those bytes
 * back, so a message built without any encodes to zero bytes. Equality and hashing depend only on
 * those bytes.
 */
package trpc.creator_center.certification;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import okio.ByteString;

import java.io.IOException;

public final class GetPhoneNumberRequest extends Message<GetPhoneNumberRequest, GetPhoneNumberRequest.GetPhoneNumberRequestBuilder> {
  /**
   * Name the protobuf package, service and method, with the same package and service as
   * FaceAuthRequest.
   */
  public static final String PB_PACKAGE_NAME = "trpc.creator_center.certification";

  public static final String PB_SERVICE_NAME = "FaceAuth";

  public static final String PB_METHOD_NAME = "GetPhoneNumber";

  public static final ProtoAdapter<GetPhoneNumberRequest> ADAPTER = new GetPhoneNumberRequestAdapter();

  private static final long serialVersionUID = 0L;

  public GetPhoneNumberRequest() {
    this(ByteString.EMPTY);
  }

  public GetPhoneNumberRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public GetPhoneNumberRequestBuilder newBuilder() {
    GetPhoneNumberRequestBuilder builder = new GetPhoneNumberRequestBuilder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Two instances are equal exactly when their unknown bytes match, so two empty requests are
    // always equal.
    return other == this || other instanceof GetPhoneNumberRequest
        && unknownFields().equals(((GetPhoneNumberRequest) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Not cached, unlike the classes with fields; it is recomputed from the unknown bytes on each
    // call.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The buffer is always empty, and StringBuilder.replace clamps the end index to the length, so
    // this always returns "GetPhoneNumberRequest{}".
    return builder.replace(0, 2, "GetPhoneNumberRequest{").append('}').toString();
  }

  public static final class GetPhoneNumberRequestBuilder extends Message.Builder<GetPhoneNumberRequest, GetPhoneNumberRequestBuilder> {
    @Override
    public GetPhoneNumberRequest build() {
      return new GetPhoneNumberRequest(super.buildUnknownFields());
    }
  }

  private static final class GetPhoneNumberRequestAdapter extends ProtoAdapter<GetPhoneNumberRequest> {
    GetPhoneNumberRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, GetPhoneNumberRequest.class);
    }

    @Override
    public int encodedSize(GetPhoneNumberRequest value) {
      // The size is just the unknown bytes, which is 0 for a freshly constructed request.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetPhoneNumberRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetPhoneNumberRequest decode(ProtoReader reader) throws IOException {
      GetPhoneNumberRequestBuilder builder = new GetPhoneNumberRequestBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // There are no known tags, so every tag goes through the unknown-field path and is kept
        // for re-encoding.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetPhoneNumberRequest redact(GetPhoneNumberRequest value) {
      // Redacting clears the unknown fields, which are the only content, leaving a request equal
      // to new GetPhoneNumberRequest().
      GetPhoneNumberRequestBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
