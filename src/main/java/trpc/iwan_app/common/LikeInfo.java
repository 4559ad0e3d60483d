/*
 * Holds an immutable protobuf message with two optional int32 values at tags 1 and 2 and an
 * optional string at tag 3, together with its Wire adapter and builder. The adapter writes each
 * non-null field in tag order and then appends the kept unknown-field bytes. Decoding fills a
 * builder tag by tag and builds the result. Since the fields are final, changes go through
 * newBuilder, the builder's setters and build.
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
 * 通用点赞数据
 */
public final class LikeInfo extends Message<LikeInfo, LikeInfo.LikeInfoBuilder> {
  public static final ProtoAdapter<LikeInfo> ADAPTER = new LikeInfoAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by the constructors or by decode, so a field absent from the
   * wire stays null.
   */
  public static final Integer DEFAULT_LIKE_COUNT = 0;

  public static final Integer DEFAULT_LIKE_STATUS = 0;

  public static final String DEFAULT_DATA_KEY = "";

  /**
   * 总点赞数
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer like_count;

  /**
   * 点赞状态
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer like_status;

  /**
   * 点赞对象id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String data_key;

  public LikeInfo(Integer like_count, Integer like_status, String data_key) {
    this(like_count, like_status, data_key, ByteString.EMPTY);
  }

  public LikeInfo(Integer like_count, Integer like_status, String data_key,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.like_count = like_count;
    this.like_status = like_status;
    this.data_key = data_key;
  }

  @Override
  public LikeInfoBuilder newBuilder() {
    LikeInfoBuilder builder = new LikeInfoBuilder();
    builder.likeCount = like_count;
    builder.likeStatus = like_status;
    builder.dataKey = data_key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LikeInfo)) return false;
    LikeInfo o = (LikeInfo) other;
    // Equality includes the unknown-field bytes, and each field is compared null-safely, so two
    // nulls match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(like_count, o.like_count)
        && Internal.equals(like_status, o.like_status)
        && Internal.equals(data_key, o.data_key);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field after the first call. Each field is folded in with a
    // factor of 37, a null field adds 0, and a total of exactly 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (like_count != null ? like_count.hashCode() : 0);
      result = result * 37 + (like_status != null ? like_status.hashCode() : 0);
      result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (like_count != null) builder.append(", like_count=").append(like_count);
    if (like_status != null) builder.append(", like_status=").append(like_status);
    if (data_key != null) builder.append(", data_key=").append(data_key);
    // Only non-null fields appear, and the first one's leading ", " is replaced by the prefix, so
    // a message with only like_count 5 prints LikeInfo{like_count=5}.
    return builder.replace(0, 2, "LikeInfo{").append('}').toString();
  }

  private static final class LikeInfoAdapter extends ProtoAdapter<LikeInfo> {
    LikeInfoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, LikeInfo.class);
    }

    @Override
    public int encodedSize(LikeInfo value) {
      // Must match encode byte for byte. INT32 writes a negative as a ten-byte varint, so
      // like_count -1 costs 11 bytes with its key while 5 costs 2. data_key "ab" costs a key byte,
      // a length byte and two data bytes, 4 in all.
      return (value.like_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.like_count) : 0)
          + (value.like_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.like_status) : 0)
          + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.data_key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LikeInfo value) throws IOException {
      if (value.like_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.like_count);
      if (value.like_status != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.like_status);
      if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.data_key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LikeInfo decode(ProtoReader reader) throws IOException {
      LikeInfoBuilder builder = new LikeInfoBuilder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1, and endMessage must then receive the same token. A
      // tag seen twice keeps the last value. Unknown tags are read with the raw adapter for their
      // wire type so they can be re-encoded unchanged.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setLikeCount(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setLikeStatus(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.setDataKey(ProtoAdapter.STRING.decode(reader)); break;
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
    public LikeInfo redact(LikeInfo value) {
      // Redaction only strips unknown fields; all three declared fields are copied as they are.
      LikeInfoBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Fields can be set directly or through the chaining setters. build does no validation, so any
   * mix of nulls is accepted.
   */
  public static final class LikeInfoBuilder extends Message.Builder<LikeInfo, LikeInfoBuilder> {
    public Integer likeCount;

    public Integer likeStatus;

    public String dataKey;

    public LikeInfoBuilder() {
    }

    public LikeInfoBuilder setLikeCount(Integer likeCount) {
      this.likeCount = likeCount;
      return this;
    }

    public LikeInfoBuilder setLikeStatus(Integer likeStatus) {
      this.likeStatus = likeStatus;
      return this;
    }

    public LikeInfoBuilder setDataKey(String dataKey) {
      this.dataKey = dataKey;
      return this;
    }

    @Override
    public LikeInfo build() {
      return new LikeInfo(likeCount, likeStatus, dataKey, super.buildUnknownFields());
    }
  }
}
