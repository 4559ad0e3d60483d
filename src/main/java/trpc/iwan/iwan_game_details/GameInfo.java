/*
 * Defines an immutable protobuf message in the Wire style that groups six optional nested messages
 * under tags 1 to 6, each of which may be null. Decoding feeds tags into a mutable Builder, and
 * build() turns it into an instance. Encoding writes each non-null field in tag order and then the
 * preserved unknown bytes. encodedSize has to report exactly the bytes that encode writes. Both
 * equals and hashCode take in the unknown fields, so two messages that differ only in unrecognized
 * data are not equal.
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
 * 游戏信息
 */
public final class GameInfo extends Message<GameInfo, GameInfo.Builder> {
  /**
   * This single codec instance is handed to the superclass by every constructor, so it must be
   * initialized before any GameInfo is created; the static initializer guarantees that.
   */
  public static final ProtoAdapter<GameInfo> ADAPTER = new GameInfoAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * 基本信息
   */
  @WireField(
      tag = 1,
      adapter = "trpc.iwan.iwan_game_details.GameBaseInfo#ADAPTER"
  )
  public final GameBaseInfo game_base_info;

  /**
   * 手游信息
   */
  @WireField(
      tag = 2,
      adapter = "trpc.iwan.iwan_game_details.MobileGameInfo#ADAPTER"
  )
  public final MobileGameInfo mobile_game_info;

  /**
   * H5 游戏信息
   */
  @WireField(
      tag = 3,
      adapter = "trpc.iwan.iwan_game_details.H5GameInfo#ADAPTER"
  )
  public final H5GameInfo h5_game_info;

  /**
   * 网页游戏信息
   */
  @WireField(
      tag = 4,
      adapter = "trpc.iwan.iwan_game_details.WebGameInfo#ADAPTER"
  )
  public final WebGameInfo web_game_info;

  /**
   * PC游戏信息
   */
  @WireField(
      tag = 5,
      adapter = "trpc.iwan.iwan_game_details.PCGameInfo#ADAPTER"
  )
  public final PCGameInfo pc_game_info;

  /**
   * 其它信息
   */
  @WireField(
      tag = 6,
      adapter = "trpc.iwan.iwan_game_details.OtherInfo#ADAPTER"
  )
  public final OtherInfo other_info;

  /**
   * Used when there is no unrecognized wire data; it delegates with ByteString.EMPTY.
   */
  public GameInfo(GameBaseInfo game_base_info, MobileGameInfo mobile_game_info,
      H5GameInfo h5_game_info, WebGameInfo web_game_info, PCGameInfo pc_game_info,
      OtherInfo other_info) {
    this(game_base_info, mobile_game_info, h5_game_info, web_game_info, pc_game_info, other_info, ByteString.EMPTY);
  }

  /**
   * A null field means the field is absent on the wire. unknownFields holds the raw bytes of tags
   * this class does not recognize, so they can be written back out unchanged.
   */
  public GameInfo(GameBaseInfo game_base_info, MobileGameInfo mobile_game_info,
      H5GameInfo h5_game_info, WebGameInfo web_game_info, PCGameInfo pc_game_info,
      OtherInfo other_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.game_base_info = game_base_info;
    this.mobile_game_info = mobile_game_info;
    this.h5_game_info = h5_game_info;
    this.web_game_info = web_game_info;
    this.pc_game_info = pc_game_info;
    this.other_info = other_info;
  }

