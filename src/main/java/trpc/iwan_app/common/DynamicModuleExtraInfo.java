/*
 * Wire protobuf message with a single optional DynamicModuleType under tag 1, plus unrecognised
 * fields kept as raw bytes. Decoding tolerates enum numbers this build does not know: they are
 * kept as unknown varint fields instead of failing the whole message. Encoding writes the enum's
 * number and then the preserved bytes, so an unknown number read earlier is written back out.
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

/**
 * 动态模块的额外信息
 */
public final class DynamicModuleExtraInfo extends Message<DynamicModuleExtraInfo, DynamicModuleExtraInfo.Builder> {
  public static final ProtoAdapter<DynamicModuleExtraInfo> ADAPTER = new ProtoAdapter_DynamicModuleExtraInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Default value for the field; the constructor does not apply it, so an absent module_type stays
   * null.
   */
  public static final DynamicModuleType DEFAULT_MODULE_TYPE = DynamicModuleType.DYNAMIC_MODULE_TYPE_UNSPECIFIED;

  @WireField(
      tag = 1,
      adapter = "trpc.iwan_app.common.DynamicModuleType#ADAPTER"
  )
  public final DynamicModuleType module_type;

  public DynamicModuleExtraInfo(DynamicModuleType module_type) {
    this(module_type, ByteString.EMPTY);
  }

  public DynamicModuleExtraInfo(DynamicModuleType module_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.module_type = module_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.moduleType = module_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DynamicModuleExtraInfo)) return false;
    DynamicModuleExtraInfo o = (DynamicModuleExtraInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(module_type, o.module_type);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Hashes the enum constant when it is present and uses 0 when it is null; the result is
      // cached like the other message types.
      result = result * 37 + (module_type != null ? module_type.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Example: module_type set to DYNAMIC_MODULE_TYPE_UNSPECIFIED gives
    // "DynamicModuleExtraInfo{module_type=DYNAMIC_MODULE_TYPE_UNSPECIFIED}".
    if (module_type != null) builder.append(", module_type=").append(module_type);
    return builder.replace(0, 2, "DynamicModuleExtraInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DynamicModuleExtraInfo, Builder> {
    public DynamicModuleType moduleType;

    public Builder() {
    }

    public Builder setModuleType(DynamicModuleType moduleType) {
      this.moduleType = moduleType;
      return this;
    }

    @Override
    public DynamicModuleExtraInfo build() {
      // Passes the collected unknown fields through, including any unrecognised enum number that
      // decode stored.
      return new DynamicModuleExtraInfo(moduleType, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DynamicModuleExtraInfo extends ProtoAdapter<DynamicModuleExtraInfo> {
    ProtoAdapter_DynamicModuleExtraInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, DynamicModuleExtraInfo.class);
    }

    @Override
    public DynamicModuleExtraInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // The enum adapter throws EnumConstantNotFoundException for a number that has no
              // constant.
              builder.setModuleType(DynamicModuleType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The raw number is stored as an unknown varint under tag 1, and module_type keeps
              // its previous value. For example, wire value 5 leaves module_type null and records
              // tag 1 = 5, which encode later writes back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are read with the raw adapter for their wire type and kept unchanged.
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
    public void encode(ProtoWriter writer, DynamicModuleExtraInfo value) throws IOException {
      // The enum is written as a varint of getValue(), and a null field is omitted entirely.
      if (value.module_type != null) DynamicModuleType.ADAPTER.encodeWithTag(writer, 1, value.module_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(DynamicModuleExtraInfo value) {
      return (value.module_type != null ? DynamicModuleType.ADAPTER.encodedSizeWithTag(1, value.module_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public DynamicModuleExtraInfo redact(DynamicModuleExtraInfo value) {
      Builder builder = value.newBuilder();
      // The enum field is not redacted; only the unknown fields are dropped, which also removes
      // any unrecognised enum number kept there.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
