/*
 * Holds a string-keyed map of Module messages under tag 1 and converts it to and from the protocol
 * buffer wire format. On the wire the map is a run of tag-1 entries, each carrying one key and one
 * value. The nested adapter builds one map adapter to read and write those entries. The message is
 * immutable; newBuilder and build copy the map across.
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
import java.util.Map;

import okio.ByteString;

public final class ModuleMap extends Message<ModuleMap, ModuleMap.ModuleMapBuilder> {
  public static final ProtoAdapter<ModuleMap> ADAPTER = new ModuleMapAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "trpc.iwan_app.common.Module#ADAPTER"
  )
  public final Map<String, Module> module;

  public ModuleMap(Map<String, Module> module) {
    this(module, ByteString.EMPTY);
  }

  public ModuleMap(Map<String, Module> module, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Immutable copy: later changes to the source map or to a builder's map do not show here.
    this.module = Internal.immutableCopyOf("module", module);
  }

  @Override
  public ModuleMapBuilder newBuilder() {
    ModuleMapBuilder builder = new ModuleMapBuilder();
    builder.module = Internal.copyOf("module", module);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ModuleMap)) return false;
    ModuleMap o = (ModuleMap) other;
    return unknownFields().equals(o.unknownFields())
        && module.equals(o.module);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + module.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!module.isEmpty()) builder.append(", module=").append(module);
    // With an empty map nothing is appended, so replace on the empty builder only inserts the
    // prefix and yields ModuleMap{}.
    return builder.replace(0, 2, "ModuleMap{").append('}').toString();
  }

  private static final class ModuleMapAdapter extends ProtoAdapter<ModuleMap> {
    /**
     * Shared by decode, encode and encodedSize, so all three handle field 1 the same way.
     */
    private final ProtoAdapter<Map<String, Module>> moduleMapAdapter;

    ModuleMapAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ModuleMap.class);
      this.moduleMapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Module.ADAPTER);
    }

    @Override
    public ModuleMap decode(ProtoReader reader) throws IOException {
      ModuleMapBuilder builder = new ModuleMapBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes to a one-entry map, which putAll merges in. If the key "a"
          // arrives twice, the second value replaces the first.
          case 1: builder.module.putAll(moduleMapAdapter.decode(reader)); break;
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
    public void encode(ProtoWriter writer, ModuleMap value) throws IOException {
      moduleMapAdapter.encodeWithTag(writer, 1, value.module);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(ModuleMap value) {
      // Has to equal the bytes encode writes, because this size becomes the length prefix when the
      // message is nested.
      return moduleMapAdapter.encodedSizeWithTag(1, value.module)
          + value.unknownFields().size();
    }

    @Override
    public ModuleMap redact(ModuleMap value) {
      ModuleMapBuilder builder = value.newBuilder();
      // Redacts each Module value in place in the builder's copy while the keys stay as they are;
      // unknown fields are dropped next.
      Internal.redactElements(builder.module, Module.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class ModuleMapBuilder extends Message.Builder<ModuleMap, ModuleMapBuilder> {
    public Map<String, Module> module;

    public ModuleMapBuilder() {
      // Starts mutable so decode can merge entries straight into it.
      module = Internal.newMutableMap();
    }

    @Override
    public ModuleMap build() {
      return new ModuleMap(module, super.buildUnknownFields());
    }
  }
}
