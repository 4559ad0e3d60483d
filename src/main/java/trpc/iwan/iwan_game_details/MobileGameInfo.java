/*
 * An immutable protobuf message with sixteen optional string and int32 fields, built through a
 * mutable Builder and converted to and from the wire format by a private ProtoAdapter. Decoding
 * reads tags into a Builder and calls build(). Encoding writes each non-null field in ascending
 * tag order, then any unknown fields kept from an earlier decode. Null means absent throughout:
 * null fields are skipped when encoding, left out of toString, and count as 0 in hashCode. Unknown
 * fields travel with the instance and are part of equals and hashCode.
 */
package trpc.iwan.iwan_game_details;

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
 * Every field is final, so a changed copy must go through newBuilder(), a setter, and build().
 */
public final class MobileGameInfo extends Message<MobileGameInfo, MobileGameInfo.Builder> {
  /**
   * Declared before any instance can exist because each constructor passes it to super; callers
   * serialize with ADAPTER.encode and parse with ADAPTER.decode.
   */
  public static final ProtoAdapter<MobileGameInfo> ADAPTER = new ProtoAdapter_MobileGameInfo();

  /**
   * Fixes the serialized class version so Java serialization of instances does not depend on a
   * computed identifier.
   */
  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not applied by the constructors or by build(), so a field that was
   * never set stays null rather than taking these values.
   */
  public static final String DEFAULT_APP_STORE_URL = "";

  public static final String DEFAULT_ALIAS = "";

  public static final Integer DEFAULT_IOS_ONLINE_STATUS = 0;

  public static final Integer DEFAULT_ANDROID_ONLINE_STATUS = 0;

  public static final String DEFAULT_ACTIVITY_NEW_TIME = "";

  public static final String DEFAULT_ANDROID_PACKAGE_NAME = "";

  public static final String DEFAULT_ANDROID_SCHEMA = "";

  public static final String DEFAULT_ANDROID_PACKAGE_SIZE = "";

  public static final String DEFAULT_IOS_SCHEMA = "";

  public static final String DEFAULT_IOS_PACKAGE_SIZE = "";

  public static final Integer DEFAULT_GAME_AREA_VERSION = 0;

  public static final String DEFAULT_COVER_PIC = "";

  public static final String DEFAULT_DETAIL_COVER_PIC = "";

  public static final String DEFAULT_INTRO_PIC = "";

  public static final String DEFAULT_PERMISSIONS = "";

  public static final String DEFAULT_PRIVACY_AGREEMENT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_store_url;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String alias;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer ios_online_status;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer android_online_status;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String activity_new_time;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String android_package_name;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String android_schema;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String android_package_size;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ios_schema;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ios_package_size;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer game_area_version;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cover_pic;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String detail_cover_pic;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String intro_pic;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String permissions;

  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String privacy_agreement;

  /**
   * Convenience form for messages built from scratch; it passes ByteString.EMPTY so the instance
   * carries no unknown fields.
   */
  public MobileGameInfo(String app_store_url, String alias, Integer ios_online_status,
      Integer android_online_status, String activity_new_time, String android_package_name,
      String android_schema, String android_package_size, String ios_schema,
      String ios_package_size, Integer game_area_version, String cover_pic,
      String detail_cover_pic, String intro_pic, String permissions, String privacy_agreement) {
    this(app_store_url, alias, ios_online_status, android_online_status, activity_new_time, android_package_name, android_schema, android_package_size, ios_schema, ios_package_size, game_area_version, cover_pic, detail_cover_pic, intro_pic, permissions, privacy_agreement, ByteString.EMPTY);
  }

  public MobileGameInfo(String app_store_url, String alias, Integer ios_online_status,
      Integer android_online_status, String activity_new_time, String android_package_name,
      String android_schema, String android_package_size, String ios_schema,
      String ios_package_size, Integer game_area_version, String cover_pic,
      String detail_cover_pic, String intro_pic, String permissions, String privacy_agreement,
      ByteString unknownFields) {
    // super stores the unknown bytes, which later come back through unknownFields() in equals,
    // hashCode, encodedSize and encode.
    super(ADAPTER, unknownFields);
    this.app_store_url = app_store_url;
    this.alias = alias;
    this.ios_online_status = ios_online_status;
    this.android_online_status = android_online_status;
    this.activity_new_time = activity_new_time;
    this.android_package_name = android_package_name;
    this.android_schema = android_schema;
    this.android_package_size = android_package_size;
    this.ios_schema = ios_schema;
    this.ios_package_size = ios_package_size;
    this.game_area_version = game_area_version;
    this.cover_pic = cover_pic;
    this.detail_cover_pic = detail_cover_pic;
    this.intro_pic = intro_pic;
    this.permissions = permissions;
    this.privacy_agreement = privacy_agreement;
  }

