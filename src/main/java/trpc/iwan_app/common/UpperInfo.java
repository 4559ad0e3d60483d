/*
 * Holds one record of ten optional fields (numbers and strings) and converts it to and from the
 * protobuf wire format through the Wire library. The nested adapter writes the fields in tag order
 * and reads them back into the nested builder, whose build() creates the immutable message. Fields
 * with tags other than 1–10 that arrive during decoding are kept as unknown-field bytes. Those
 * bytes are written out again, compared in equals and folded into the hash, so a message can be
 * read and re-sent without losing data.
 */
package trpc.iwan_app.common;

import okio.ByteString;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

public final class UpperInfo extends Message<UpperInfo, UpperInfo.UpperInfoBuilder> {
  /**
   * This one shared adapter is passed to the superclass in every constructor, so each instance
   * encodes and decodes through UpperInfoAdapter.
   */
  public static final ProtoAdapter<UpperInfo> ADAPTER = new UpperInfoAdapter();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_UPPER_ID_TYPE = 0;

  public static final String DEFAULT_UPPER_ID = "";

  public static final String DEFAULT_NICK = "";

  public static final String DEFAULT_ICON = "";

  public static final String DEFAULT_FOLLOW_CNT = "";

  public static final Integer DEFAULT_FOLLOWED = 0;

  public static final String DEFAULT_DESC = "";

  public static final Integer DEFAULT_PLATFORM_ID = 0;

  public static final String DEFAULT_PLATFORM_NAME = "";

  public static final String DEFAULT_UPPER_VUID = "";

  /**
   * Every field may be null, meaning absent: the adapter then neither writes nor sizes it,
   * toString leaves it out, and hashCode counts it as 0.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer upper_id_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String upper_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nick;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String icon;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String follow_cnt;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer followed;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String desc;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer platform_id;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String platform_name;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String upper_vuid;

  /**
   * Same as the full constructor with no unknown-field bytes, for messages built in code rather
   * than decoded.
   */
  public UpperInfo(Integer upper_id_type, String upper_id, String nick, String icon,
      String follow_cnt, Integer followed, String desc, Integer platform_id, String platform_name,
      String upper_vuid) {
    this(upper_id_type, upper_id, nick, icon, follow_cnt, followed, desc, platform_id, platform_name, upper_vuid, ByteString.EMPTY);
  }

  public UpperInfo(Integer upper_id_type, String upper_id, String nick, String icon,
      String follow_cnt, Integer followed, String desc, Integer platform_id, String platform_name,
      String upper_vuid, ByteString unknownFields) {
    // The unknownFields bytes hold any tags outside 1–10 seen while decoding, and encode writes
    // them back after the known fields.
    super(ADAPTER, unknownFields);
    this.upper_id_type = upper_id_type;
    this.upper_id = upper_id;
    this.nick = nick;
    this.icon = icon;
    this.follow_cnt = follow_cnt;
    this.followed = followed;
    this.desc = desc;
    this.platform_id = platform_id;
    this.platform_name = platform_name;
    this.upper_vuid = upper_vuid;
  }

