/*
 * An immutable Wire protobuf message holding two optional float coordinates, together with its
 * Builder and ProtoAdapter. Instances come from the constructors, from Builder.build(), or from
 * ADAPTER.decode. ADAPTER.encode writes the present fields in tag order, then any unknown fields
 * captured during decoding. A null coordinate means absent and is neither written nor printed.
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
 * Last known coordinates of the device.
 */
public final class LocationInfo extends Message<LocationInfo, LocationInfo.Builder> {
  public static final ProtoAdapter<LocationInfo> ADAPTER = new ProtoAdapter_LocationInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1, encoded as a fixed 32-bit float. A present value therefore always costs five bytes: one
   * key byte and four data bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float latitude;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float longitude;

  public LocationInfo(Float latitude, Float longitude) {
    this(latitude, longitude, ByteString.EMPTY);
  }

  public LocationInfo(Float latitude, Float longitude, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.latitude = latitude;
    builder.longitude = longitude;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LocationInfo)) return false;
    LocationInfo o = (LocationInfo) other;
    // Unknown fields take part in equality, so two locations with the same coordinates but
    // different unrecognised tags are not equal. The coordinates are compared through
    // Internal.equals, so two nulls count as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(latitude, o.latitude)
        && Internal.equals(longitude, o.longitude);
  }

  @Override
  public int hashCode() {
    // Computed once and stored in the inherited hashCode field, where 0 means not yet computed. A
    // true hash of 0 is therefore recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (latitude != null ? latitude.hashCode() : 0);
      result = result * 37 + (longitude != null ? longitude.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (latitude != null) builder.append(", latitude=").append(latitude);
    if (longitude != null) builder.append(", longitude=").append(longitude);
    // Each part starts with ", ", and replace turns the first one into LocationInfo{. With only
    // latitude = 1.5 the result is LocationInfo{latitude=1.5}. With neither coordinate set it is
    // LocationInfo{}.
    return builder.replace(0, 2, "LocationInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LocationInfo, Builder> {
    public Float latitude;

    public Float longitude;

    public Builder() {
    }

    public Builder latitude(Float latitude) {
      this.latitude = latitude;
      return this;
    }

    public Builder longitude(Float longitude) {
      this.longitude = longitude;
      return this;
    }

    @Override
    public LocationInfo build() {
      // Null coordinates pass straight through; no default value is filled in.
      return new LocationInfo(latitude, longitude, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LocationInfo extends ProtoAdapter<LocationInfo> {
    ProtoAdapter_LocationInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, LocationInfo.class);
    }

    @Override
    public int encodedSize(LocationInfo value) {
      // Kept in step with encode, because a parent message uses this count as the length prefix.
      // With both coordinates set it is 5 + 5 = 10 bytes, plus the size of any unknown fields.
      return (value.latitude != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.latitude) : 0)
          + (value.longitude != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.longitude) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LocationInfo value) throws IOException {
      if (value.latitude != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.latitude);
      if (value.longitude != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.longitude);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LocationInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the boundary set by beginMessage. Any other tag
      // is read with the raw adapter for its wire encoding and stored, so encode can write it back
      // unchanged. For tags 1 and 2, a later occurrence overwrites an earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.latitude(ProtoAdapter.FLOAT.decode(reader)); break;
          case 2: builder.longitude(ProtoAdapter.FLOAT.decode(reader)); break;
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
    public LocationInfo redact(LocationInfo value) {
      // Returns a copy without unknown fields; latitude and longitude are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