  @Override
  public Builder newBuilder() {
    // The builder receives the same child references rather than copies, and it carries over the
    // unknown fields, so newBuilder().build() reproduces an equal message.
    Builder builder = new Builder();
    builder.game_base_info = game_base_info;
    builder.mobile_game_info = mobile_game_info;
    builder.h5_game_info = h5_game_info;
    builder.web_game_info = web_game_info;
    builder.pc_game_info = pc_game_info;
    builder.other_info = other_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Unknown fields are compared first. Internal.equals treats two nulls as equal, so two
    // messages with the same fields absent still match.
    if (other == this) return true;
    if (!(other instanceof GameInfo)) return false;
    GameInfo o = (GameInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(game_base_info, o.game_base_info)
        && Internal.equals(mobile_game_info, o.mobile_game_info)
        && Internal.equals(h5_game_info, o.h5_game_info)
        && Internal.equals(web_game_info, o.web_game_info)
        && Internal.equals(pc_game_info, o.pc_game_info)
        && Internal.equals(other_info, o.other_info);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose real hash is 0 is therefore recomputed on every call, but it still returns the
    // right value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // An absent field adds 0 but is still multiplied by 37, so field position matters. For
      // example, if the unknown-field hash is h and only game_base_info is set with hash g, the
      // result is (h*37+g)*37^5.
      result = result * 37 + (game_base_info != null ? game_base_info.hashCode() : 0);
      result = result * 37 + (mobile_game_info != null ? mobile_game_info.hashCode() : 0);
      result = result * 37 + (h5_game_info != null ? h5_game_info.hashCode() : 0);
      result = result * 37 + (web_game_info != null ? web_game_info.hashCode() : 0);
      result = result * 37 + (pc_game_info != null ? pc_game_info.hashCode() : 0);
      result = result * 37 + (other_info != null ? other_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", " separator, so only the first separator
    // needs special treatment afterward.
    StringBuilder builder = new StringBuilder();
    if (game_base_info != null) builder.append(", game_base_info=").append(game_base_info);
    if (mobile_game_info != null) builder.append(", mobile_game_info=").append(mobile_game_info);
    if (h5_game_info != null) builder.append(", h5_game_info=").append(h5_game_info);
    if (web_game_info != null) builder.append(", web_game_info=").append(web_game_info);
    if (pc_game_info != null) builder.append(", pc_game_info=").append(pc_game_info);
    if (other_info != null) builder.append(", other_info=").append(other_info);
    // The first ", " is overwritten with the class prefix. When every field is null the builder is
    // empty, replace clamps the end index to 0, and the output is "GameInfo{}".
    return builder.replace(0, 2, "GameInfo{").append('}').toString();
  }

  /**
   * A mutable accumulator with public fields; each setter returns this so calls can be chained.
   */
  public static final class Builder extends Message.Builder<GameInfo, Builder> {
    public GameBaseInfo game_base_info;

    public MobileGameInfo mobile_game_info;

    public H5GameInfo h5_game_info;

    public WebGameInfo web_game_info;

    public PCGameInfo pc_game_info;

    public OtherInfo other_info;

    public Builder() {
    }

    public Builder game_base_info(GameBaseInfo game_base_info) {
      this.game_base_info = game_base_info;
      return this;
    }

    public Builder mobile_game_info(MobileGameInfo mobile_game_info) {
      this.mobile_game_info = mobile_game_info;
      return this;
    }

    public Builder h5_game_info(H5GameInfo h5_game_info) {
      this.h5_game_info = h5_game_info;
      return this;
    }

    public Builder web_game_info(WebGameInfo web_game_info) {
      this.web_game_info = web_game_info;
      return this;
    }

    public Builder pc_game_info(PCGameInfo pc_game_info) {
      this.pc_game_info = pc_game_info;
      return this;
    }

    public Builder other_info(OtherInfo other_info) {
      this.other_info = other_info;
      return this;
    }

    @Override
    public GameInfo build() {
      // No field is required, so build never rejects input; unknown fields gathered through
      // addUnknownField are attached here.
      return new GameInfo(game_base_info, mobile_game_info, h5_game_info, web_game_info, pc_game_info, other_info, super.buildUnknownFields());
    }
  }

  private static final class GameInfoAdapter extends ProtoAdapter<GameInfo> {
    GameInfoAdapter() {
      // LENGTH_DELIMITED because this message is embedded in others as a length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, GameInfo.class);
    }

    @Override
    public GameInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here must be passed to endMessage, which bounds reading to this
      // message's length prefix.
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes of this message are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the setter overwrites the field, so the last
          // occurrence is the one kept.
          case 1: builder.game_base_info(GameBaseInfo.ADAPTER.decode(reader)); break;
          case 2: builder.mobile_game_info(MobileGameInfo.ADAPTER.decode(reader)); break;
          case 3: builder.h5_game_info(H5GameInfo.ADAPTER.decode(reader)); break;
          case 4: builder.web_game_info(WebGameInfo.ADAPTER.decode(reader)); break;
          case 5: builder.pc_game_info(PCGameInfo.ADAPTER.decode(reader)); break;
          case 6: builder.other_info(OtherInfo.ADAPTER.decode(reader)); break;
          default: {
            // Tags 7 and above, or any other unrecognized tag, are read raw according to their
            // wire encoding and stored, so a newer sender's data survives a round trip.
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
    public void encode(ProtoWriter writer, GameInfo value) throws IOException {
      // Null fields are left out entirely, and present ones are written in ascending tag order
      // whatever order they arrived in.
      if (value.game_base_info != null) {
        GameBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.game_base_info);
      }
      if (value.mobile_game_info != null) {
        MobileGameInfo.ADAPTER.encodeWithTag(writer, 2, value.mobile_game_info);
      }
      if (value.h5_game_info != null) {
        H5GameInfo.ADAPTER.encodeWithTag(writer, 3, value.h5_game_info);
      }
      if (value.web_game_info != null) {
        WebGameInfo.ADAPTER.encodeWithTag(writer, 4, value.web_game_info);
      }
      if (value.pc_game_info != null) {
        PCGameInfo.ADAPTER.encodeWithTag(writer, 5, value.pc_game_info);
      }
      if (value.other_info != null) {
        OtherInfo.ADAPTER.encodeWithTag(writer, 6, value.other_info);
      }
      // Unknown bytes always go after the known fields, even if they came earlier in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(GameInfo value) {
      // This sum must equal the byte count that encode produces, because an enclosing message
      // writes it as this message's length prefix.
      return (value.game_base_info != null ? GameBaseInfo.ADAPTER.encodedSizeWithTag(1, value.game_base_info) : 0)
          + (value.mobile_game_info != null ? MobileGameInfo.ADAPTER.encodedSizeWithTag(2, value.mobile_game_info) : 0)
          + (value.h5_game_info != null ? H5GameInfo.ADAPTER.encodedSizeWithTag(3, value.h5_game_info) : 0)
          + (value.web_game_info != null ? WebGameInfo.ADAPTER.encodedSizeWithTag(4, value.web_game_info) : 0)
          + (value.pc_game_info != null ? PCGameInfo.ADAPTER.encodedSizeWithTag(5, value.pc_game_info) : 0)
          + (value.other_info != null ? OtherInfo.ADAPTER.encodedSizeWithTag(6, value.other_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public GameInfo redact(GameInfo value) {
      // Redaction works on a copy and recursively redacts each present child through that child's
      // own adapter.
      Builder builder = value.newBuilder();
      if (builder.game_base_info != null) builder.game_base_info = GameBaseInfo.ADAPTER.redact(builder.game_base_info);
      if (builder.mobile_game_info != null) builder.mobile_game_info = MobileGameInfo.ADAPTER.redact(builder.mobile_game_info);
      if (builder.h5_game_info != null) builder.h5_game_info = H5GameInfo.ADAPTER.redact(builder.h5_game_info);
      if (builder.web_game_info != null) builder.web_game_info = WebGameInfo.ADAPTER.redact(builder.web_game_info);
      if (builder.pc_game_info != null) builder.pc_game_info = PCGameInfo.ADAPTER.redact(builder.pc_game_info);
      if (builder.other_info != null) builder.other_info = OtherInfo.ADAPTER.redact(builder.other_info);
      // Unknown fields are dropped because their contents cannot be inspected for sensitive data.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
