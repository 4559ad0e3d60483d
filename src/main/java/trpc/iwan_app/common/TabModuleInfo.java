/*
 * Holds one tab entry as an immutable protobuf message with eight optional fields: seven scalars
 * and a nested ExtraData. The Wire library converts it to and from the wire format. Instances come
 * from the constructors, from Builder.build, or from the adapter's decode, which fills a Builder
 * tag by tag. newBuilder goes the other way, so a copy can be edited and rebuilt. Unset fields
 * stay null rather than taking a default, and equals, hashCode, toString and the adapter all
 * tolerate null in any field. Bytes under tags this class does not know are kept as unknown
 * fields, so they survive a decode and re-encode.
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

public final class TabModuleInfo extends Message<TabModuleInfo, TabModuleInfo.Builder> {
  /**
   * One adapter instance is shared by every TabModuleInfo and passed to the Message base.
   * TabModuleInfoList also encodes and decodes its elements with it.
   */
  public static final ProtoAdapter<TabModuleInfo> ADAPTER = new ProtoAdapter_TabModuleInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Value for mod_type when the field is absent. Decode and the constructors leave an absent field
   * null, so readers must substitute this themselves; the other DEFAULT_ strings play the same
   * role for their fields.
   */
  public static final Integer DEFAULT_MOD_TYPE = 0;

  public static final String DEFAULT_TAB_ID = "";

  public static final String DEFAULT_DATA_KEY = "";

  public static final String DEFAULT_DATA_TYPE = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUBTITLE = "";

  public static final String DEFAULT_ICON_URL = "";

  /**
   * Tag 1, int32: a negative value encodes as a 10-byte varint, so -1 costs 11 bytes with its key,
   * while 0 to 127 cost 2.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer mod_type;

  /**
   * Tab ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tab_id;

  /**
   * tab key
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String data_key;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String data_type;

  /**
   * 标题
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 副标题
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String subtitle;

  /**
   * 图标链接
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String icon_url;

  /**
   * tab 附带数据
   */
  @WireField(
      tag = 8,
      adapter = "trpc.iwan_app.common.ExtraData#ADAPTER"
  )
  public final ExtraData extra_data;

  public TabModuleInfo(Integer mod_type, String tab_id, String data_key, String data_type,
      String title, String subtitle, String icon_url, ExtraData extra_data) {
    this(mod_type, tab_id, data_key, data_type, title, subtitle, icon_url, extra_data, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of unrecognised tags, which encode writes back after the
   * known fields. No field is validated.
   */
  public TabModuleInfo(Integer mod_type, String tab_id, String data_key, String data_type,
      String title, String subtitle, String icon_url, ExtraData extra_data,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mod_type = mod_type;
    this.tab_id = tab_id;
    this.data_key = data_key;
    this.data_type = data_type;
    this.title = title;
    this.subtitle = subtitle;
    this.icon_url = icon_url;
    this.extra_data = extra_data;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder; building it unchanged gives a
   * message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.mod_type = mod_type;
    builder.tab_id = tab_id;
    builder.data_key = data_key;
    builder.data_type = data_type;
    builder.title = title;
    builder.subtitle = subtitle;
    builder.icon_url = icon_url;
    builder.extra_data = extra_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TabModuleInfo)) return false;
    TabModuleInfo o = (TabModuleInfo) other;
    // Unknown fields are compared first, so two messages with identical known fields but different
    // leftover bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mod_type, o.mod_type)
        && Internal.equals(tab_id, o.tab_id)
        && Internal.equals(data_key, o.data_key)
        && Internal.equals(data_type, o.data_type)
        && Internal.equals(title, o.title)
        && Internal.equals(subtitle, o.subtitle)
        && Internal.equals(icon_url, o.icon_url)
        && Internal.equals(extra_data, o.extra_data);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash really is 0 is recomputed on every call. Each step multiplies by 37 and
    // adds the field's hash, or 0 for null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (mod_type != null ? mod_type.hashCode() : 0);
      result = result * 37 + (tab_id != null ? tab_id.hashCode() : 0);
      result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
      result = result * 37 + (data_type != null ? data_type.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (subtitle != null ? subtitle.hashCode() : 0);
      result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (mod_type != null) builder.append(", mod_type=").append(mod_type);
    if (tab_id != null) builder.append(", tab_id=").append(tab_id);
    if (data_key != null) builder.append(", data_key=").append(data_key);
    if (data_type != null) builder.append(", data_type=").append(data_type);
    if (title != null) builder.append(", title=").append(title);
    if (subtitle != null) builder.append(", subtitle=").append(subtitle);
    if (icon_url != null) builder.append(", icon_url=").append(icon_url);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    // Each present field appended a leading ", ", and replace swaps those first two characters for
    // the class name. With only title "x" set the result is TabModuleInfo{title=x}; with nothing
    // set the empty builder becomes TabModuleInfo{}.
    return builder.replace(0, 2, "TabModuleInfo{").append('}').toString();
  }

  /**
   * Mutable counterpart used for editing and by decode. Setters return this for chaining, and
   * nothing is checked, so build accepts any mix of nulls.
   */
  public static final class Builder extends Message.Builder<TabModuleInfo, Builder> {
    public Integer mod_type;

    public String tab_id;

    public String data_key;

    public String data_type;

    public String title;

    public String subtitle;

    public String icon_url;

    public ExtraData extra_data;

    public Builder() {
    }

    public Builder setModType(Integer mod_type) {
      this.mod_type = mod_type;
      return this;
    }

    /**
     * Tab ID
     */
    public Builder setTabId(String tab_id) {
      this.tab_id = tab_id;
      return this;
    }

    /**
     * tab key
     */
    public Builder setDataKey(String data_key) {
      this.data_key = data_key;
      return this;
    }

    public Builder setDataType(String data_type) {
      this.data_type = data_type;
      return this;
    }

    /**
     * 标题
     */
    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    /**
     * 副标题
     */
    public Builder setSubtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    /**
     * 图标链接
     */
    public Builder setIconUrl(String icon_url) {
      this.icon_url = icon_url;
      return this;
    }

    /**
     * tab 附带数据
     */
    public Builder setExtraData(ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    @Override
    public TabModuleInfo build() {
      // buildUnknownFields hands over whatever addUnknownField or addUnknownFields gathered, so
      // unknown tags read by decode reach the new message.
      return new TabModuleInfo(mod_type, tab_id, data_key, data_type, title, subtitle, icon_url, extra_data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TabModuleInfo extends ProtoAdapter<TabModuleInfo> {
    ProtoAdapter_TabModuleInfo() {
      // LENGTH_DELIMITED makes this message a length-prefixed field when nested, so encodedSize
      // must agree byte for byte with encode.
      super(FieldEncoding.LENGTH_DELIMITED, TabModuleInfo.class);
    }

    @Override
    public int encodedSize(TabModuleInfo value) {
      // Example: tab_id "ab" alone costs 1 key byte, 1 length byte and 2 data bytes, 4 in total.
      return (value.mod_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.mod_type) : 0)
          + (value.tab_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.tab_id) : 0)
          + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.data_key) : 0)
          + (value.data_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.data_type) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.title) : 0)
          + (value.subtitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.subtitle) : 0)
          + (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.icon_url) : 0)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(8, value.extra_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TabModuleInfo value) throws IOException {
      // Fields are written in tag order with null ones skipped, then the unknown bytes. A decoded
      // message whose unknown tags sat between known ones therefore re-encodes them at the end.
      if (value.mod_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.mod_type);
      if (value.tab_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tab_id);
      if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.data_key);
      if (value.data_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.data_type);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.title);
      if (value.subtitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.subtitle);
      if (value.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.icon_url);
      if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 8, value.extra_data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TabModuleInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A tag seen twice keeps the later value, tag
      // 8 included, because the setters replace rather than merge.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setModType(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setTabId(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setDataKey(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.setDataType(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setTitle(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.setSubtitle(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.setIconUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.setExtraData(ExtraData.ADAPTER.decode(reader)); break;
          default: {
            // For an unrecognised tag, the peeked wire encoding picks a raw adapter that consumes
            // the value, and the value is stored so encode can write it back.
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
    public TabModuleInfo redact(TabModuleInfo value) {
      // Every scalar field is kept, extra_data goes through ExtraData's own redact, and all
      // unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
