/*
 * Immutable protobuf message on the Wire runtime carrying one optional Boolean, has_new_style (tag
 * 1). It is built through its builder or decoded by ADAPTER, which also computes the encoded size
 * and writes the bytes. Unrecognised tags read during decode are kept as unknown fields and
 * written back on encode.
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

public final class StyleCollectionCheckResult extends Message<StyleCollectionCheckResult, StyleCollectionCheckResult.StyleCollectionCheckResultBuilder> {
  public static final ProtoAdapter<StyleCollectionCheckResult> ADAPTER = new StyleCollectionCheckResultAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the constructors or the builder: an unset has_new_style is null, not false.
   * Encode leaves it out, so a reader sees the field as absent.
   */
  public static final Boolean DEFAULT_HAS_NEW_STYLE = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_new_style;

  public StyleCollectionCheckResult(Boolean has_new_style) {
    this(has_new_style, ByteString.EMPTY);
  }

  public StyleCollectionCheckResult(Boolean has_new_style, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Null, true and false are three distinct states here; equals and hashCode treat null apart
    // from false.
    this.has_new_style = has_new_style;
  }

  @Override
  public StyleCollectionCheckResultBuilder newBuilder() {
    StyleCollectionCheckResultBuilder builder = new StyleCollectionCheckResultBuilder();
    builder.hasNewStyle = has_new_style;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StyleCollectionCheckResult)) return false;
    StyleCollectionCheckResult o = (StyleCollectionCheckResult) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(has_new_style, o.has_new_style);
  }

  @Override
  public int hashCode() {
    // Cached with 0 as the not-yet-computed mark. With unknown-field hash u, the result is u*37 +
    // 1231 for true, u*37 + 1237 for false, and u*37 for null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (has_new_style != null ? has_new_style.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (has_new_style != null) builder.append(", has_new_style=").append(has_new_style);
    // When has_new_style is null nothing is appended, and replace turns the empty builder into
    // StyleCollectionCheckResult{}.
    return builder.replace(0, 2, "StyleCollectionCheckResult{").append('}').toString();
  }

  public static final class StyleCollectionCheckResultBuilder extends Message.Builder<StyleCollectionCheckResult, StyleCollectionCheckResultBuilder> {
    public Boolean hasNewStyle;

    public StyleCollectionCheckResultBuilder() {
    }

    public StyleCollectionCheckResultBuilder setHasNewStyle(Boolean val) {
      this.hasNewStyle = val;
      return this;
    }

    @Override
    public StyleCollectionCheckResult build() {
      return new StyleCollectionCheckResult(hasNewStyle, super.buildUnknownFields());
    }
  }

  private static final class StyleCollectionCheckResultAdapter extends ProtoAdapter<StyleCollectionCheckResult> {
    private StyleCollectionCheckResultAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, StyleCollectionCheckResult.class);
    }

    @Override
    public int encodedSize(StyleCollectionCheckResult value) {
      // Must mirror encode: a null value adds no bytes, while a set value counts a tag plus its
      // varint, whether it is true or false.
      return (value.has_new_style != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.has_new_style) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StyleCollectionCheckResult value) throws IOException {
      if (value.has_new_style != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.has_new_style);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StyleCollectionCheckResult decode(ProtoReader reader) throws IOException {
      StyleCollectionCheckResultBuilder builder = new StyleCollectionCheckResultBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last one read wins.
          case 1: builder.setHasNewStyle(ProtoAdapter.BOOL.decode(reader)); break;
          // Unknown tags are decoded by their own wire type and kept for re-encoding.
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
    public StyleCollectionCheckResult redact(StyleCollectionCheckResult value) {
      StyleCollectionCheckResultBuilder builder = value.newBuilder();
      // Redaction keeps has_new_style and drops only the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
