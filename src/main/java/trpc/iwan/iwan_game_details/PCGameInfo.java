/*
 * Holds an immutable protobuf message with fourteen optional fields, two int32 values and twelve
 * strings, and converts it to and from the wire format through the Wire runtime. Instances come
 * from the Builder, whose setters fill public fields that build() hands to the full constructor,
 * or from ADAPTER.decode, which reads tags into a Builder. ADAPTER.encodedSize and encode walk the
 * same fields in tag order, skip any that are null, then append the preserved unknown-field bytes.
 * newBuilder turns an instance back into a Builder for making changed copies, and redact drops
 * only the unknown fields.
 */
package trpc.iwan.iwan_game_details;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PCGameInfo extends Message<PCGameInfo, PCGameInfo.Builder> {
  /**
   * Shared codec for this message; the constructor passes it to the superclass, and every encode,
   * size and decode call for PCGameInfo goes through it.
   */
  public static final ProtoAdapter<PCGameInfo> ADAPTER = new ProtoAdapter_PCGameInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants declare each field's default value, but nothing in this class puts them
   * in place of null, so a field missing from the wire is still null after decode.
   */
  public static final Integer DEFAULT_PLAYER_COUNT = 0;

  public static final Integer DEFAULT_IS_HOT = 0;

  public static final String DEFAULT_HOME_PAGE_URL = "";

  public static final String DEFAULT_DOWNLOAD_URL = "";

  public static final String DEFAULT_BBS_URL = "";

  public static final String DEFAULT_COVER_PIC = "";

  public static final String DEFAULT_INTRO_PIC = "";

  public static final String DEFAULT_MD5 = "";

  public static final String DEFAULT_REGISTRY = "";

  public static final String DEFAULT_EXIST_ROOT_KEY = "";

  public static final String DEFAULT_EXIST_SUB_KEY = "";

  public static final String DEFAULT_OPEN_ROOT_KEY = "";

  public static final String DEFAULT_OPEN_SUB_KEY = "";

  public static final String DEFAULT_OPEN_KEY_NAME = "";

  /**
   * 在玩人数
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer player_count;

  /**
   * 游戏官网的url
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String home_page_url;

  /**
   * PC上游戏的下载地址
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String download_url;

  /**
   * pc上打开论坛的url
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bbs_url;

  /**
   * pc端上是否是热门游戏
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer is_hot;

  /**
   * Tags 6 through 14 are all strings, like tags 2 to 4. The tag number, not the field's position
   * or name, is what links a value to the encoded bytes. Changing a number makes data already
   * written decode into the wrong field or into the unknown fields.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cover_pic;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String intro_pic;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String md5;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String registry;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String exist_root_key;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String exist_sub_key;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String open_root_key;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String open_sub_key;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String open_key_name;

  public PCGameInfo(Integer player_count, String home_page_url, String download_url, String bbs_url,
      Integer is_hot, String cover_pic, String intro_pic, String md5, String registry,
      String exist_root_key, String exist_sub_key, String open_root_key, String open_sub_key,
      String open_key_name) {
    // Convenience form for values built in code: it supplies an empty unknown-field buffer, so
    // encoding the result writes only the fourteen known fields.
    this(player_count, home_page_url, download_url, bbs_url, is_hot, cover_pic, intro_pic, md5, registry, exist_root_key, exist_sub_key, open_root_key, open_sub_key, open_key_name, ByteString.EMPTY);
  }

  public PCGameInfo(Integer player_count, String home_page_url, String download_url, String bbs_url,
      Integer is_hot, String cover_pic, String intro_pic, String md5, String registry,
      String exist_root_key, String exist_sub_key, String open_root_key, String open_sub_key,
      String open_key_name, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes; unknownFields() later returns
    // these bytes for equals, hashCode, encodedSize and encode. No argument is checked, so any
    // field may be null, which means absent.
    super(ADAPTER, unknownFields);
    this.player_count = player_count;
    this.home_page_url = home_page_url;
    this.download_url = download_url;
    this.bbs_url = bbs_url;
    this.is_hot = is_hot;
    this.cover_pic = cover_pic;
    this.intro_pic = intro_pic;
    this.md5 = md5;
    this.registry = registry;
    this.exist_root_key = exist_root_key;
    this.exist_sub_key = exist_sub_key;
    this.open_root_key = open_root_key;
    this.open_sub_key = open_sub_key;
    this.open_key_name = open_key_name;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so building from this builder without changes
    // yields an instance equal to this one. Setting a field on the builder leaves this instance
    // untouched, because the instance's fields are final.
    Builder builder = new Builder();
    builder.player_count = player_count;
    builder.home_page_url = home_page_url;
    builder.download_url = download_url;
    builder.bbs_url = bbs_url;
    builder.is_hot = is_hot;
    builder.cover_pic = cover_pic;
    builder.intro_pic = intro_pic;
    builder.md5 = md5;
    builder.registry = registry;
    builder.exist_root_key = exist_root_key;
    builder.exist_sub_key = exist_sub_key;
    builder.open_root_key = open_root_key;
    builder.open_sub_key = open_sub_key;
    builder.open_key_name = open_key_name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PCGameInfo)) return false;
    PCGameInfo o = (PCGameInfo) other;
    // Unknown fields take part in equality, so two messages with the same known values are still
    // unequal if one carries extra unrecognised tags. Internal.equals treats two nulls as equal,
    // and a null field never equals a set field, even one holding 0 or "".
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(player_count, o.player_count)
        && Internal.equals(home_page_url, o.home_page_url)
        && Internal.equals(download_url, o.download_url)
        && Internal.equals(bbs_url, o.bbs_url)
        && Internal.equals(is_hot, o.is_hot)
        && Internal.equals(cover_pic, o.cover_pic)
        && Internal.equals(intro_pic, o.intro_pic)
        && Internal.equals(md5, o.md5)
        && Internal.equals(registry, o.registry)
        && Internal.equals(exist_root_key, o.exist_root_key)
        && Internal.equals(exist_sub_key, o.exist_sub_key)
        && Internal.equals(open_root_key, o.open_root_key)
        && Internal.equals(open_sub_key, o.open_sub_key)
        && Internal.equals(open_key_name, o.open_key_name);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. Each
    // step multiplies by 37 and adds the next field's hash, with null adding 0, and int overflow
    // simply wraps. Because of this, a message with all fields null and one with a single field
    // set usually hash differently.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (player_count != null ? player_count.hashCode() : 0);
      result = result * 37 + (home_page_url != null ? home_page_url.hashCode() : 0);
      result = result * 37 + (download_url != null ? download_url.hashCode() : 0);
      result = result * 37 + (bbs_url != null ? bbs_url.hashCode() : 0);
      result = result * 37 + (is_hot != null ? is_hot.hashCode() : 0);
      result = result * 37 + (cover_pic != null ? cover_pic.hashCode() : 0);
      result = result * 37 + (intro_pic != null ? intro_pic.hashCode() : 0);
      result = result * 37 + (md5 != null ? md5.hashCode() : 0);
      result = result * 37 + (registry != null ? registry.hashCode() : 0);
      result = result * 37 + (exist_root_key != null ? exist_root_key.hashCode() : 0);
      result = result * 37 + (exist_sub_key != null ? exist_sub_key.hashCode() : 0);
      result = result * 37 + (open_root_key != null ? open_root_key.hashCode() : 0);
      result = result * 37 + (open_sub_key != null ? open_sub_key.hashCode() : 0);
      result = result * 37 + (open_key_name != null ? open_key_name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only non-null fields are written, each with a leading ", ". String values are printed as
    // they are, without quotes or escaping.
    StringBuilder builder = new StringBuilder();
    if (player_count != null) builder.append(", player_count=").append(player_count);
    if (home_page_url != null) builder.append(", home_page_url=").append(home_page_url);
    if (download_url != null) builder.append(", download_url=").append(download_url);
    if (bbs_url != null) builder.append(", bbs_url=").append(bbs_url);
    if (is_hot != null) builder.append(", is_hot=").append(is_hot);
    if (cover_pic != null) builder.append(", cover_pic=").append(cover_pic);
    if (intro_pic != null) builder.append(", intro_pic=").append(intro_pic);
    if (md5 != null) builder.append(", md5=").append(md5);
    if (registry != null) builder.append(", registry=").append(registry);
    if (exist_root_key != null) builder.append(", exist_root_key=").append(exist_root_key);
    if (exist_sub_key != null) builder.append(", exist_sub_key=").append(exist_sub_key);
    if (open_root_key != null) builder.append(", open_root_key=").append(open_root_key);
    if (open_sub_key != null) builder.append(", open_sub_key=").append(open_sub_key);
    if (open_key_name != null) builder.append(", open_key_name=").append(open_key_name);
    // The first two characters are the ", " before the first field, and this call replaces them
    // with the header. For example, player_count=3 alone gives ", player_count=3", which becomes
    // "PCGameInfo{player_count=3}". With every field null the buffer is empty, replace clamps the
    // end to length 0, and the result is "PCGameInfo{}".
    return builder.replace(0, 2, "PCGameInfo{").append('}').toString();
  }

  /**
   * Mutable holder used both by callers and by decode. Its fields are public and start as null,
   * and it can be reused, because build() reads the current values each time.
   */
  public static final class Builder extends Message.Builder<PCGameInfo, Builder> {
    public Integer player_count;

    public String home_page_url;

    public String download_url;

    public String bbs_url;

    public Integer is_hot;

    public String cover_pic;

    public String intro_pic;

    public String md5;

    public String registry;

    public String exist_root_key;

    public String exist_sub_key;

    public String open_root_key;

    public String open_sub_key;

    public String open_key_name;

    public Builder() {
    }

    /**
     * 在玩人数
     */
    public Builder player_count(Integer player_count) {
      // Returning this lets calls be chained. Passing null clears the field, so it is left out of
      // the encoding.
      this.player_count = player_count;
      return this;
    }

    /**
     * 游戏官网的url
     */
    public Builder home_page_url(String home_page_url) {
      this.home_page_url = home_page_url;
      return this;
    }

    /**
     * PC上游戏的下载地址
     */
    public Builder download_url(String download_url) {
      this.download_url = download_url;
      return this;
    }

    /**
     * pc上打开论坛的url
     */
    public Builder bbs_url(String bbs_url) {
      this.bbs_url = bbs_url;
      return this;
    }

    /**
     * pc端上是否是热门游戏
     */
    public Builder is_hot(Integer is_hot) {
      this.is_hot = is_hot;
      return this;
    }

    /**
     * The setters for tags 6 to 14 work the same way: each stores its value and returns the
     * builder, with no checks. Called more than once, the last value wins.
     */
    public Builder cover_pic(String cover_pic) {
      this.cover_pic = cover_pic;
      return this;
    }

    public Builder intro_pic(String intro_pic) {
      this.intro_pic = intro_pic;
      return this;
    }

    public Builder md5(String md5) {
      this.md5 = md5;
      return this;
    }

    public Builder registry(String registry) {
      this.registry = registry;
      return this;
    }

    public Builder exist_root_key(String exist_root_key) {
      this.exist_root_key = exist_root_key;
      return this;
    }

    public Builder exist_sub_key(String exist_sub_key) {
      this.exist_sub_key = exist_sub_key;
      return this;
    }

    public Builder open_root_key(String open_root_key) {
      this.open_root_key = open_root_key;
      return this;
    }

    public Builder open_sub_key(String open_sub_key) {
      this.open_sub_key = open_sub_key;
      return this;
    }

    public Builder open_key_name(String open_key_name) {
      this.open_key_name = open_key_name;
      return this;
    }

    @Override
    public PCGameInfo build() {
      // Nothing is required, so build() never fails on missing values. buildUnknownFields collects
      // what decode or newBuilder added, and that data travels with the new instance.
      return new PCGameInfo(player_count, home_page_url, download_url, bbs_url, is_hot, cover_pic, intro_pic, md5, registry, exist_root_key, exist_sub_key, open_root_key, open_sub_key, open_key_name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PCGameInfo extends ProtoAdapter<PCGameInfo> {
    ProtoAdapter_PCGameInfo() {
      // LENGTH_DELIMITED tells the Wire runtime that, when this message sits inside another, it is
      // written as a length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, PCGameInfo.class);
    }

    @Override
    public int encodedSize(PCGameInfo value) {
      // Must add up to exactly what encode writes, because the length prefix of an enclosing
      // message depends on it. Example: player_count=5 costs 2 bytes (tag byte 8, varint 5).
      // home_page_url="abc" costs 5 bytes (tag byte 18, length 1, three UTF-8 bytes). The total is
      // then 7 plus the size of any unknown fields. A negative int32 takes 10 varint bytes.
      return (value.player_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.player_count) : 0)
          + (value.home_page_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.home_page_url) : 0)
          + (value.download_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.download_url) : 0)
          + (value.bbs_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.bbs_url) : 0)
          + (value.is_hot != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.is_hot) : 0)
          + (value.cover_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.cover_pic) : 0)
          + (value.intro_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.intro_pic) : 0)
          + (value.md5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.md5) : 0)
          + (value.registry != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.registry) : 0)
          + (value.exist_root_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.exist_root_key) : 0)
          + (value.exist_sub_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.exist_sub_key) : 0)
          + (value.open_root_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.open_root_key) : 0)
          + (value.open_sub_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.open_sub_key) : 0)
          + (value.open_key_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.open_key_name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PCGameInfo value) throws IOException {
      // Fields are written in rising tag order and null ones are skipped entirely, so a field set
      // to 0 or "" is still written while a null field leaves no bytes behind.
      if (value.player_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.player_count);
      if (value.home_page_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.home_page_url);
      if (value.download_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.download_url);
      if (value.bbs_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bbs_url);
      if (value.is_hot != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.is_hot);
      if (value.cover_pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.cover_pic);
      if (value.intro_pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.intro_pic);
      if (value.md5 != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.md5);
      if (value.registry != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.registry);
      if (value.exist_root_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.exist_root_key);
      if (value.exist_sub_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.exist_sub_key);
      if (value.open_root_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.open_root_key);
      if (value.open_sub_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.open_sub_key);
      if (value.open_key_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.open_key_name);
      // Unknown fields read earlier are written back unchanged after the known ones, so a message
      // decoded and then encoded again keeps tags that this class does not define.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PCGameInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks where this message's bytes end, and nextTag returns -1 at that limit.
      // endMessage must get the same token so the reader can carry on in the enclosing message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, each setter call overwrites the previous one, so the
          // last value in the stream is kept.
          case 1: builder.player_count(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.home_page_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.download_url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.bbs_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.is_hot(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.cover_pic(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.intro_pic(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.md5(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.registry(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.exist_root_key(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.exist_sub_key(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.open_root_key(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.open_sub_key(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.open_key_name(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags outside 1 to 14 are read raw according to their wire type and stored on the
            // builder, instead of being dropped. build() then passes them to the instance, which
            // is how encode can write them out again.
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
    public PCGameInfo redact(PCGameInfo value) {
      // Only the unknown fields are removed; all fourteen known fields are copied as they are,
      // because none is marked for redaction here.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
