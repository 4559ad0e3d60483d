/*
 * Carries three integers and a string as an immutable protocol buffer message, with a Builder for
 * assembly and a nested adapter for the wire format. Field tags run from 2 to 5, and encode,
 * encodedSize and decode must use the same tag for each field. A message is built either directly
 * or through the Builder, whose build() adds the unknown bytes gathered while decoding. Equality,
 * hashing and the text form all cover the same four fields, in declaration order, together with
 * the unknown bytes.
 */
package trpc.iwan.gift_server;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class RoleInfo extends Message<RoleInfo, RoleInfo.Builder> {
  public static final ProtoAdapter<RoleInfo> ADAPTER = new ProtoAdapter_RoleInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These constants are not applied by the constructors or by decode; an absent field remains null
   * rather than taking these values.
   */
  public static final Integer DEFAULT_AREA = 0;

  public static final Integer DEFAULT_PLAT = 0;

  public static final Integer DEFAULT_PARTITION = 0;

  public static final String DEFAULT_ROLE_ID = "";

  /**
   * INT32 is a plain varint, so a negative area is sign-extended to ten bytes, which makes eleven
   * with its tag, while small positive values take one byte.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer area;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer plat;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer partition;

  /**
   * Null marks the field absent; an empty string is not null, so it is still encoded, costing two
   * bytes: the tag and a zero length.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String role_id;

  public RoleInfo(Integer area, Integer plat, Integer partition, String role_id) {
    this(area, plat, partition, role_id, ByteString.EMPTY);
  }

  public RoleInfo(Integer area, Integer plat, Integer partition, String role_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.area = area;
    this.plat = plat;
    this.partition = partition;
    this.role_id = role_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.area = area;
    builder.plat = plat;
    builder.partition = partition;
    builder.role_id = role_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoleInfo)) return false;
    RoleInfo o = (RoleInfo) other;
    // Unknown bytes are compared first, so messages with identical known fields but different
    // unrecognised data are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(area, o.area)
        && Internal.equals(plat, o.plat)
        && Internal.equals(partition, o.partition)
        && Internal.equals(role_id, o.role_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each field is folded in with a factor of 37 in declaration order, with null counting as 0;
      // the result is cached in the inherited field unless it is 0.
      result = unknownFields().hashCode();
      result = result * 37 + (area != null ? area.hashCode() : 0);
      result = result * 37 + (plat != null ? plat.hashCode() : 0);
      result = result * 37 + (partition != null ? partition.hashCode() : 0);
      result = result * 37 + (role_id != null ? role_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (area != null) builder.append(", area=").append(area);
    if (plat != null) builder.append(", plat=").append(plat);
    if (partition != null) builder.append(", partition=").append(partition);
    if (role_id != null) builder.append(", role_id=").append(role_id);
    // Absent fields are left out, so a message with only role_id set prints as
    // "RoleInfo{role_id=...}" with its value and no other entries.
    return builder.replace(0, 2, "RoleInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RoleInfo, Builder> {
    public Integer area;

    public Integer plat;

    public Integer partition;

    public String role_id;

    public Builder() {
    }

    public Builder area(Integer area) {
      this.area = area;
      return this;
    }

    public Builder plat(Integer plat) {
      this.plat = plat;
      return this;
    }

    public Builder partition(Integer partition) {
      this.partition = partition;
      return this;
    }

    public Builder role_id(String role_id) {
      this.role_id = role_id;
      return this;
    }

    @Override
    public RoleInfo build() {
      return new RoleInfo(area, plat, partition, role_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RoleInfo extends ProtoAdapter<RoleInfo> {
    ProtoAdapter_RoleInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, RoleInfo.class);
    }

    @Override
    public int encodedSize(RoleInfo value) {
      // For area=1 and role_id="abc" the size is 7: area costs tag byte 16 plus one value byte,
      // and role_id costs tag byte 42, one length byte and three UTF-8 bytes.
      return (value.area != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.area) : 0)
          + (value.plat != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.plat) : 0)
          + (value.partition != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.partition) : 0)
          + (value.role_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.role_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RoleInfo value) throws IOException {
      if (value.area != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.area);
      if (value.plat != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.plat);
      if (value.partition != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.partition);
      if (value.role_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.role_id);
      // Unknown bytes follow the known fields, so field order on the wire may differ from the
      // order the message was decoded in.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoleInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // Tag 1 has no case here, so if it appears on the wire it falls to default and is kept
        // among the unknown fields.
        switch (tag) {
          // A repeated tag overwrites the earlier value in the builder, so the last occurrence is
          // the one kept.
          case 2: builder.area(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.plat(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.partition(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.role_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The wire type of an unknown tag decides how many bytes to consume and what raw value
            // to keep, so reading can resume at the next tag.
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
    public RoleInfo redact(RoleInfo value) {
      // Nothing here is marked redacted, so only the unknown bytes are removed and all four fields
      // are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