  /**
   * Copies the field references and unknown fields into a fresh Builder, so changing the builder
   * never affects this instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.app_store_url = app_store_url;
    builder.alias = alias;
    builder.ios_online_status = ios_online_status;
    builder.android_online_status = android_online_status;
    builder.activity_new_time = activity_new_time;
    builder.android_package_name = android_package_name;
    builder.android_schema = android_schema;
    builder.android_package_size = android_package_size;
    builder.ios_schema = ios_schema;
    builder.ios_package_size = ios_package_size;
    builder.game_area_version = game_area_version;
    builder.cover_pic = cover_pic;
    builder.detail_cover_pic = detail_cover_pic;
    builder.intro_pic = intro_pic;
    builder.permissions = permissions;
    builder.privacy_agreement = privacy_agreement;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Uses null-safe field comparison, so two null fields count as equal. Unknown fields are
   * compared first: two messages with equal known fields but different unknown bytes are not
   * equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MobileGameInfo)) return false;
    MobileGameInfo o = (MobileGameInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(app_store_url, o.app_store_url)
        && Internal.equals(alias, o.alias)
        && Internal.equals(ios_online_status, o.ios_online_status)
        && Internal.equals(android_online_status, o.android_online_status)
        && Internal.equals(activity_new_time, o.activity_new_time)
        && Internal.equals(android_package_name, o.android_package_name)
        && Internal.equals(android_schema, o.android_schema)
        && Internal.equals(android_package_size, o.android_package_size)
        && Internal.equals(ios_schema, o.ios_schema)
        && Internal.equals(ios_package_size, o.ios_package_size)
        && Internal.equals(game_area_version, o.game_area_version)
        && Internal.equals(cover_pic, o.cover_pic)
        && Internal.equals(detail_cover_pic, o.detail_cover_pic)
        && Internal.equals(intro_pic, o.intro_pic)
        && Internal.equals(permissions, o.permissions)
        && Internal.equals(privacy_agreement, o.privacy_agreement);
  }

  /**
   * Caches the result in the hashCode field inherited from Message, where 0 means not yet
   * computed. If the mixed value itself comes out as 0, it is recomputed on every call but is
   * still correct.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null as 0. For example,
      // with empty unknown fields (hash h) and only alias set, the result is h*37^16 plus
      // alias.hashCode()*37^14, with int overflow wrapping silently.
      result = result * 37 + (app_store_url != null ? app_store_url.hashCode() : 0);
      result = result * 37 + (alias != null ? alias.hashCode() : 0);
      result = result * 37 + (ios_online_status != null ? ios_online_status.hashCode() : 0);
      result = result * 37 + (android_online_status != null ? android_online_status.hashCode() : 0);
      result = result * 37 + (activity_new_time != null ? activity_new_time.hashCode() : 0);
      result = result * 37 + (android_package_name != null ? android_package_name.hashCode() : 0);
      result = result * 37 + (android_schema != null ? android_schema.hashCode() : 0);
      result = result * 37 + (android_package_size != null ? android_package_size.hashCode() : 0);
      result = result * 37 + (ios_schema != null ? ios_schema.hashCode() : 0);
      result = result * 37 + (ios_package_size != null ? ios_package_size.hashCode() : 0);
      result = result * 37 + (game_area_version != null ? game_area_version.hashCode() : 0);
      result = result * 37 + (cover_pic != null ? cover_pic.hashCode() : 0);
      result = result * 37 + (detail_cover_pic != null ? detail_cover_pic.hashCode() : 0);
      result = result * 37 + (intro_pic != null ? intro_pic.hashCode() : 0);
      result = result * 37 + (permissions != null ? permissions.hashCode() : 0);
      result = result * 37 + (privacy_agreement != null ? privacy_agreement.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Every present field is prefixed with ", " so the first two characters can be swapped for the
   * class name at the end.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (app_store_url != null) builder.append(", app_store_url=").append(app_store_url);
    if (alias != null) builder.append(", alias=").append(alias);
    if (ios_online_status != null) builder.append(", ios_online_status=").append(ios_online_status);
    if (android_online_status != null) builder.append(", android_online_status=").append(android_online_status);
    if (activity_new_time != null) builder.append(", activity_new_time=").append(activity_new_time);
    if (android_package_name != null) builder.append(", android_package_name=").append(android_package_name);
    if (android_schema != null) builder.append(", android_schema=").append(android_schema);
    if (android_package_size != null) builder.append(", android_package_size=").append(android_package_size);
    if (ios_schema != null) builder.append(", ios_schema=").append(ios_schema);
    if (ios_package_size != null) builder.append(", ios_package_size=").append(ios_package_size);
    if (game_area_version != null) builder.append(", game_area_version=").append(game_area_version);
    if (cover_pic != null) builder.append(", cover_pic=").append(cover_pic);
    if (detail_cover_pic != null) builder.append(", detail_cover_pic=").append(detail_cover_pic);
    if (intro_pic != null) builder.append(", intro_pic=").append(intro_pic);
    if (permissions != null) builder.append(", permissions=").append(permissions);
    if (privacy_agreement != null) builder.append(", privacy_agreement=").append(privacy_agreement);
    // replace(0, 2, ...) drops the leading ", " of the first field. When every field is null the
    // buffer is empty, the end index is clamped to 0, and the result is "MobileGameInfo{}".
    // Unknown fields never appear here.
    return builder.replace(0, 2, "MobileGameInfo{").append('}').toString();
  }

  /**
   * A mutable, unsynchronized accumulator whose public fields may be set directly or through the
   * chaining setters. One builder can produce several independent messages.
   */
  public static final class Builder extends Message.Builder<MobileGameInfo, Builder> {
    public String app_store_url;

