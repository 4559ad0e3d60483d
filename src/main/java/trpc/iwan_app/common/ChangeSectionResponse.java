/*
 * Wire protobuf message that carries one optional Section under tag 1 and a string-keyed map of
 * Sections under tag 2, plus any unrecognised fields kept as raw bytes. Instances are immutable.
 * To change one, call newBuilder(), which copies the map into a mutable one; build() then takes an
 * immutable copy again. The nested adapter decodes by filling a Builder tag by tag. It encodes the
 * known fields in tag order and then appends the preserved unknown bytes, and it delegates every
 * nested section to Section.ADAPTER.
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

public final class ChangeSectionResponse extends Message<ChangeSectionResponse, ChangeSectionResponse.Builder> {
  /**
   * Shared adapter that the constructor hands to Message, so every encode, decode, size and redact
   * call for this type goes through the nested adapter class.
   */
  public static final ProtoAdapter<ChangeSectionResponse> ADAPTER = new ProtoAdapter_ChangeSectionResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "trpc.iwan_app.common.Section#ADAPTER"
  )
  public final Section section;

  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "trpc.iwan_app.common.Section#ADAPTER"
  )
  public final Map<String, Section> section_map;

  public ChangeSectionResponse(Section section, Map<String, Section> section_map) {
    this(section, section_map, ByteString.EMPTY);
  }

  public ChangeSectionResponse(Section section, Map<String, Section> section_map,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.section = section;
    // Stores an immutable copy, so later edits to the caller's or a builder's map cannot reach
    // this message; equals, hashCode, toString and encode all call the map directly and rely on it
    // being set here.
    this.section_map = Internal.immutableCopyOf("section_map", section_map);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.section = section;
    // The builder gets its own mutable copy, so edits made through it never alter this message's
    // map.
    builder.section_map = Internal.copyOf("section_map", section_map);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChangeSectionResponse)) return false;
    ChangeSectionResponse o = (ChangeSectionResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(section, o.section)
        && section_map.equals(o.section_map);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field, and 0 means "not computed yet", so a message
    // whose hash really is 0 recomputes it on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (section != null ? section.hashCode() : 0);
      result = result * 37 + section_map.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (section != null) builder.append(", section=").append(section);
    if (!section_map.isEmpty()) builder.append(", section_map=").append(section_map);
    // Each appended field starts with ", ", and replace(0, 2, ...) turns the first one into the
    // class prefix: with only section X set, ", section=X" becomes
    // "ChangeSectionResponse{section=X}", and with nothing set the result is
    // "ChangeSectionResponse{}".
    return builder.replace(0, 2, "ChangeSectionResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChangeSectionResponse, Builder> {
    public Section section;

    public Map<String, Section> section_map;

    public Builder() {
      // The map starts empty and non-null, so decode can putAll into it without a check.
      section_map = Internal.newMutableMap();
    }

    public Builder setSection(Section section) {
      this.section = section;
      return this;
    }

    @Override
    public ChangeSectionResponse build() {
      // The constructor copies the mutable map, so the builder stays reusable after build.
      return new ChangeSectionResponse(section, section_map, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChangeSectionResponse extends ProtoAdapter<ChangeSectionResponse> {
    /**
     * Adapter for the whole map field; each map entry is written as its own tag-2 record holding a
     * key and a value.
     */
    private final ProtoAdapter<Map<String, Section>> section_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Section.ADAPTER);

    ProtoAdapter_ChangeSectionResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, ChangeSectionResponse.class);
    }

    @Override
    public ChangeSectionResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setSection(Section.ADAPTER.decode(reader)); break;
          // Entries may arrive in several tag-2 records; putAll merges each decoded record, so
          // when a key repeats the last value read wins.
          case 2: builder.section_map.putAll(section_map.decode(reader)); break;
          default: {
            // An unknown tag is read with the raw adapter for its wire type and stored, so
            // re-encoding writes it back unchanged.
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
    public void encode(ProtoWriter writer, ChangeSectionResponse value) throws IOException {
      if (value.section != null) Section.ADAPTER.encodeWithTag(writer, 1, value.section);
      // No null check is needed because the map is always set; an empty map writes no records.
      section_map.encodeWithTag(writer, 2, value.section_map);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(ChangeSectionResponse value) {
      // This must match encode field by field, since it gives the byte count that encode will
      // produce.
      return (value.section != null ? Section.ADAPTER.encodedSizeWithTag(1, value.section) : 0)
          + section_map.encodedSizeWithTag(2, value.section_map)
          + value.unknownFields().size();
    }

    @Override
    public ChangeSectionResponse redact(ChangeSectionResponse value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted through their own adapter, and the map values are redacted in
      // place on the builder's copy.
      if (builder.section != null) builder.section = Section.ADAPTER.redact(builder.section);
      Internal.redactElements(builder.section_map, Section.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
