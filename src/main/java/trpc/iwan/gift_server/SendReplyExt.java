/*
 * Carries one protobuf reply record: an optional int32 ret, an optional string msg and a
 * string-to-string ext map. The nested Adapter converts the record to and from the wire format.
 * Decoding fills a Builder whose build() passes the fields and the collected unknown fields to the
 * constructor, and newBuilder() reverses this for edits. Unknown tags are kept and written back
 * after the known fields, and equals and hashCode include them.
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
import java.util.Map;

import okio.ByteString;

public final class SendReplyExt extends Message<SendReplyExt, SendReplyExt.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SendReplyExt> ADAPTER = new Adapter();

  /**
   * Neither default is substituted on decode: a missing ret or msg stays null, and encode then
   * leaves it out.
   */
  public static final Integer DEFAULT_RET = 0;

  public static final String DEFAULT_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer ret;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg;

  /**
   * Tag 3 is a protobuf map. Each occurrence on the wire carries one key/value entry, and each
   * entry is read through the extAdapter built in the Adapter constructor.
   */
  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> ext;

  public SendReplyExt(Integer ret, String msg, Map<String, String> ext) {
    this(ret, msg, ext, ByteString.EMPTY);
  }

  public SendReplyExt(Integer ret, String msg, Map<String, String> ext, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ret = ret;
    this.msg = msg;
    this.ext = Internal.immutableCopyOf("ext", ext);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ret = ret;
    builder.msg = msg;
    builder.ext = Internal.copyOf("ext", ext);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SendReplyExt)) return false;
    SendReplyExt o = (SendReplyExt) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ret, o.ret)
        && Internal.equals(msg, o.msg)
        && ext.equals(o.ext);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (ret != null ? ret.hashCode() : 0);
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      result = result * 37 + ext.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (ret != null) builder.append(", ret=").append(ret);
    if (msg != null) builder.append(", msg=").append(msg);
    if (!ext.isEmpty()) builder.append(", ext=").append(ext);
    return builder.replace(0, 2, "SendReplyExt{").append('}').toString();
  }

  private static final class Adapter extends ProtoAdapter<SendReplyExt> {
    private final ProtoAdapter<Map<String, String>> extAdapter;

    Adapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SendReplyExt.class);
      // The map adapter is built once per Adapter instance and reused for decode, encode and size,
      // so all three treat ext the same way.
      extAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public SendReplyExt decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.ret(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 2: {
            builder.msg(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            // putAll merges each decoded entry into the builder's map, so a repeated key
            // overwrites the earlier value; entries ("a","1") then ("a","2") leave "a" mapped to
            // "2".
            builder.ext.putAll(extAdapter.decode(reader));
            break;
          }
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
    public void encode(ProtoWriter writer, SendReplyExt value) throws IOException {
      if (value.ret != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret);
      }
      if (value.msg != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
      }
      // The ext map is passed whether or not it is empty, while ret and msg are guarded by null
      // checks because they are nullable scalars.
      extAdapter.encodeWithTag(writer, 3, value.ext);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(SendReplyExt value) {
      // Mirrors encode term by term, including the null guards on ret and msg; keep the two
      // methods in step when fields change.
      return (value.ret != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret) : 0)
          + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
          + extAdapter.encodedSizeWithTag(3, value.ext)
          + value.unknownFields().size();
    }

    @Override
    public SendReplyExt redact(SendReplyExt value) {
      // No field holds a nested message here, so redaction only clears the unknown fields; ret,
      // msg and ext are copied as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SendReplyExt, Builder> {
    public Integer ret;

    public String msg;

    public Map<String, String> ext;

    public Builder() {
      // Starts with an empty mutable map so decode can putAll into it without calling the setter.
      ext = Internal.newMutableMap();
    }

    public Builder ext(Map<String, String> ext) {
      // Rejects null entries but stores the caller's map itself, so later edits to it before
      // build() still take effect.
      Internal.checkElementsNotNull(ext);
      this.ext = ext;
      return this;
    }

    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    public Builder ret(Integer ret) {
      this.ret = ret;
      return this;
    }

    @Override
    public SendReplyExt build() {
      return new SendReplyExt(ret, msg, ext, super.buildUnknownFields());
    }
  }
}