    public String alias;

    public Integer ios_online_status;

    public Integer android_online_status;

    public String activity_new_time;

    public String android_package_name;

    public String android_schema;

    public String android_package_size;

    public String ios_schema;

    public String ios_package_size;

    public Integer game_area_version;

    public String cover_pic;

    public String detail_cover_pic;

    public String intro_pic;

    public String permissions;

    public String privacy_agreement;

    public Builder() {
    }

    /**
     * Each setter only stores its argument and returns this for chaining; null is accepted and
     * means the field is absent.
     */
    public Builder app_store_url(String app_store_url) {
      this.app_store_url = app_store_url;
      return this;
    }

    public Builder alias(String alias) {
      this.alias = alias;
      return this;
    }

    public Builder ios_online_status(Integer ios_online_status) {
      this.ios_online_status = ios_online_status;
      return this;
    }

    public Builder android_online_status(Integer android_online_status) {
      this.android_online_status = android_online_status;
      return this;
    }

    public Builder activity_new_time(String activity_new_time) {
      this.activity_new_time = activity_new_time;
      return this;
    }

    public Builder android_package_name(String android_package_name) {
      this.android_package_name = android_package_name;
      return this;
    }

    public Builder android_schema(String android_schema) {
      this.android_schema = android_schema;
      return this;
    }

    public Builder android_package_size(String android_package_size) {
      this.android_package_size = android_package_size;
      return this;
    }

    public Builder ios_schema(String ios_schema) {
      this.ios_schema = ios_schema;
      return this;
    }

    public Builder ios_package_size(String ios_package_size) {
      this.ios_package_size = ios_package_size;
      return this;
    }

    public Builder game_area_version(Integer game_area_version) {
      this.game_area_version = game_area_version;
      return this;
    }

    public Builder cover_pic(String cover_pic) {
      this.cover_pic = cover_pic;
      return this;
    }

    public Builder detail_cover_pic(String detail_cover_pic) {
      this.detail_cover_pic = detail_cover_pic;
      return this;
    }

    public Builder intro_pic(String intro_pic) {
      this.intro_pic = intro_pic;
      return this;
    }

    public Builder permissions(String permissions) {
      this.permissions = permissions;
      return this;
    }

    public Builder privacy_agreement(String privacy_agreement) {
      this.privacy_agreement = privacy_agreement;
      return this;
    }

    /**
     * Performs no validation, since no field is required. The unknown fields collected on this
     * builder become part of the new message.
     */
    @Override
    public MobileGameInfo build() {
      return new MobileGameInfo(app_store_url, alias, ios_online_status, android_online_status, activity_new_time, android_package_name, android_schema, android_package_size, ios_schema, ios_package_size, game_area_version, cover_pic, detail_cover_pic, intro_pic, permissions, privacy_agreement, super.buildUnknownFields());
    }
  }

