/*
 * Represents one immutable protobuf message of five optional fields and converts it to and from
 * wire bytes with the Wire library. Callers either fill a GetNewLineRequestBuilder and call build,
 * or decode bytes through ADAPTER. Decoding also fills the builder, so both paths end in the same
 * constructor. The nested adapter writes only non-null fields, then appends any unknown fields
 * kept from decoding, so tags this type does not know survive a decode and re-encode. equals,
 * hashCode and toString all treat a null field as absent, and hashCode caches its result inside
 * the message.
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

public final class GetNewLineRequest extends Message<GetNewLineRequest, GetNewLineRequest.GetNewLineRequestBuilder> {
  /**
   * Single shared codec for this type; the constructor passes it to Message, so encoding any
   * instance goes through GetNewLineRequestAdapter.
   */
  public static final ProtoAdapter<GetNewLineRequest> ADAPTER = new GetNewLineRequestAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_INSERT_NEW_DATA_KEY = "";

  public static final Integer DEFAULT_VIDEO_IDX = 0;

  public static final Integer DEFAULT_VIDEO_INSERT_IDX = 0;

  public static final String DEFAULT_BIZ_TYPE = "";

  /**
   * 插入数据key
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String insert_new_data_key;

  /**
   * 插入视频index
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer video_idx;

  /**
   * Field 3, written as a varint int32; null means absent and is skipped by encode and
   * encodedSize.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer video_insert_idx;

  /**
   * Field 4, a UTF-8 string; null is absent, while an empty string is still written as a present
   * field of length zero.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String biz_type;

  /**
   * Field 5, a nested value written length-delimited through ExtraData.ADAPTER; redact also
   * recurses into it.
   */
  @WireField(
      tag = 5,
      adapter = "trpc.iwan_app.common.ExtraData#ADAPTER"
  )
  public final ExtraData extra_data;

  /**
   * Builds a message with no unknown fields by passing ByteString.EMPTY.
   */
  public GetNewLineRequest(String insert_new_data_key, Integer video_idx, Integer video_insert_idx,
      String biz_type, ExtraData extra_data) {
    this(insert_new_data_key, video_idx, video_insert_idx, biz_type, extra_data, ByteString.EMPTY);
  }

  /**
   * Field values are stored exactly as given, null included.
   */
  public GetNewLineRequest(String insert_new_data_key, Integer video_idx, Integer video_insert_idx,
      String biz_type, ExtraData extra_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.insert_new_data_key = insert_new_data_key;
    this.video_idx = video_idx;
    this.video_insert_idx = video_insert_idx;
    this.biz_type = biz_type;
    this.extra_data = extra_data;
  }

  @Override
  public GetNewLineRequestBuilder newBuilder() {
    GetNewLineRequestBuilder builder = new GetNewLineRequestBuilder();
    builder.insertNewDataKey = insert_new_data_key;
    builder.videoIdx = video_idx;
    builder.videoInsertIdx = video_insert_idx;
    builder.bizType = biz_type;
    builder.extraData = extra_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetNewLineRequest)) return false;
    GetNewLineRequest o = (GetNewLineRequest) other;
    // Unknown fields are compared first, so two requests with equal known fields but different
    // retained unknown bytes are not equal; Internal.equals counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(insert_new_data_key, o.insert_new_data_key)
        && Internal.equals(video_idx, o.video_idx)
        && Internal.equals(video_insert_idx, o.video_insert_idx)
        && Internal.equals(biz_type, o.biz_type)
        && Internal.equals(extra_data, o.extra_data);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed, so a
    // message whose hash really is 0 recomputes on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, or 0 for null, so the order of
      // the fields changes the result.
      result = result * 37 + (insert_new_data_key != null ? insert_new_data_key.hashCode() : 0);
      result = result * 37 + (video_idx != null ? video_idx.hashCode() : 0);
      result = result * 37 + (video_insert_idx != null ? video_insert_idx.hashCode() : 0);
      result = result * 37 + (biz_type != null ? biz_type.hashCode() : 0);
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (insert_new_data_key != null) builder.append(", insert_new_data_key=").append(insert_new_data_key);
    if (video_idx != null) builder.append(", video_idx=").append(video_idx);
    if (video_insert_idx != null) builder.append(", video_insert_idx=").append(video_insert_idx);
    if (biz_type != null) builder.append(", biz_type=").append(biz_type);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    // Each part starts with a two-character separator, and replace swaps the leading one for the
    // type name: with only video_idx = 3 set, ", video_idx=3" becomes
    // GetNewLineRequest{video_idx=3}. With no fields set, the empty builder gives
    // GetNewLineRequest{}.
    return builder.replace(0, 2, "GetNewLineRequest{").append('}').toString();
  }

  private static final class GetNewLineRequestAdapter extends ProtoAdapter<GetNewLineRequest> {
    GetNewLineRequestAdapter() {
      // LENGTH_DELIMITED means that when this message is nested in another, it is written as a
      // tag, a byte length, then its body.
      super(FieldEncoding.LENGTH_DELIMITED, GetNewLineRequest.class);
    }

    @Override
    public GetNewLineRequest decode(ProtoReader reader) throws IOException {
      GetNewLineRequestBuilder builder = new GetNewLineRequestBuilder();
      // beginMessage returns a token that endMessage must receive after the loop; nextTag returns
      // -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the setter keeps only the value read last.
          case 1: builder.setInsertNewDataKey(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setVideoIdx(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.setVideoInsertIdx(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.setBizType(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setExtraData(ExtraData.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept as an unknown
            // field, so encode writes it back out.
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
    public void encode(ProtoWriter writer, GetNewLineRequest value) throws IOException {
      // Fields are written in tag order, skipping nulls, and then the retained unknown bytes are
      // appended unchanged.
      if (value.insert_new_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.insert_new_data_key);
      if (value.video_idx != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.video_idx);
      if (value.video_insert_idx != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.video_insert_idx);
      if (value.biz_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.biz_type);
      if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 5, value.extra_data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(GetNewLineRequest value) {
      // Must equal the byte count encode writes, because an enclosing message uses this size as
      // the length prefix. For example, video_idx = 5 adds one tag byte (2 << 3 | 0 = 16) and one
      // varint byte, 2 in all.
      return (value.insert_new_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.insert_new_data_key) : 0)
          + (value.video_idx != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.video_idx) : 0)
          + (value.video_insert_idx != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.video_insert_idx) : 0)
          + (value.biz_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.biz_type) : 0)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(5, value.extra_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public GetNewLineRequest redact(GetNewLineRequest value) {
      // Redaction keeps the scalar fields, redacts the nested extra data through its own adapter,
      // and drops all unknown fields.
      GetNewLineRequestBuilder builder = value.newBuilder();
      if (builder.extraData != null) builder.extraData = ExtraData.ADAPTER.redact(builder.extraData);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * The builder's fields are public, and redact writes them directly instead of going through the
   * setters.
   */
  public static final class GetNewLineRequestBuilder extends Message.Builder<GetNewLineRequest, GetNewLineRequestBuilder> {
    public String insertNewDataKey;

    public Integer videoIdx;

    public Integer videoInsertIdx;

    public String bizType;

    public ExtraData extraData;

    public GetNewLineRequestBuilder() {
    }

    /**
     * 插入数据key
     */
    public GetNewLineRequestBuilder setInsertNewDataKey(String insertNewDataKey) {
      this.insertNewDataKey = insertNewDataKey;
      return this;
    }

    /**
     * 插入视频index
     */
    public GetNewLineRequestBuilder setVideoIdx(Integer videoIdx) {
      this.videoIdx = videoIdx;
      return this;
    }

    /**
     * Sets field 3; passing null leaves it absent in the built message.
     */
    public GetNewLineRequestBuilder setVideoInsertIdx(Integer videoInsertIdx) {
      this.videoInsertIdx = videoInsertIdx;
      return this;
    }

    public GetNewLineRequestBuilder setBizType(String bizType) {
      this.bizType = bizType;
      return this;
    }

    public GetNewLineRequestBuilder setExtraData(ExtraData extraData) {
      this.extraData = extraData;
      return this;
    }

    @Override
    public GetNewLineRequest build() {
      // Passes the builder's current values, nulls included, together with the unknown fields
      // gathered by addUnknownField and addUnknownFields.
      return new GetNewLineRequest(insertNewDataKey, videoIdx, videoInsertIdx, bizType, extraData, super.buildUnknownFields());
    }
  }
}
