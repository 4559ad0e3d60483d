/*
 * Immutable protobuf message, built on the Wire runtime, carrying two optional strings at tags 1
 * and 2. The nested adapter reads tags into a TitleBuilder and builds the result, and newBuilder
 * copies a message back into a builder so an edited copy can be built. encode, encodedSize and
 * decode share one tag-to-field mapping and must change together. Unrecognised tags are kept as
 * unknown fields and carried through equals, hashCode and re-encoding.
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

public final class Title extends Message<Title, Title.TitleBuilder> {
  public static final ProtoAdapter<Title> ADAPTER = new TitleProtoAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUB_TITLE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_title;

  public Title(String title, String sub_title) {
    this(title, sub_title, ByteString.EMPTY);
  }

  public Title(String title, String sub_title, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.sub_title = sub_title;
  }

  @Override
  public TitleBuilder newBuilder() {
    TitleBuilder builder = new TitleBuilder();
    builder.title = title;
    builder.subTitle = sub_title;
    // Unknown fields are carried over so that a message rebuilt from this builder re-encodes them
    // unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Title)) return false;
    Title o = (Title) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(sub_title, o.sub_title);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, and a computed 0 is simply recomputed
    // on each call. For example, with unknown-field hash u, title "a" (hash 97) and no sub_title,
    // the result is (u*37+97)*37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (sub_title != null) builder.append(", sub_title=").append(sub_title);
    // Each present field adds a leading ", ", and replace swaps those first two characters for the
    // prefix, so title "A" alone gives Title{title=A}. When both fields are null the builder is
    // empty and replace clamps its end, giving Title{}.
    return builder.replace(0, 2, "Title{").append('}').toString();
  }

  private static final class TitleProtoAdapter extends ProtoAdapter<Title> {
    TitleProtoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Title.class);
    }

    @Override
    public int encodedSize(Title value) {
      // This must match what encode writes. A present string costs one tag byte, a varint length
      // and its UTF-8 bytes, so title "ab" adds 4 bytes, and a null field adds nothing.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Title value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Title decode(ProtoReader reader) throws IOException {
      TitleBuilder builder = new TitleBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, and beginMessage and endMessage must stay
      // paired around the loop. If a tag is repeated, its later value overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setTitle(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setSubTitle(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded raw by their wire encoding and kept, so they survive a
            // decode-encode round trip.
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
    public Title redact(Title value) {
      // Only unknown fields are dropped, and both strings are kept.
      TitleBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class TitleBuilder extends Message.Builder<Title, TitleBuilder> {
    public String title;

    public String subTitle;

    public TitleBuilder() {
    }

    public TitleBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    public TitleBuilder setSubTitle(String subTitle) {
      this.subTitle = subTitle;
      return this;
    }

    @Override
    public Title build() {
      return new Title(title, subTitle, super.buildUnknownFields());
    }
  }
}
