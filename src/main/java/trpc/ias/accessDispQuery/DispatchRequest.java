/*
 * Defines a Wire protobuf message with three strings, a repeated string list under tag 4, another
 * string, and a string-to-string map under tag 6, together with its codec. Decoding fills a
 * Builder whose list and map start empty and grow as entries arrive; build() then turns them into
 * the message's fields. Encoding writes the fields in tag order, followed by any unknown bytes.
 * newBuilder() passes the list and map to a fresh Builder through Internal.copyOf, so the result
 * can be edited and rebuilt. Equality and hashing cover all fields and the unknown bytes.
 */
package trpc.ias.accessDispQuery;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class DispatchRequest extends Message<DispatchRequest, DispatchRequest.Builder> {
  public static final ProtoAdapter<DispatchRequest> ADAPTER = new ProtoAdapter_DispatchRequest();

  private static final long serialVersionUID = 0L;

  public static final String PB_PACKAGE_NAME = "trpc.ias.accessDispQuery";

  public static final String PB_SERVICE_NAME = "DispServiceV1";

  public static final String PB_METHOD_NAME = "dispatch";

  /**
   * Like the other defaults here, build() and decode never substitute this value, so an unset
   * string stays null.
   */
  public static final String DEFAULT_APPKEY = "";

  public static final String DEFAULT_REQUESTID = "";

  public static final String DEFAULT_UUID = "";

  public static final String DEFAULT_OPER = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String appKey;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String requestId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String uuid;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> dispUnits;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String oper;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> extra;

  public DispatchRequest(String appKey, String requestId, String uuid, List<String> dispUnits, String oper, Map<String, String> extra) {
    this(appKey, requestId, uuid, dispUnits, oper, extra, ByteString.EMPTY);
  }

  public DispatchRequest(String appKey, String requestId, String uuid, List<String> dispUnits, String oper, Map<String, String> extra, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.appKey = appKey;
    this.requestId = requestId;
    this.uuid = uuid;
    // The list and map go through Internal.immutableCopyOf rather than being stored as given.
    // equals, hashCode and toString call their methods with no null guard.
    this.dispUnits = Internal.immutableCopyOf("dispUnits", dispUnits);
    this.oper = oper;
    this.extra = Internal.immutableCopyOf("extra", extra);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.appKey = appKey;
    builder.requestId = requestId;
    builder.uuid = uuid;
    // Callers and decode add to the builder's list and map directly, so it receives them through
    // Internal.copyOf instead of the message's own fields.
    builder.dispUnits = Internal.copyOf("dispUnits", dispUnits);
    builder.oper = oper;
    builder.extra = Internal.copyOf("extra", extra);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DispatchRequest)) return false;
    DispatchRequest o = (DispatchRequest) other;
    // Each collection is compared with its own equals: list order matters, while map entry order
    // does not.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(appKey, o.appKey)
        && Internal.equals(requestId, o.requestId)
        && Internal.equals(uuid, o.uuid)
        && dispUnits.equals(o.dispUnits)
        && Internal.equals(oper, o.oper)
        && extra.equals(o.extra);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (appKey != null ? appKey.hashCode() : 0);
      result = result * 37 + (requestId != null ? requestId.hashCode() : 0);
      result = result * 37 + (uuid != null ? uuid.hashCode() : 0);
      // Collections are hashed directly; e.g. an empty dispUnits contributes List.hashCode() = 1,
      // and an empty extra contributes 0.
      result = result * 37 + dispUnits.hashCode();
      result = result * 37 + (oper != null ? oper.hashCode() : 0);
      result = result * 37 + extra.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (appKey != null) builder.append(", appKey=").append(appKey);
    if (requestId != null) builder.append(", requestId=").append(requestId);
    if (uuid != null) builder.append(", uuid=").append(uuid);
    // Empty collections are left out of the text, just as null strings are.
    if (!dispUnits.isEmpty()) builder.append(", dispUnits=").append(dispUnits);
    if (oper != null) builder.append(", oper=").append(oper);
    if (!extra.isEmpty()) builder.append(", extra=").append(extra);
    return builder.replace(0, 2, "DispatchRequest{").append('}').toString();
  }

  /**
   * There are no setters for dispUnits and extra; callers add to the public list and map. The
   * constructor creates both empty so decode can append without a null check.
   */
  public static final class Builder extends Message.Builder<DispatchRequest, Builder> {
    public String appKey;

    public String requestId;

    public String uuid;

    public List<String> dispUnits;

    public String oper;

    public Map<String, String> extra;

    public Builder() {
      dispUnits = Internal.newMutableList();
      extra = Internal.newMutableMap();
    }

    public Builder setAppKey(String appKey) {
      this.appKey = appKey;
      return this;
    }

    public Builder setRequestId(String requestId) {
      this.requestId = requestId;
      return this;
    }

    public Builder setUuid(String uuid) {
      this.uuid = uuid;
      return this;
    }

    public Builder setOper(String oper) {
      this.oper = oper;
      return this;
    }

    @Override
    public DispatchRequest build() {
      return new DispatchRequest(appKey, requestId, uuid, dispUnits, oper, extra, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DispatchRequest extends ProtoAdapter<DispatchRequest> {
    /**
     * One map adapter per codec instance is reused for sizing, writing and reading tag 6.
     */
    private final ProtoAdapter<Map<String, String>> extra = ProtoAdapter.newMapAdapter(STRING, STRING);

    ProtoAdapter_DispatchRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, DispatchRequest.class);
    }

    @Override
    public int encodedSize(DispatchRequest value) {
      // Must match encode byte for byte: an empty list or map contributes nothing, and a null
      // string contributes 0.
      return value.unknownFields().size() + (value.appKey != null ? STRING.encodedSizeWithTag(1, value.appKey) : 0) + (value.requestId != null ? STRING.encodedSizeWithTag(2, value.requestId) : 0) + (value.uuid != null ? STRING.encodedSizeWithTag(3, value.uuid) : 0) + STRING.asRepeated().encodedSizeWithTag(4, value.dispUnits) + (value.oper != null ? STRING.encodedSizeWithTag(5, value.oper) : 0) + extra.encodedSizeWithTag(6, value.extra);
    }

    @Override
    public void encode(ProtoWriter writer, DispatchRequest value) throws IOException {
      if (value.appKey != null) STRING.encodeWithTag(writer, 1, value.appKey);
      if (value.requestId != null) STRING.encodeWithTag(writer, 2, value.requestId);
      if (value.uuid != null) STRING.encodeWithTag(writer, 3, value.uuid);
      // Each list element is written as its own tag-4 field, and each map entry as its own tag-6
      // field; empty collections write nothing.
      STRING.asRepeated().encodeWithTag(writer, 4, value.dispUnits);
      if (value.oper != null) STRING.encodeWithTag(writer, 5, value.oper);
      extra.encodeWithTag(writer, 6, value.extra);
      // Unknown bytes follow the known tags, so decoding this output restores them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DispatchRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setAppKey(STRING.decode(reader)); break;
          case 2: builder.setRequestId(STRING.decode(reader)); break;
          case 3: builder.setUuid(STRING.decode(reader)); break;
          // Each tag-4 field appends one element, so the list keeps the order of the input.
          case 4: builder.dispUnits.add(STRING.decode(reader)); break;
          case 5: builder.setOper(STRING.decode(reader)); break;
          // Each tag-6 field decodes one entry, and putAll means a key that repeats later in the
          // input replaces the earlier value.
          case 6: builder.extra.putAll(extra.decode(reader)); break;
          default: {
            // Tags outside 1 to 6 are read by their wire type and kept, so they are re-emitted on
            // encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage, using its token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DispatchRequest redact(DispatchRequest value) {
      // Redaction keeps every declared field, including the list and map, and drops only the
      // unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
