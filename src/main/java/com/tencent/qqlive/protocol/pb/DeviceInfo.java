/*
 * Wire message for the device part of the head, with five optional fields: the screen size, the
 * device model and two string ids. A null field is left out of the encoded bytes and out of
 * toString. Instances are immutable, so a change goes through newBuilder, and build gives a new
 * message that keeps any unknown fields read in. ADAPTER does the binary encoding and decoding and
 * must stay in step with the tags in the field annotations.
 */
package com.tencent.qqlive.protocol.pb;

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
 * Device part of the head, left empty until the privacy policy is agreed.
 */
public final class DeviceInfo extends Message<DeviceInfo, DeviceInfo.Builder> {
  /**
   * Every instance passes this adapter to the Message superclass, so encode and encodedSize below
   * decide the wire form.
   */
  public static final ProtoAdapter<DeviceInfo> ADAPTER = new ProtoAdapter_DeviceInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer screen_width;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer screen_height;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String device_model;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String qimei;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String omg_id;

  public DeviceInfo(Integer screen_width, Integer screen_height, String device_model, String qimei, String omg_id) {
    this(screen_width, screen_height, device_model, qimei, omg_id, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags this class does not know, so that re-encoding a
   * decoded message loses nothing.
   */
  public DeviceInfo(Integer screen_width, Integer screen_height, String device_model, String qimei, String omg_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.screen_width = screen_width;
    this.screen_height = screen_height;
    this.device_model = device_model;
    this.qimei = qimei;
    this.omg_id = omg_id;
  }

  /**
   * Copies each field and the unknown fields, so calling build() on the untouched builder gives an
   * equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.screen_width = screen_width;
    builder.screen_height = screen_height;
    builder.device_model = device_model;
    builder.qimei = qimei;
    builder.omg_id = omg_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields take part, so two messages with the same five fields but different unknown
   * bytes are not equal; Internal.equals counts two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeviceInfo)) return false;
    DeviceInfo o = (DeviceInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(screen_width, o.screen_width)
        && Internal.equals(screen_height, o.screen_height)
        && Internal.equals(device_model, o.device_model)
        && Internal.equals(qimei, o.qimei)
        && Internal.equals(omg_id, o.omg_id);
  }

  /**
   * hashCode is the cache field inherited from Message, and 0 means not yet computed, so a hash
   * that comes out as 0 is recomputed on every call. A null field adds 0 before the next multiply
   * by 37.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (screen_width != null ? screen_width.hashCode() : 0);
      result = result * 37 + (screen_height != null ? screen_height.hashCode() : 0);
      result = result * 37 + (device_model != null ? device_model.hashCode() : 0);
      result = result * 37 + (qimei != null ? qimei.hashCode() : 0);
      result = result * 37 + (omg_id != null ? omg_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each set field adds ", name=value", and the replace then swaps the leading ", " for
   * "DeviceInfo{". With no field set the builder is empty and replace clamps its end, giving
   * "DeviceInfo{}". For example, qimei "a" alone gives "DeviceInfo{qimei=a}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (screen_width != null) builder.append(", screen_width=").append(screen_width);
    if (screen_height != null) builder.append(", screen_height=").append(screen_height);
    if (device_model != null) builder.append(", device_model=").append(device_model);
    if (qimei != null) builder.append(", qimei=").append(qimei);
    if (omg_id != null) builder.append(", omg_id=").append(omg_id);
    return builder.replace(0, 2, "DeviceInfo{").append('}').toString();
  }

  /**
   * Mutable counterpart with public fields and chained setters; nothing is checked, so any field
   * may stay null.
   */
  public static final class Builder extends Message.Builder<DeviceInfo, Builder> {
    public Integer screen_width;

    public Integer screen_height;

    public String device_model;

    public String qimei;

    public String omg_id;

    public Builder() {
    }

    public Builder screen_width(Integer screen_width) {
      this.screen_width = screen_width;
      return this;
    }

    public Builder screen_height(Integer screen_height) {
      this.screen_height = screen_height;
      return this;
    }

    public Builder device_model(String device_model) {
      this.device_model = device_model;
      return this;
    }

    public Builder qimei(String qimei) {
      this.qimei = qimei;
      return this;
    }

    public Builder omg_id(String omg_id) {
      this.omg_id = omg_id;
      return this;
    }

    @Override
    public DeviceInfo build() {
      return new DeviceInfo(screen_width, screen_height, device_model, qimei, omg_id, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED because a message nested inside another is written as a length-prefixed
   * record.
   */
  private static final class ProtoAdapter_DeviceInfo extends ProtoAdapter<DeviceInfo> {
    ProtoAdapter_DeviceInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, DeviceInfo.class);
    }

    /**
     * Must add up to exactly what encode writes, tag bytes included, because the length prefix of
     * a nested message is taken from it; a new field must be added in both places.
     */
    @Override
    public int encodedSize(DeviceInfo value) {
      return (value.screen_width != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.screen_width) : 0)
          + (value.screen_height != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.screen_height) : 0)
          + (value.device_model != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.device_model) : 0)
          + (value.qimei != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.qimei) : 0)
          + (value.omg_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.omg_id) : 0)
          + value.unknownFields().size();
    }

    /**
     * Set fields go out in tag order with nulls skipped, and the saved unknown bytes are appended
     * unchanged.
     */
    @Override
    public void encode(ProtoWriter writer, DeviceInfo value) throws IOException {
      if (value.screen_width != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.screen_width);
      if (value.screen_height != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.screen_height);
      if (value.device_model != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.device_model);
      if (value.qimei != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.qimei);
      if (value.omg_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.omg_id);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until nextTag returns -1 at the end of this message; a tag that appears twice
     * overwrites the earlier value, so the last one wins.
     */
    @Override
    public DeviceInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.screen_width(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.screen_height(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.device_model(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.qimei(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.omg_id(ProtoAdapter.STRING.decode(reader)); break;
          // An unknown tag is read raw by its wire encoding and stored, so fields from a newer
          // schema survive a decode followed by an encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage and passes back its token.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Only the unknown fields are cleared; no field here is marked as redacted, so all five values
     * are kept.
     */
    @Override
    public DeviceInfo redact(DeviceInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
