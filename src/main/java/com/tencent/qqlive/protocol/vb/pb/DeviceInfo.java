/*
 * Defines the device block as an immutable Wire message with thirteen optional fields: strings,
 * INT32 numbers and two UISizeType values. It comes with a Builder and the codec that maps each
 * field to its tag. encodedSize and encode visit the fields in tag order with matching null
 * checks. decode fills a Builder, and when one of the two UISizeType tags carries a number the
 * enum adapter cannot map, that number is kept as an unknown varint field instead of failing the
 * whole message. redact only clears unknown fields.
 */
package com.tencent.qqlive.protocol.vb.pb;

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
 * Device part of the request head. screen_height is a string while screen_width is a number, as
 * the head builder supplies them.
 */
public final class DeviceInfo extends Message<DeviceInfo, DeviceInfo.Builder> {
  /**
   * Referenced by name through "DeviceInfo#ADAPTER" in annotations, and handed to the superclass
   * by each constructor.
   */
  public static final ProtoAdapter<DeviceInfo> ADAPTER = new ProtoAdapter_DeviceInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Tags, not Java names, identify fields on the wire, so tag numbers must not be reused or
   * changed.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer screen_width;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String screen_height;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String device_model;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer os_version;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String region;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String device_brand;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sdk_info;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String device_uid;

  /**
   * Decoded through UISizeType's own adapter; an unrecognised number never lands here but goes to
   * the unknown fields (see decode).
   */
  @WireField(
      tag = 9,
      adapter = "com.tencent.qqlive.protocol.vb.pb.UISizeType#ADAPTER"
  )
  public final UISizeType ui_size_type;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sec_code;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer template_width;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer template_height;

  /**
   * Shares the enum type of ui_size_type but has its own tag, 13, so both can be set
   * independently.
   */
  @WireField(
      tag = 13,
      adapter = "com.tencent.qqlive.protocol.vb.pb.UISizeType#ADAPTER"
  )
  public final UISizeType density_size_type;

  /**
   * Builds a message without unknown fields; the long positional list makes arguments easy to
   * swap, so the Builder is the less error-prone path.
   */
  public DeviceInfo(Integer screen_width, String screen_height, String device_model, Integer os_version, String region, String device_brand, String sdk_info, String device_uid, UISizeType ui_size_type, String sec_code, Integer template_width, Integer template_height, UISizeType density_size_type) {
    this(screen_width, screen_height, device_model, os_version, region, device_brand, sdk_info, device_uid, ui_size_type, sec_code, template_width, template_height, density_size_type, ByteString.EMPTY);
  }

