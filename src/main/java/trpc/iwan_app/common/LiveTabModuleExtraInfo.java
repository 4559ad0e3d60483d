/*
 * Defines an immutable protobuf message with one optional signed 32-bit field at tag 1, together
 * with its Wire adapter and builder. The adapter writes that field with zigzag SINT32 encoding
 * when it is non-null, then the kept unknown-field bytes. Decode fills a builder until the message
 * ends and builds the result. A changed value comes from newBuilder, a setter call and build.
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

public final class LiveTabModuleExtraInfo extends Message<LiveTabModuleExtraInfo, LiveTabModuleExtraInfo.LiveTabModuleExtraInfoBuilder> {
  public static final ProtoAdapter<LiveTabModuleExtraInfo> ADAPTER = new LiveTabModuleExtraInfoAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by this code: a missing tag 1 leaves refresh_time_out null, not 0.
   */
  public static final Integer DEFAULT_REFRESH_TIME_OUT = 0;

  /**
   * 自动刷新时间
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#SINT32"
  )
  public final Integer refresh_time_out;

  public LiveTabModuleExtraInfo(Integer refresh_time_out) {
    this(refresh_time_out, ByteString.EMPTY);
  }

  public LiveTabModuleExtraInfo(Integer refresh_time_out, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.refresh_time_out = refresh_time_out;
  }

  @Override
  public LiveTabModuleExtraInfoBuilder newBuilder() {
    LiveTabModuleExtraInfoBuilder builder = new LiveTabModuleExtraInfoBuilder();
    builder.refreshTimeOut = refresh_time_out;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveTabModuleExtraInfo)) return false;
    LiveTabModuleExtraInfo o = (LiveTabModuleExtraInfo) other;
    // The kept unknown-field bytes take part in equality, so otherwise equal messages can differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(refresh_time_out, o.refresh_time_out);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field after the first call, and a computed value of exactly
    // 0 is recomputed each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (refresh_time_out != null ? refresh_time_out.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (refresh_time_out != null) builder.append(", refresh_time_out=").append(refresh_time_out);
    // With refresh_time_out 30 this yields LiveTabModuleExtraInfo{refresh_time_out=30}. With null,
    // replace clamps to the empty builder and gives LiveTabModuleExtraInfo{}.
    return builder.replace(0, 2, "LiveTabModuleExtraInfo{").append('}').toString();
  }

  private static final class LiveTabModuleExtraInfoAdapter extends ProtoAdapter<LiveTabModuleExtraInfo> {
    LiveTabModuleExtraInfoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveTabModuleExtraInfo.class);
    }

    @Override
    public int encodedSize(LiveTabModuleExtraInfo value) {
      // SINT32 zigzag-encodes, so small negatives stay short. -1 maps to 1 and takes one byte
      // after the one-byte key, 2 in all, and 30 maps to 60 and also takes 2. Encode and decode
      // must both use SINT32, or the sign is misread.
      return (value.refresh_time_out != null ? ProtoAdapter.SINT32.encodedSizeWithTag(1, value.refresh_time_out) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveTabModuleExtraInfo value) throws IOException {
      if (value.refresh_time_out != null) ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.refresh_time_out);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveTabModuleExtraInfo decode(ProtoReader reader) throws IOException {
      LiveTabModuleExtraInfoBuilder builder = new LiveTabModuleExtraInfoBuilder();
      long token = reader.beginMessage();
      // Reading stops when nextTag returns -1 at the bound set by beginMessage. A repeated tag 1
      // keeps the last value, and any other tag is stored as an unknown field with its wire
      // encoding.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setRefreshTimeOut(ProtoAdapter.SINT32.decode(reader)); break;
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
    public LiveTabModuleExtraInfo redact(LiveTabModuleExtraInfo value) {
      // Redaction here only removes unknown fields and keeps refresh_time_out.
      LiveTabModuleExtraInfoBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class LiveTabModuleExtraInfoBuilder extends Message.Builder<LiveTabModuleExtraInfo, LiveTabModuleExtraInfoBuilder> {
    public Integer refreshTimeOut;

    public LiveTabModuleExtraInfoBuilder() {
    }

    public LiveTabModuleExtraInfoBuilder setRefreshTimeOut(Integer refreshTimeOut) {
      this.refreshTimeOut = refreshTimeOut;
      return this;
    }

    @Override
    public LiveTabModuleExtraInfo build() {
      return new LiveTabModuleExtraInfo(refreshTimeOut, super.buildUnknownFields());
    }
  }
}
