/*
 * Wire protobuf message holding three optional strings under tags 1 to 3, plus unrecognised fields
 * kept as raw bytes. The message fields use snake_case names and the builder uses camelCase;
 * newBuilder() and build() copy values between the two. The nested adapter reads tags into a
 * Builder and writes each non-null string in tag order, followed by the preserved unknown bytes.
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

public final class DetailTitleBar extends Message<DetailTitleBar, DetailTitleBar.Builder> {
  public static final ProtoAdapter<DetailTitleBar> ADAPTER = new ProtoAdapter_DetailTitleBar();

  private static final long serialVersionUID = 0L;

  /**
   * The empty-string defaults are not applied by the constructor, so a field that is never set or
   * never decoded stays null rather than "".
   */
  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUB_TITLE = "";

  public static final String DEFAULT_DESCRIBE_TITLE = "";

  /**
   * 专题title
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 专题小标签
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_title;

  /**
   * 专题描述
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String describe_title;

  public DetailTitleBar(String title, String sub_title, String describe_title) {
    this(title, sub_title, describe_title, ByteString.EMPTY);
  }

  public DetailTitleBar(String title, String sub_title, String describe_title,
      ByteString unknownFields) {
    // The base class keeps the unknown-field bytes; equals, hashCode and encode all include them.
    super(ADAPTER, unknownFields);
    this.title = title;
    this.sub_title = sub_title;
    this.describe_title = describe_title;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    // Builder field names differ from the message's (subTitle versus sub_title), so renaming
    // either side means updating both this method and build().
    builder.subTitle = sub_title;
    builder.describeTitle = describe_title;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DetailTitleBar)) return false;
    DetailTitleBar o = (DetailTitleBar) other;
    // Unknown fields are part of equality, so two messages with the same strings but different
    // unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(sub_title, o.sub_title)
        && Internal.equals(describe_title, o.describe_title);
  }

  @Override
  public int hashCode() {
    // A cached hash of 0 is treated as "not computed", so the value is recomputed whenever the
    // real hash is 0.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
      result = result * 37 + (describe_title != null ? describe_title.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (sub_title != null) builder.append(", sub_title=").append(sub_title);
    if (describe_title != null) builder.append(", describe_title=").append(describe_title);
    // Example: only title "A" set gives ", title=A", and replacing the first two characters yields
    // "DetailTitleBar{title=A}".
    return builder.replace(0, 2, "DetailTitleBar{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DetailTitleBar, Builder> {
    public String title;

    public String subTitle;

    public String describeTitle;

    public Builder() {
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setSubTitle(String subTitle) {
      this.subTitle = subTitle;
      return this;
    }

    public Builder setDescribeTitle(String describeTitle) {
      this.describeTitle = describeTitle;
      return this;
    }

    @Override
    public DetailTitleBar build() {
      return new DetailTitleBar(title, subTitle, describeTitle, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DetailTitleBar extends ProtoAdapter<DetailTitleBar> {
    ProtoAdapter_DetailTitleBar() {
      super(FieldEncoding.LENGTH_DELIMITED, DetailTitleBar.class);
    }

    @Override
    public DetailTitleBar decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag reports -1 at the end of this message; if a tag repeats, the
      // later setter call overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setTitle(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setSubTitle(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setDescribeTitle(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is decoded with the raw adapter for its wire type and kept as an unknown
          // field, so it survives a round trip.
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
    public void encode(ProtoWriter writer, DetailTitleBar value) throws IOException {
      // Only null fields are skipped; an empty but non-null string is still written with its tag.
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
      if (value.describe_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.describe_title);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(DetailTitleBar value) {
      // Mirrors encode's null checks exactly, because this value sizes the bytes that encode
      // writes.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title) : 0)
          + (value.describe_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.describe_title) : 0)
          + value.unknownFields().size();
    }

    @Override
    public DetailTitleBar redact(DetailTitleBar value) {
      // None of the three strings is marked for redaction, so the result differs from the input
      // only by having no unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
