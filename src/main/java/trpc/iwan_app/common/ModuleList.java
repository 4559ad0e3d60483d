/*
 * Holds an ordered, immutable list of Module messages under tag 1 and converts it to and from the
 * protocol buffer wire format. The nested adapter decodes into a mutable builder and then calls
 * build, which copies the list. newBuilder works the other way, for edits. Unrecognised fields are
 * carried as raw bytes, so decoding and then re-encoding keeps them.
 */
package trpc.iwan_app.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class ModuleList extends Message<ModuleList, ModuleList.ModuleListBuilder> {
  public static final ProtoAdapter<ModuleList> ADAPTER = new ModuleListAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "trpc.iwan_app.common.Module#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Module> modules;

  public ModuleList(List<Module> modules) {
    this(modules, ByteString.EMPTY);
  }

  public ModuleList(List<Module> modules, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an immutable copy, so later changes to the caller's list or to a builder's list do
    // not reach this message.
    this.modules = Internal.immutableCopyOf("modules", modules);
  }

  @Override
  public ModuleListBuilder newBuilder() {
    ModuleListBuilder builder = new ModuleListBuilder();
    // A mutable copy, so adding to the builder leaves this message unchanged.
    builder.modules = Internal.copyOf("modules", modules);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ModuleList)) return false;
    ModuleList o = (ModuleList) other;
    return unknownFields().equals(o.unknownFields())
        && modules.equals(o.modules);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, where 0 means not yet computed; a hash that truly
    // works out to 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + modules.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!modules.isEmpty()) builder.append(", modules=").append(modules);
    // Each part starts with a comma and a space, and replace swaps those first two characters for
    // the class prefix. With an empty list the builder is empty, so the call just inserts the
    // prefix and the result is ModuleList{}.
    return builder.replace(0, 2, "ModuleList{").append('}').toString();
  }

  private static final class ModuleListAdapter extends ProtoAdapter<ModuleList> {
    ModuleListAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ModuleList.class);
    }

    @Override
    public ModuleList decode(ProtoReader reader) throws IOException {
      ModuleListBuilder builder = new ModuleListBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. Each tag-1 record holds one Module,
      // appended in wire order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.modules.add(Module.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with the token from beginMessage, which bounds this nested message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, ModuleList value) throws IOException {
      Module.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.modules);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(ModuleList value) {
      // Must count exactly the bytes that encode writes, or an enclosing message's length prefix
      // would be wrong.
      return Module.ADAPTER.asRepeated().encodedSizeWithTag(1, value.modules)
          + value.unknownFields().size();
    }

    @Override
    public ModuleList redact(ModuleList value) {
      ModuleListBuilder builder = value.newBuilder();
      Internal.redactElements(builder.modules, Module.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class ModuleListBuilder extends Message.Builder<ModuleList, ModuleListBuilder> {
    public List<Module> modules;

    public ModuleListBuilder() {
      modules = Internal.newMutableList();
    }

    @Override
    public ModuleList build() {
      return new ModuleList(modules, super.buildUnknownFields());
    }
  }
}
