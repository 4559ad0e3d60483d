/*
 * Models the protobuf request for sending gifts: a repeated list of gift_id strings, an optional
 * RoleInfo message and a string-to-string ext map. The nested Adapter converts the request to and
 * from the wire format. Decoding gathers the fields into a Builder, and build() passes them, with
 * any unknown tags, to the constructor. newBuilder() returns an editable copy. The PB_ constants
 * hold package, service and method names as plain strings.
 */
package trpc.iwan.gift_server;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class SendReq extends Message<SendReq, SendReq.Builder> {
  /**
   * The three PB_ constants are plain strings that nothing in this class reads; encode and decode
   * do not depend on them.
   */
  public static final String PB_PACKAGE_NAME = "trpc.iwan.gift_server";

  public static final String PB_SERVICE_NAME = "Gift";

  public static final String PB_METHOD_NAME = "send";

  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SendReq> ADAPTER = new Adapter();

  /**
   * Tag 1 is repeated: decode appends one string per occurrence, so the order on the wire becomes
   * the list order.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> gift_id;

  /**
   * An optional nested message. It is null when absent, and encode, encodedSize and redact each
   * check for that before touching it.
   */
  @WireField(
      tag = 2,
      adapter = "trpc.iwan.gift_server.RoleInfo#ADAPTER"
  )
  public final RoleInfo role_info;

  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  public SendReq(List<String> gift_id, RoleInfo role_info, Map<String, String> ext) {
    this(gift_id, role_info, ext, ByteString.EMPTY);
  }

  public SendReq(List<String> gift_id, RoleInfo role_info, Map<String, String> ext, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.gift_id = Internal.immutableCopyOf("gift_id", gift_id);
    this.role_info = role_info;
    this.ext = Internal.immutableCopyOf("ext", ext);
  }

  @Override
  public Builder newBuilder() {
    trpc.iwan.gift_server.SendReq.Builder builder = new trpc.iwan.gift_server.SendReq.Builder();
    // The builder gets Internal.copyOf results, the mutable counterparts, so it can keep appending
    // to gift_id and ext.
    builder.gift_id = Internal.copyOf("gift_id", gift_id);
    builder.role_info = role_info;
    builder.ext = Internal.copyOf("ext", ext);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SendReq)) return false;
    SendReq o = (SendReq) other;
    return unknownFields().equals(o.unknownFields())
        && gift_id.equals(o.gift_id)
        && Internal.equals(role_info, o.role_info)
        && ext.equals(o.ext);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + gift_id.hashCode();
      // Fields are folded into the cache as result * 37 + hash, with a null role_info counting as
      // 0; a computed hash of 0 is recomputed on each call because 0 means not yet cached.
      result = result * 37 + (role_info != null ? role_info.hashCode() : 0);
      result = result * 37 + ext.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!gift_id.isEmpty()) builder.append(", gift_id=").append(gift_id);
    if (role_info != null) builder.append(", role_info=").append(role_info);
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    return builder.replace(0, 2, "SendReq{").append('}').toString();
  }

  private static final class Adapter extends ProtoAdapter<SendReq> {
    private final ProtoAdapter<Map<String, String>> extAdapter;

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SendReq.class);
      extAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public SendReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.gift_id.add(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            // If tag 2 appears more than once, the later RoleInfo replaces the earlier one rather
            // than being merged with it.
            builder.role_info(RoleInfo.ADAPTER.decode(reader));
            break;
          }
          case 3: {
            // Each tag-3 occurrence yields one entry, and putAll lets a repeated key overwrite the
            // earlier value.
            builder.ext.putAll(extAdapter.decode(reader));
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Tags outside 1–3 are read raw by wire encoding and kept, so encode writes them back
            // after the known fields.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, SendReq value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.gift_id);
      if (value.role_info != null) {
        RoleInfo.ADAPTER.encodeWithTag(writer, 2, value.role_info);
      }
      extAdapter.encodeWithTag(writer, 3, value.ext);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(SendReq value) {
      // Must match encode piece by piece: the repeated list, the null-guarded role_info, the ext
      // map and the raw unknown bytes.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.gift_id)
          + (value.role_info != null ? RoleInfo.ADAPTER.encodedSizeWithTag(2, value.role_info) : 0)
          + extAdapter.encodedSizeWithTag(3, value.ext)
          + value.unknownFields().size();
    }

    @Override
    public SendReq redact(SendReq value) {
      Builder builder = value.newBuilder();
      // role_info is replaced by RoleInfo's own redacted copy, and unknown fields are then
      // cleared; gift_id and ext pass through unchanged.
      if (builder.role_info != null) builder.role_info = RoleInfo.ADAPTER.redact(builder.role_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SendReq, Builder> {
    public List<String> gift_id;

    public RoleInfo role_info;

    public Map<String, String> ext;

    public Builder() {
      // Both collections start empty and mutable so decode can add to them directly.
      gift_id = Internal.newMutableList();
      ext = Internal.newMutableMap();
    }

    public Builder ext(Map<String, String> ext) {
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    public Builder gift_id(List<String> gift_id) {
      // Null elements are rejected, but the caller's list object itself is kept, so edits to it
      // before build() still apply.
      Internal.checkElementsNotNull(gift_id);
      this.gift_id = gift_id;
      return this;
    }

    public Builder role_info(RoleInfo role_info) {
      this.role_info = role_info;
      return this;
    }

    @Override
    public SendReq build() {
      return new SendReq(gift_id, role_info, ext, super.buildUnknownFields());
    }
  }
}
