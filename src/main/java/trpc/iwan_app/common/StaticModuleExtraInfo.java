/*
 * Immutable protobuf message on the Wire runtime with one optional enum field, module_type (tag
 * 1). A builder collects the value, and ADAPTER sizes, writes and reads the message bytes, turning
 * decoded tags back into a builder. Unrecognised tags, and enum numbers that have no
 * StaticModuleType constant, are kept as unknown fields, so a decode followed by an encode
 * reproduces them.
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

public final class StaticModuleExtraInfo extends Message<StaticModuleExtraInfo, StaticModuleExtraInfo.StaticModuleExtraInfoBuilder> {
  public static final ProtoAdapter<StaticModuleExtraInfo> ADAPTER = new StaticModuleExtraInfoAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Only a declared default: the constructors and the builder leave an unset module_type as null,
   * which encode then omits.
   */
  public static final StaticModuleType DEFAULT_MODULE_TYPE = StaticModuleType.STATIC_MODULE_TYPE_UNSPECIFIED;

  @WireField(
      tag = 1,
      adapter = "trpc.iwan_app.common.StaticModuleType#ADAPTER"
  )
  public final StaticModuleType module_type;

  public StaticModuleExtraInfo(StaticModuleType module_type) {
    this(module_type, ByteString.EMPTY);
  }

  public StaticModuleExtraInfo(StaticModuleType module_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.module_type = module_type;
  }

  @Override
  public StaticModuleExtraInfoBuilder newBuilder() {
    StaticModuleExtraInfoBuilder builder = new StaticModuleExtraInfoBuilder();
    builder.moduleType = module_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StaticModuleExtraInfo)) return false;
    StaticModuleExtraInfo o = (StaticModuleExtraInfo) other;
    // Unknown fields count toward equality, so two messages with the same module_type but
    // different retained bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(module_type, o.module_type);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed. The result is the
    // unknownFields hash * 37 plus the module_type hash, or plus 0 when module_type is null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (module_type != null ? module_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (module_type != null) builder.append(", module_type=").append(module_type);
    // Drops the leading ", " before prepending the class name, so a null module_type yields
    // StaticModuleExtraInfo{}.
    return builder.replace(0, 2, "StaticModuleExtraInfo{").append('}').toString();
  }

  public static final class StaticModuleExtraInfoBuilder extends Message.Builder<StaticModuleExtraInfo, StaticModuleExtraInfoBuilder> {
    public StaticModuleType moduleType;

    public StaticModuleExtraInfoBuilder() {
    }

    public StaticModuleExtraInfoBuilder setModuleType(StaticModuleType val) {
      this.moduleType = val;
      return this;
    }

    @Override
    public StaticModuleExtraInfo build() {
      return new StaticModuleExtraInfo(moduleType, super.buildUnknownFields());
    }
  }

  private static final class StaticModuleExtraInfoAdapter extends ProtoAdapter<StaticModuleExtraInfo> {
    private StaticModuleExtraInfoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, StaticModuleExtraInfo.class);
    }

    @Override
    public int encodedSize(StaticModuleExtraInfo value) {
      // A null module_type contributes no bytes, matching encode, which skips it.
      return (value.module_type != null ? StaticModuleType.ADAPTER.encodedSizeWithTag(1, value.module_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StaticModuleExtraInfo value) throws IOException {
      if (value.module_type != null) StaticModuleType.ADAPTER.encodeWithTag(writer, 1, value.module_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StaticModuleExtraInfo decode(ProtoReader reader) throws IOException {
      StaticModuleExtraInfoBuilder builder = new StaticModuleExtraInfoBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A wire number with no StaticModuleType constant, say 5, makes the enum adapter throw.
          // The raw number is then stored as an unknown varint under tag 1 and module_type stays
          // null, so the 5 is still written back on encode.
          case 1: {
            try {
              builder.setModuleType(StaticModuleType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Any other tag is decoded by its own wire type and retained verbatim.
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
    public StaticModuleExtraInfo redact(StaticModuleExtraInfo value) {
      StaticModuleExtraInfoBuilder builder = value.newBuilder();
      // Only unknown fields are dropped; module_type passes through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
