/*
 * Holds a map from string to string under tag 1 and converts it to and from the protocol buffer
 * wire format. The nested adapter builds one map adapter for string keys and values to handle each
 * tag-1 entry. Decode merges those entries into a builder, and build then copies them into an
 * immutable map. Unknown fields are kept as raw bytes and written back after field 1.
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

public final class ModuleParams extends Message<ModuleParams, ModuleParams.ModuleParamsBuilder> {
  public static final ProtoAdapter<ModuleParams> ADAPTER = new ModuleParamsAdapter();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> module_params;

  public ModuleParams(Map<String, String> module_params) {
    this(module_params, ByteString.EMPTY);
  }

  public ModuleParams(Map<String, String> module_params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The map is copied into an immutable one, so edits go through newBuilder, which copies it
    // back into a mutable map.
    this.module_params = Internal.immutableCopyOf("module_params", module_params);
  }

  @Override
  public ModuleParamsBuilder newBuilder() {
    ModuleParamsBuilder builder = new ModuleParamsBuilder();
    builder.module_params = Internal.copyOf("module_params", module_params);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ModuleParams)) return false;
    ModuleParams o = (ModuleParams) other;
    return unknownFields().equals(o.unknownFields())
        && module_params.equals(o.module_params);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field; 0 means not computed yet, so a hash that is really 0
    // is worked out again on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + module_params.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!module_params.isEmpty()) builder.append(", module_params=").append(module_params);
    // With no entries the builder is empty, so replace only inserts the prefix, giving
    // ModuleParams{}.
    return builder.replace(0, 2, "ModuleParams{").append('}').toString();
  }

  private static final class ModuleParamsAdapter extends ProtoAdapter<ModuleParams> {
    private final ProtoAdapter<Map<String, String>> moduleParamsAdapter;

    ModuleParamsAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ModuleParams.class);
      this.moduleParamsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public ModuleParams decode(ProtoReader reader) throws IOException {
      ModuleParamsBuilder builder = new ModuleParamsBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // One entry per tag-1 record, merged with putAll; when a key repeats, the value that
          // came last is kept.
          case 1: builder.module_params.putAll(moduleParamsAdapter.decode(reader)); break;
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
    public void encode(ProtoWriter writer, ModuleParams value) throws IOException {
      moduleParamsAdapter.encodeWithTag(writer, 1, value.module_params);
      // Writing the unknown fields after field 1 means a decoded and re-encoded message still
      // carries them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(ModuleParams value) {
      // Has to match encode byte for byte, since it sets the length prefix when this message is
      // nested.
      return moduleParamsAdapter.encodedSizeWithTag(1, value.module_params)
          + value.unknownFields().size();
    }

    @Override
    public ModuleParams redact(ModuleParams value) {
      // Only unknown fields are dropped here. The string entries hold no nested messages, so they
      // pass through unchanged.
      ModuleParamsBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class ModuleParamsBuilder extends Message.Builder<ModuleParams, ModuleParamsBuilder> {
    public Map<String, String> module_params;

    public ModuleParamsBuilder() {
      // Starts mutable so decode can merge entries straight into it.
      module_params = Internal.newMutableMap();
    }

    @Override
    public ModuleParams build() {
      return new ModuleParams(module_params, super.buildUnknownFields());
    }
  }
}
