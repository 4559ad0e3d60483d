/*
 * Defines an immutable protobuf message, built on the Wire library, holding two string-to-string
 * maps, two optional strings and an optional int32. Instances are made either directly or through
 * the nested Builder, and they are read from and written to the wire by the nested adapter exposed
 * as ADAPTER. Decoding goes reader, then Builder, then build(), then constructor. newBuilder()
 * goes the other way, so an existing message can be edited and rebuilt. Tags that the adapter does
 * not recognise are kept as unknown fields and written back out on encode.
 */
package trpc.iwan.iwan_game_details;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class OtherInfo extends Message<OtherInfo, OtherInfo.Builder> {
  /**
   * Shared by every instance: the constructor hands it to the Message superclass, which uses it
   * for serialization.
   */
  public static final ProtoAdapter<OtherInfo> ADAPTER = new ProtoAdapter_OtherInfo();

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults are applied by the constructor, the Builder or decode, so an unset
   * scalar field stays null.
   */
  public static final String DEFAULT_REPORT_VALUE = "";

  public static final String DEFAULT_DOKI_ID = "";

  public static final Integer DEFAULT_DOKI_IS_ONLINE = 0;

  /**
   * download url
   **/
  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> download_url;

  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> blank_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String report_value;

  /**
   * doki id
   **/
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String doki_id;

  /**
   * doki is online
   **/
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer doki_is_online;

  /**
   * Same as the full constructor but with no unknown fields.
   */
  public OtherInfo(Map<String, String> download_url, Map<String, String> blank_url, String report_value, String doki_id, Integer doki_is_online) {
    this(download_url, blank_url, report_value, doki_id, doki_is_online, ByteString.EMPTY);
  }

  public OtherInfo(Map<String, String> download_url, Map<String, String> blank_url, String report_value, String doki_id, Integer doki_is_online, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The map fields are dereferenced without null checks in equals, hashCode, toString and the
    // adapter, so the rest of the class relies on them being non-null.
    this.download_url = Internal.immutableCopyOf("download_url", download_url);
    this.blank_url = Internal.immutableCopyOf("blank_url", blank_url);
    this.report_value = report_value;
    this.doki_id = doki_id;
    this.doki_is_online = doki_is_online;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.download_url = Internal.copyOf("download_url", download_url);
    builder.blank_url = Internal.copyOf("blank_url", blank_url);
    builder.report_value = report_value;
    builder.doki_id = doki_id;
    builder.doki_is_online = doki_is_online;
    // Carrying the unknown fields over means a message rebuilt from this builder keeps bytes from
    // tags this class does not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OtherInfo)) return false;
    OtherInfo o = (OtherInfo) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && download_url.equals(o.download_url)
        && blank_url.equals(o.blank_url)
        && Internal.equals(report_value, o.report_value)
        && Internal.equals(doki_id, o.doki_id)
        && Internal.equals(doki_is_online, o.doki_is_online);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed. A message
    // whose real hash is 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result * 37 + fieldHash. A null scalar contributes 0.
      result = result * 37 + download_url.hashCode();
      result = result * 37 + blank_url.hashCode();
      result = result * 37 + (report_value != null ? report_value.hashCode() : 0);
      result = result * 37 + (doki_id != null ? doki_id.hashCode() : 0);
      result = result * 37 + (doki_is_online != null ? doki_is_online.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!download_url.isEmpty()) {
      builder.append(", download_url=");
      builder.append(download_url);
    }
    if (!blank_url.isEmpty()) {
      builder.append(", blank_url=");
      builder.append(blank_url);
    }
    if (report_value != null) {
      builder.append(", report_value=");
      builder.append(report_value);
    }
    if (doki_id != null) {
      builder.append(", doki_id=");
      builder.append(doki_id);
    }
    if (doki_is_online != null) {
      builder.append(", doki_is_online=");
      builder.append(doki_is_online);
    }
    // Each part starts with ", ", so replacing the first two characters turns the leading
    // separator into the class prefix. If nothing was appended, replace on the empty builder
    // yields "OtherInfo{}".
    return builder.replace(0, 2, "OtherInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OtherInfo, Builder> {
    public Map<String, String> download_url;

    public Map<String, String> blank_url;

    public String report_value;

    public String doki_id;

    public Integer doki_is_online;

    public Builder() {
      // The maps start non-null and mutable so decode can putAll into them directly.
      download_url = Internal.newMutableMap();
      blank_url = Internal.newMutableMap();
    }

    /**
     * download url
     **/
    public Builder download_url(Map<String, String> download_url) {
      // Unlike decode, which merges entries, this setter replaces the whole map with the caller's
      // instance.
      Internal.checkElementsNotNull(download_url);
      this.download_url = download_url;
      return this;
    }

    public Builder blank_url(Map<String, String> blank_url) {
      Internal.checkElementsNotNull(blank_url);
      this.blank_url = blank_url;
      return this;
    }

    public Builder report_value(String report_value) {
      this.report_value = report_value;
      return this;
    }

    /**
     * doki id
     **/
    public Builder doki_id(String doki_id) {
      this.doki_id = doki_id;
      return this;
    }

    /**
     * doki is online
     **/
    public Builder doki_is_online(Integer doki_is_online) {
      this.doki_is_online = doki_is_online;
      return this;
    }

    @Override
    public OtherInfo build() {
      return new OtherInfo(download_url, blank_url, report_value, doki_id, doki_is_online, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OtherInfo extends ProtoAdapter<OtherInfo> {
    /**
     * The map adapter encodes each entry as its own tagged record, so a map becomes a series of
     * fields that all use tag 1.
     */
    private final ProtoAdapter<Map<String, String>> download_url = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    private final ProtoAdapter<Map<String, String>> blank_url = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_OtherInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, OtherInfo.class);
    }

    @Override
    public int encodedSize(OtherInfo value) {
      // This must match encode byte for byte: null scalars are skipped in both methods, and the
      // unknown bytes are counted at their raw size.
      return download_url.encodedSizeWithTag(1, value.download_url)
          + blank_url.encodedSizeWithTag(2, value.blank_url)
          + (value.report_value != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.report_value) : 0)
          + (value.doki_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.doki_id) : 0)
          + (value.doki_is_online != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.doki_is_online) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OtherInfo value) throws IOException {
      download_url.encodeWithTag(writer, 1, value.download_url);
      blank_url.encodeWithTag(writer, 2, value.blank_url);
      if (value.report_value != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.report_value);
      if (value.doki_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.doki_id);
      if (value.doki_is_online != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.doki_is_online);
      // Unknown fields are appended after all known fields, so their original position relative to
      // known tags is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OtherInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes between beginMessage and endMessage are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each map entry arrives as a separate tag-1 record and is merged in. A key that appears
          // twice keeps the value from the later record.
          case 1: builder.download_url.putAll(download_url.decode(reader)); break;
          case 2: builder.blank_url.putAll(blank_url.decode(reader)); break;
          // For a scalar that occurs more than once, the last value read wins, because each
          // occurrence calls the setter again.
          case 3: builder.report_value(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.doki_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.doki_is_online(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw adapter for the peeked wire type consumes the value so the loop stays
            // aligned on the next tag, and the value is stored so re-encoding reproduces it.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Passing the token from beginMessage is required by the reader to close this nested message
      // scope.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public OtherInfo redact(OtherInfo value) {
      // No field is marked for redaction, so redacting only strips the unknown fields and leaves
      // all five known fields as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
