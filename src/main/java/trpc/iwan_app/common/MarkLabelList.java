/*
 * Immutable protobuf message holding one repeated field of MarkLabel entries, with a Wire builder
 * and a binary adapter. The constructor freezes the list through Internal.immutableCopyOf,
 * newBuilder hands back a mutable copy plus the unknown fields, and build() turns a builder back
 * into a new frozen message. ADAPTER writes the list under tag 1 followed by any unknown bytes,
 * decodes by collecting elements into a builder, and redacts by redacting each element.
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
import java.util.List;

public final class MarkLabelList extends Message<MarkLabelList, MarkLabelList.MarkLabelListBuilder> {
  public static final ProtoAdapter<MarkLabelList> ADAPTER = new MarkLabelListAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "trpc.iwan_app.common.MarkLabel#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MarkLabel> mark_label_list;

  public MarkLabelList(List<MarkLabel> mark_label_list) {
    this(mark_label_list, ByteString.EMPTY);
  }

  public MarkLabelList(List<MarkLabel> mark_label_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mark_label_list = Internal.immutableCopyOf("mark_label_list", mark_label_list);
  }

  @Override
  public MarkLabelListBuilder newBuilder() {
    MarkLabelListBuilder builder = new MarkLabelListBuilder();
    builder.markLabels = Internal.copyOf("mark_label_list", this.mark_label_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MarkLabelList)) return false;
    MarkLabelList o = (MarkLabelList) other;
    return unknownFields().equals(o.unknownFields())
        && this.mark_label_list.equals(o.mark_label_list);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where zero means not yet computed, so a
    // message whose hash works out to zero is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.mark_label_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!mark_label_list.isEmpty()) builder.append(", mark_label_list=").append(mark_label_list);
    // Each part starts with ", " so the first two characters are swapped for the class prefix;
    // with an empty list the builder is empty, replace clamps its end to the length, and the
    // result is MarkLabelList{}.
    return builder.replace(0, 2, "MarkLabelList{").append('}').toString();
  }

  public static final class MarkLabelListBuilder extends Message.Builder<MarkLabelList, MarkLabelListBuilder> {
    public List<MarkLabel> markLabels;

    public MarkLabelListBuilder() {
      markLabels = Internal.newMutableList();
    }

    @Override
    public MarkLabelList build() {
      return new MarkLabelList(markLabels, super.buildUnknownFields());
    }
  }

  private static final class MarkLabelListAdapter extends ProtoAdapter<MarkLabelList> {
    MarkLabelListAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, MarkLabelList.class);
    }

    @Override
    public int encodedSize(MarkLabelList value) {
      // Must agree with encode byte for byte: the repeated adapter counts one tag-1 record per
      // element, and the unknown bytes are added at their stored size.
      return MarkLabel.ADAPTER.asRepeated().encodedSizeWithTag(1, value.mark_label_list) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MarkLabelList value)
        throws IOException {
      MarkLabel.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.mark_label_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MarkLabelList decode(ProtoReader reader) throws IOException {
      MarkLabelListBuilder builder = new MarkLabelListBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; each tag-1 record adds one element,
      // so repeated records accumulate in wire order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.markLabels.add(MarkLabel.ADAPTER.decode(reader)); break;
          // Unrecognized tags are read in their own wire encoding and kept on the builder, so
          // encode writes them back after the known field.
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
    public MarkLabelList redact(MarkLabelList value) {
      MarkLabelListBuilder builder = value.newBuilder();
      // Each element is replaced by its redacted form, and unknown fields are dropped as well.
      Internal.redactElements(builder.markLabels, MarkLabel.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