  /**
   * Every field and the unknown bytes are copied, so calling build() on an unchanged builder gives
   * a message equal to this one.
   */
  @Override
  public UpperInfoBuilder newBuilder() {
    UpperInfoBuilder builder = new UpperInfoBuilder();
    builder.upperIdType = upper_id_type;
    builder.upperId = upper_id;
    builder.nick = nick;
    builder.icon = icon;
    builder.followCnt = follow_cnt;
    builder.followed = followed;
    builder.desc = desc;
    builder.platformId = platform_id;
    builder.platformName = platform_name;
    builder.upperVuid = upper_vuid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpperInfo)) return false;
    UpperInfo o = (UpperInfo) other;
    // Unknown bytes are part of equality, so two messages whose ten fields match but whose unknown
    // bytes differ are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(upper_id_type, o.upper_id_type)
        && Internal.equals(upper_id, o.upper_id)
        && Internal.equals(nick, o.nick)
        && Internal.equals(icon, o.icon)
        && Internal.equals(follow_cnt, o.follow_cnt)
        && Internal.equals(followed, o.followed)
        && Internal.equals(desc, o.desc)
        && Internal.equals(platform_id, o.platform_id)
        && Internal.equals(platform_name, o.platform_name)
        && Internal.equals(upper_vuid, o.upper_vuid);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that truly comes out as 0 is recomputed on every call; each field is folded in with
    // multiplier 37, and nulls count as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (upper_id_type != null ? upper_id_type.hashCode() : 0);
      result = result * 37 + (upper_id != null ? upper_id.hashCode() : 0);
      result = result * 37 + (nick != null ? nick.hashCode() : 0);
      result = result * 37 + (icon != null ? icon.hashCode() : 0);
      result = result * 37 + (follow_cnt != null ? follow_cnt.hashCode() : 0);
      result = result * 37 + (followed != null ? followed.hashCode() : 0);
      result = result * 37 + (desc != null ? desc.hashCode() : 0);
      result = result * 37 + (platform_id != null ? platform_id.hashCode() : 0);
      result = result * 37 + (platform_name != null ? platform_name.hashCode() : 0);
      result = result * 37 + (upper_vuid != null ? upper_vuid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field adds a leading ", ", and replace(0, 2, ...) swaps the first one for the
    // class name: with only nick "ab" the result is UpperInfo{nick=ab}, and with every field null
    // it is UpperInfo{}.
    StringBuilder builder = new StringBuilder();
    if (upper_id_type != null) builder.append(", upper_id_type=").append(upper_id_type);
    if (upper_id != null) builder.append(", upper_id=").append(upper_id);
    if (nick != null) builder.append(", nick=").append(nick);
    if (icon != null) builder.append(", icon=").append(icon);
    if (follow_cnt != null) builder.append(", follow_cnt=").append(follow_cnt);
    if (followed != null) builder.append(", followed=").append(followed);
    if (desc != null) builder.append(", desc=").append(desc);
    if (platform_id != null) builder.append(", platform_id=").append(platform_id);
    if (platform_name != null) builder.append(", platform_name=").append(platform_name);
    if (upper_vuid != null) builder.append(", upper_vuid=").append(upper_vuid);
    return builder.replace(0, 2, "UpperInfo{").append('}').toString();
  }

  /**
   * Fields are public and mutable, and build() checks nothing, so any field left null stays absent
   * in the built message.
   */
  public static final class UpperInfoBuilder extends Message.Builder<UpperInfo, UpperInfoBuilder> {
    public Integer upperIdType;

    public String upperId;

    public String nick;

    public String icon;

    public String followCnt;

    public Integer followed;

    public String desc;

    public Integer platformId;

    public String platformName;

    public String upperVuid;

    public UpperInfoBuilder setUpperIdType(Integer upper_id_type) {
      this.upperIdType = upper_id_type;
      return this;
    }

    public UpperInfoBuilder setUpperId(String upper_id) {
      this.upperId = upper_id;
      return this;
    }

    public UpperInfoBuilder setNick(String nick) {
      this.nick = nick;
      return this;
    }

    public UpperInfoBuilder setIcon(String icon) {
      this.icon = icon;
      return this;
    }

    public UpperInfoBuilder setFollowCnt(String follow_cnt) {
      this.followCnt = follow_cnt;
      return this;
    }

    public UpperInfoBuilder setFollowed(Integer followed) {
      this.followed = followed;
      return this;
    }

    public UpperInfoBuilder setDesc(String desc) {
      this.desc = desc;
      return this;
    }

    public UpperInfoBuilder setPlatformId(Integer platform_id) {
      this.platformId = platform_id;
      return this;
    }

    public UpperInfoBuilder setPlatformName(String platform_name) {
      this.platformName = platform_name;
      return this;
    }

    public UpperInfoBuilder setUpperVuid(String upper_vuid) {
      this.upperVuid = upper_vuid;
      return this;
    }

    @Override
    public UpperInfo build() {
      // buildUnknownFields collects whatever was added through addUnknownField or
      // addUnknownFields, such as the data that newBuilder and decode pass in.
      return new UpperInfo(upperIdType, upperId, nick, icon, followCnt, followed, desc, platformId, platformName, upperVuid, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED means this message is written with a byte-length prefix when it sits inside
   * another message.
   */
  private static final class UpperInfoAdapter extends ProtoAdapter<UpperInfo> {
    UpperInfoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, UpperInfo.class);
    }

    @Override
    public int encodedSize(UpperInfo value) {
      // This must equal the number of bytes encode writes, because writers use it for length
      // prefixes. For example, upper_id_type 1 costs 2 bytes (key plus varint), nick "ab" costs 4
      // (key, length, two bytes), and nulls cost 0.
      return (value.upper_id_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.upper_id_type) : 0)
          + (value.upper_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.upper_id) : 0)
          + (value.nick != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nick) : 0)
          + (value.icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.icon) : 0)
          + (value.follow_cnt != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.follow_cnt) : 0)
          + (value.followed != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.followed) : 0)
          + (value.desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.desc) : 0)
          + (value.platform_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.platform_id) : 0)
          + (value.platform_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.platform_name) : 0)
          + (value.upper_vuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.upper_vuid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpperInfo value) throws IOException {
      // Fields go out in ascending tag order, with nulls skipped, and the unknown bytes are
      // appended raw at the end.
      if (value.upper_id_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.upper_id_type);
      if (value.upper_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.upper_id);
      if (value.nick != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nick);
      if (value.icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.icon);
      if (value.follow_cnt != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.follow_cnt);
      if (value.followed != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.followed);
      if (value.desc != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.desc);
      if (value.platform_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.platform_id);
      if (value.platform_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.platform_name);
      if (value.upper_vuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.upper_vuid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpperInfo decode(ProtoReader reader) throws IOException {
      UpperInfoBuilder builder = new UpperInfoBuilder();
      // The token from beginMessage must be passed to endMessage so the reader checks the
      // message's bounds; nextTag returns -1 once the message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // If a tag appears twice, the later setter call overwrites the earlier value, so the last
        // occurrence wins.
        switch (tag) {
          case 1: builder.setUpperIdType(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setUpperId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setNick(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.setIcon(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setFollowCnt(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.setFollowed(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.setDesc(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.setPlatformId(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.setPlatformName(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.setUpperVuid(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by their raw wire encoding and stored as unknown
            // fields rather than dropped.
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
    public UpperInfo redact(UpperInfo value) {
      UpperInfoBuilder builder = value.newBuilder();
      // Only the unknown fields are removed, and all ten known fields are kept unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