  public DeviceInfo(Integer screen_width, String screen_height, String device_model, Integer os_version, String region, String device_brand, String sdk_info, String device_uid, UISizeType ui_size_type, String sec_code, Integer template_width, Integer template_height, UISizeType density_size_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.screen_width = screen_width;
    this.screen_height = screen_height;
    this.device_model = device_model;
    this.os_version = os_version;
    this.region = region;
    this.device_brand = device_brand;
    this.sdk_info = sdk_info;
    this.device_uid = device_uid;
    this.ui_size_type = ui_size_type;
    this.sec_code = sec_code;
    this.template_width = template_width;
    this.template_height = template_height;
    this.density_size_type = density_size_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.screen_width = screen_width;
    builder.screen_height = screen_height;
    builder.device_model = device_model;
    builder.os_version = os_version;
    builder.region = region;
    builder.device_brand = device_brand;
    builder.sdk_info = sdk_info;
    builder.device_uid = device_uid;
    builder.ui_size_type = ui_size_type;
    builder.sec_code = sec_code;
    builder.template_width = template_width;
    builder.template_height = template_height;
    builder.density_size_type = density_size_type;
    // Keeps the unknown fields, including out-of-range enum numbers saved by decode, so a copy
    // re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeviceInfo)) return false;
    DeviceInfo o = (DeviceInfo) other;
    // Equality covers the unknown fields too, so two devices that differ only in an unrecognised
    // size-type number are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(screen_width, o.screen_width)
        && Internal.equals(screen_height, o.screen_height)
        && Internal.equals(device_model, o.device_model)
        && Internal.equals(os_version, o.os_version)
        && Internal.equals(region, o.region)
        && Internal.equals(device_brand, o.device_brand)
        && Internal.equals(sdk_info, o.sdk_info)
        && Internal.equals(device_uid, o.device_uid)
        && Internal.equals(ui_size_type, o.ui_size_type)
        && Internal.equals(sec_code, o.sec_code)
        && Internal.equals(template_width, o.template_width)
        && Internal.equals(template_height, o.template_height)
        && Internal.equals(density_size_type, o.density_size_type);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached in the inherited field; 0 marks it as not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in with a multiplier of 37 and 0 for null, so the order of the
      // thirteen terms is part of the result.
      result = result * 37 + (screen_width != null ? screen_width.hashCode() : 0);
      result = result * 37 + (screen_height != null ? screen_height.hashCode() : 0);
      result = result * 37 + (device_model != null ? device_model.hashCode() : 0);
      result = result * 37 + (os_version != null ? os_version.hashCode() : 0);
      result = result * 37 + (region != null ? region.hashCode() : 0);
      result = result * 37 + (device_brand != null ? device_brand.hashCode() : 0);
      result = result * 37 + (sdk_info != null ? sdk_info.hashCode() : 0);
      result = result * 37 + (device_uid != null ? device_uid.hashCode() : 0);
      result = result * 37 + (ui_size_type != null ? ui_size_type.hashCode() : 0);
      result = result * 37 + (sec_code != null ? sec_code.hashCode() : 0);
      result = result * 37 + (template_width != null ? template_width.hashCode() : 0);
      result = result * 37 + (template_height != null ? template_height.hashCode() : 0);
      result = result * 37 + (density_size_type != null ? density_size_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (screen_width != null) builder.append(", screen_width=").append(screen_width);
    if (screen_height != null) builder.append(", screen_height=").append(screen_height);
    if (device_model != null) builder.append(", device_model=").append(device_model);
    if (os_version != null) builder.append(", os_version=").append(os_version);
    if (region != null) builder.append(", region=").append(region);
    if (device_brand != null) builder.append(", device_brand=").append(device_brand);
    if (sdk_info != null) builder.append(", sdk_info=").append(sdk_info);
    if (device_uid != null) builder.append(", device_uid=").append(device_uid);
    if (ui_size_type != null) builder.append(", ui_size_type=").append(ui_size_type);
    if (sec_code != null) builder.append(", sec_code=").append(sec_code);
    if (template_width != null) builder.append(", template_width=").append(template_width);
    if (template_height != null) builder.append(", template_height=").append(template_height);
    if (density_size_type != null) builder.append(", density_size_type=").append(density_size_type);
    // The leading ", " of the first present field is replaced by "DeviceInfo{"; with only
    // screen_width 1080 the output is "DeviceInfo{screen_width=1080}".
    return builder.replace(0, 2, "DeviceInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DeviceInfo, Builder> {
    public Integer screen_width;

    public String screen_height;

    public String device_model;

    public Integer os_version;

    public String region;

    public String device_brand;

    public String sdk_info;

    public String device_uid;

    public UISizeType ui_size_type;

    public String sec_code;

    public Integer template_width;

    public Integer template_height;

    public UISizeType density_size_type;

    /**
     * Nothing needs initialising here, because all fields are scalars or enums and start as null.
     */
    public Builder() {
    }

    public Builder screen_width(Integer screen_width) {
      this.screen_width = screen_width;
      return this;
    }

    public Builder screen_height(String screen_height) {
      this.screen_height = screen_height;
      return this;
    }

    public Builder device_model(String device_model) {
      this.device_model = device_model;
      return this;
    }

    public Builder os_version(Integer os_version) {
      this.os_version = os_version;
      return this;
    }

    public Builder region(String region) {
      this.region = region;
      return this;
    }

    public Builder device_brand(String device_brand) {
      this.device_brand = device_brand;
      return this;
    }

    public Builder sdk_info(String sdk_info) {
      this.sdk_info = sdk_info;
      return this;
    }

    public Builder device_uid(String device_uid) {
      this.device_uid = device_uid;
      return this;
    }

    public Builder ui_size_type(UISizeType ui_size_type) {
      this.ui_size_type = ui_size_type;
      return this;
    }

    public Builder sec_code(String sec_code) {
      this.sec_code = sec_code;
      return this;
    }

    public Builder template_width(Integer template_width) {
      this.template_width = template_width;
      return this;
    }

    public Builder template_height(Integer template_height) {
      this.template_height = template_height;
      return this;
    }

    public Builder density_size_type(UISizeType density_size_type) {
      this.density_size_type = density_size_type;
      return this;
    }

    @Override
    public DeviceInfo build() {
      // Passes the fields positionally, so their order must match the constructor's parameter list
      // exactly.
      return new DeviceInfo(screen_width, screen_height, device_model, os_version, region, device_brand, sdk_info, device_uid, ui_size_type, sec_code, template_width, template_height, density_size_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DeviceInfo extends ProtoAdapter<DeviceInfo> {
    ProtoAdapter_DeviceInfo() {
      // LENGTH_DELIMITED makes an embedding message write this device block as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, DeviceInfo.class);
    }

    @Override
    public int encodedSize(DeviceInfo value) {
      // Absent fields add 0 and each present field adds its tag plus its payload. For example,
      // os_version 30 adds 2 bytes and device_model "A1" adds 4. The total must equal the byte
      // count that encode produces.
      return (value.screen_width != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.screen_width) : 0)
          + (value.screen_height != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.screen_height) : 0)
          + (value.device_model != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.device_model) : 0)
          + (value.os_version != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.os_version) : 0)
          + (value.region != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.region) : 0)
          + (value.device_brand != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.device_brand) : 0)
          + (value.sdk_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.sdk_info) : 0)
          + (value.device_uid != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.device_uid) : 0)
          + (value.ui_size_type != null ? UISizeType.ADAPTER.encodedSizeWithTag(9, value.ui_size_type) : 0)
          + (value.sec_code != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.sec_code) : 0)
          + (value.template_width != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.template_width) : 0)
          + (value.template_height != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.template_height) : 0)
          + (value.density_size_type != null ? UISizeType.ADAPTER.encodedSizeWithTag(13, value.density_size_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeviceInfo value) throws IOException {
      if (value.screen_width != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.screen_width);
      if (value.screen_height != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.screen_height);
      if (value.device_model != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.device_model);
      if (value.os_version != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.os_version);
      if (value.region != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.region);
      if (value.device_brand != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.device_brand);
      if (value.sdk_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.sdk_info);
      if (value.device_uid != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.device_uid);
      if (value.ui_size_type != null) UISizeType.ADAPTER.encodeWithTag(writer, 9, value.ui_size_type);
      if (value.sec_code != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.sec_code);
      if (value.template_width != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.template_width);
      if (value.template_height != null) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.template_height);
      // The enum adapter writes the constant's number as a varint under tag 13.
      if (value.density_size_type != null) UISizeType.ADAPTER.encodeWithTag(writer, 13, value.density_size_type);
      // Unknown fields, including saved size-type numbers, are written after the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeviceInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be handed back to endMessage; nextTag yields -1 once this message's bytes
      // are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.screen_width(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.screen_height(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.device_model(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.os_version(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.region(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.device_brand(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.sdk_info(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.device_uid(ProtoAdapter.STRING.decode(reader)); break;
          // An unknown size-type number would otherwise abort the whole decode. Instead it is
          // stored as a VARINT unknown field under tag 9, ui_size_type stays null, and encode
          // writes the number back out unchanged.
          case 9: {
            try {
              builder.ui_size_type(UISizeType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 10: builder.sec_code(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.template_width(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.template_height(ProtoAdapter.INT32.decode(reader)); break;
          // Same recovery as tag 9: an unmapped number is kept as an unknown field under tag 13,
          // and density_size_type stays null.
          case 13: {
            try {
              builder.density_size_type(UISizeType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is decoded raw according to its wire type and kept for re-encoding.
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
    public DeviceInfo redact(DeviceInfo value) {
      Builder builder = value.newBuilder();
      // No field is marked for redaction, so device_uid and the other values pass through
      // unchanged and only the unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
