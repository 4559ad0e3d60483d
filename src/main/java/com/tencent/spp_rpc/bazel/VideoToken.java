/*
 * Immutable Wire protobuf message with three optional fields, an unsigned 64-bit id (tag 1), a
 * string (tag 2) and an unsigned 32-bit number (tag 3), plus unknown fields kept from decoding.
 * ADAPTER decodes bytes through a Builder into a message and encodes a message back into bytes.
 * newBuilder() copies a message into a Builder for editing. A null field means absent: it is not
 * sized, not written and not printed.
 */
package com.tencent.spp_rpc.bazel;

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
 * Video session block of a login or refresh reply; expire_time is in seconds.
 */
public final class VideoToken extends Message<VideoToken, VideoToken.Builder> {
  public static final ProtoAdapter<VideoToken> ADAPTER = new ProtoAdapter_VideoToken();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long video_userid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String video_sessionkey;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer expire_time;

  public VideoToken(Long video_userid, String video_sessionkey, Integer expire_time) {
    this(video_userid, video_sessionkey, expire_time, ByteString.EMPTY);
  }

  /**
   * unknownFields carries tags this class does not know, so a decoded message re-encodes them
   * unchanged; the three-argument constructor passes an empty set.
   */
  public VideoToken(Long video_userid, String video_sessionkey, Integer expire_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.video_userid = video_userid;
    this.video_sessionkey = video_sessionkey;
    this.expire_time = expire_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.video_userid = video_userid;
    builder.video_sessionkey = video_sessionkey;
    builder.expire_time = expire_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoToken)) return false;
    VideoToken o = (VideoToken) other;
    // Unknown fields take part, so two messages with the same three values but different unknown
    // tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(video_userid, o.video_userid)
        && Internal.equals(video_sessionkey, o.video_sessionkey)
        && Internal.equals(expire_time, o.expire_time);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that really comes out as 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (video_userid != null ? video_userid.hashCode() : 0);
      result = result * 37 + (video_sessionkey != null ? video_sessionkey.hashCode() : 0);
      result = result * 37 + (expire_time != null ? expire_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (video_userid != null) builder.append(", video_userid=").append(video_userid);
    if (video_sessionkey != null) builder.append(", video_sessionkey=").append(video_sessionkey);
    if (expire_time != null) builder.append(", expire_time=").append(expire_time);
    // Only present fields are appended: video_userid 7 with expire_time 60 gives ",
    // video_userid=7, expire_time=60", and after the first ", " is replaced the result is
    // "VideoToken{video_userid=7, expire_time=60}". With all fields null the result is
    // "VideoToken{}".
    return builder.replace(0, 2, "VideoToken{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VideoToken, Builder> {
    public Long video_userid;

    public String video_sessionkey;

    public Integer expire_time;

    public Builder() {
    }

    public Builder video_userid(Long video_userid) {
      this.video_userid = video_userid;
      return this;
    }

    public Builder video_sessionkey(String video_sessionkey) {
      this.video_sessionkey = video_sessionkey;
      return this;
    }

    public Builder expire_time(Integer expire_time) {
      this.expire_time = expire_time;
      return this;
    }

    @Override
    public VideoToken build() {
      return new VideoToken(video_userid, video_sessionkey, expire_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoToken extends ProtoAdapter<VideoToken> {
    ProtoAdapter_VideoToken() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoToken.class);
    }

    @Override
    public int encodedSize(VideoToken value) {
      // Sum of each present field's tag-and-value size plus the raw unknown bytes. It must stay in
      // step with encode, which skips the same null fields.
      return (value.video_userid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.video_userid) : 0)
          + (value.video_sessionkey != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.video_sessionkey) : 0)
          + (value.expire_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.expire_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoToken value) throws IOException {
      if (value.video_userid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.video_userid);
      if (value.video_sessionkey != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.video_sessionkey);
      if (value.expire_time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.expire_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoToken decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1 at the end of this message. A repeated tag keeps its
      // last value, because each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.video_userid(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.video_sessionkey(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.expire_time(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Unknown tags are decoded with the raw adapter for their wire type and kept, so they
            // survive a re-encode.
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
    public VideoToken redact(VideoToken value) {
      // No field is marked as redacted, so this only removes the unknown fields and keeps all
      // three values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
