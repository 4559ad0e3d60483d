/*
 * Pairs a CSS name with a string-to-string map of extra data as an immutable protobuf message
 * using the Wire library. The adapter decodes into a builder, merging map entries as they arrive
 * and keeping unrecognised tags as unknown fields, then builds the message. The constructor stores
 * an unmodifiable copy of the map. Encoding writes the name if present, then every map entry under
 * tag 2, then the saved unknown bytes. newBuilder copies the message back into a mutable builder
 * for edits and redaction.
 */
package trpc.iwan_app.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;
import java.util.Map;

public final class CSSStruct extends Message<CSSStruct, CSSStruct.CSSStructBuilder> {
  public static final ProtoAdapter<CSSStruct> ADAPTER = new CSSStructAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CSS_NAME = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String css_name;

  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> extra_data;

  public CSSStruct(String css_name, Map<String, String> extra_data) {
    this(css_name, extra_data, ByteString.EMPTY);
  }

  public CSSStruct(String css_name, Map<String, String> extra_data,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.css_name = css_name;
    // The map is stored as an unmodifiable copy, so changes to the builder's map after build do
    // not reach this message.
    this.extra_data = Internal.immutableCopyOf("extra_data", extra_data);
  }

  @Override
  public CSSStructBuilder newBuilder() {
    CSSStructBuilder builder = new CSSStructBuilder();
    builder.css_name = css_name;
    builder.extra_data = Internal.copyOf("extra_data", extra_data);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CSSStruct)) return false;
    CSSStruct o = (CSSStruct) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(css_name, o.css_name)
        && extra_data.equals(o.extra_data);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (css_name != null ? css_name.hashCode() : 0);
      result = result * 37 + extra_data.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (css_name != null) builder.append(", css_name=").append(css_name);
    // An empty map is left out of the text, just like a null name, so a message with neither
    // prints CSSStruct{}.
    if (!extra_data.isEmpty()) builder.append(", extra_data=").append(extra_data);
    return builder.replace(0, 2, "CSSStruct{").append('}').toString();
  }

  private static final class CSSStructAdapter extends ProtoAdapter<CSSStruct> {
    /**
     * Protobuf maps travel as repeated key-value entries under one tag. This adapter handles that
     * entry form and is created once per adapter instance rather than on each call.
     */
    private final ProtoAdapter<Map<String, String>> extra_data = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    CSSStructAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, CSSStruct.class);
    }

    @Override
    public CSSStruct decode(ProtoReader reader) throws IOException {
      CSSStructBuilder builder = new CSSStructBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setCssName(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag 2 record is merged into the builder's map, so entries spread over many
          // records add up. A key seen twice keeps the later value: if key k arrives first with
          // value a and then with value b, the map holds b.
          case 2: builder.extra_data.putAll(this.extra_data.decode(reader)); break;
          default: {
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
    public void encode(ProtoWriter writer, CSSStruct value) throws IOException {
      if (value.css_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.css_name);
      // The map is written even when empty, which produces no entries, while a null name is
      // skipped. encodedSize mirrors both rules so the length prefix matches.
      this.extra_data.encodeWithTag(writer, 2, value.extra_data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(CSSStruct value) {
      return (value.css_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.css_name) : 0)
          + this.extra_data.encodedSizeWithTag(2, value.extra_data)
          + value.unknownFields().size();
    }

    @Override
    public CSSStruct redact(CSSStruct value) {
      CSSStructBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class CSSStructBuilder extends Builder<CSSStruct, CSSStructBuilder> {
    public String css_name;

    public Map<String, String> extra_data;

    public CSSStructBuilder() {
      // The map starts empty rather than null, so decode can putAll into it straight away and
      // build never passes a null map to the constructor.
      extra_data = Internal.newMutableMap();
    }

    public CSSStructBuilder setCssName(String css_name) {
      this.css_name = css_name;
      return this;
    }

    @Override
    public CSSStruct build() {
      return new CSSStruct(css_name, extra_data, super.buildUnknownFields());
    }
  }
}