  /**
   * Sole adapter for this type, exposed as ADAPTER. FieldEncoding.LENGTH_DELIMITED means that,
   * when nested in another message, it is written as a length prefix followed by the bytes from
   * encode.
   */
  private static final class ProtoAdapter_MobileGameInfo extends ProtoAdapter<MobileGameInfo> {
    ProtoAdapter_MobileGameInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, MobileGameInfo.class);
    }

    /**
     * Must predict exactly the number of bytes encode will write, because the length prefix of an
     * enclosing message is taken from it.
     */
    @Override
    public int encodedSize(MobileGameInfo value) {
      // Each present field costs tag bytes, then payload bytes. A string also carries a length
      // varint. For example, alias = "ab" takes 1 tag byte ((2<<3)|2 = 18), 1 length byte and 2
      // data bytes, 4 in all. Tag 16 needs 2 tag bytes because (16<<3)|2 = 130 exceeds 127. A
      // negative int32 such as -1 takes 10 value bytes as a sign-extended varint.
      return (value.app_store_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_store_url) : 0)
          + (value.alias != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.alias) : 0)
          + (value.ios_online_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.ios_online_status) : 0)
          + (value.android_online_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.android_online_status) : 0)
          + (value.activity_new_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.activity_new_time) : 0)
          + (value.android_package_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.android_package_name) : 0)
          + (value.android_schema != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.android_schema) : 0)
          + (value.android_package_size != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.android_package_size) : 0)
          + (value.ios_schema != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.ios_schema) : 0)
          + (value.ios_package_size != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.ios_package_size) : 0)
          + (value.game_area_version != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.game_area_version) : 0)
          + (value.cover_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.cover_pic) : 0)
          + (value.detail_cover_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.detail_cover_pic) : 0)
          + (value.intro_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.intro_pic) : 0)
          + (value.permissions != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.permissions) : 0)
          + (value.privacy_agreement != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.privacy_agreement) : 0)
          + value.unknownFields().size();
    }

    /**
     * Fields go out in ascending tag order, and null fields write nothing, so an all-null message
     * with no unknown fields encodes to zero bytes.
     */
    @Override
    public void encode(ProtoWriter writer, MobileGameInfo value) throws IOException {
      if (value.app_store_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_store_url);
      if (value.alias != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.alias);
      if (value.ios_online_status != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.ios_online_status);
      if (value.android_online_status != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.android_online_status);
      if (value.activity_new_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.activity_new_time);
      if (value.android_package_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.android_package_name);
      if (value.android_schema != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.android_schema);
      if (value.android_package_size != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.android_package_size);
      if (value.ios_schema != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.ios_schema);
      if (value.ios_package_size != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.ios_package_size);
      if (value.game_area_version != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.game_area_version);
      if (value.cover_pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.cover_pic);
      if (value.detail_cover_pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.detail_cover_pic);
      if (value.intro_pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.intro_pic);
      if (value.permissions != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.permissions);
      if (value.privacy_agreement != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.privacy_agreement);
      // Unknown fields are appended after every known field, so re-encoding a decoded message
      // moves any unknown fields that were interleaved to the end.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MobileGameInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage so the reader can check that
      // exactly this message's bytes were consumed.
      long token = reader.beginMessage();
      // nextTag returns -1 once the end of the message is reached.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.app_store_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.alias(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.ios_online_status(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.android_online_status(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.activity_new_time(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.android_package_name(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.android_schema(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.android_package_size(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.ios_schema(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.ios_package_size(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.game_area_version(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.cover_pic(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.detail_cover_pic(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.intro_pic(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.permissions(ProtoAdapter.STRING.decode(reader)); break;
          case 16: builder.privacy_agreement(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognized tag is not dropped. Its wire type is peeked so the raw value can be
          // read and kept, and encode writes it back out unchanged.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() attaches the unknown fields gathered in the default branch.
      return builder.build();
    }

    /**
     * No field here is marked as sensitive, so all sixteen values are kept, and only the unknown
     * fields are removed.
     */
    @Override
    public MobileGameInfo redact(MobileGameInfo value) {
      Builder builder = value.newBuilder();
      // Clearing the unknown fields matters because any bytes kept from decoding would otherwise
      // pass through redaction unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
