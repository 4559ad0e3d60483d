/*
 * ScheduleRsp is an immutable Wire protobuf message carrying an int32 code (tag 1), a string msg
 * (tag 2) and a repeated list of ScheduleList entries (tag 3). The nested adapter delegates each
 * list element to ScheduleList.ADAPTER, so encoding, decoding and redaction of a response cascade
 * into every contained entry. Absent code or msg stay null. Unknown tags are preserved as raw
 * bytes and written after the known fields.
 */
package trpc.iwan.sign_in;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;
import java.util.List;

public final class ScheduleRsp extends Message<ScheduleRsp, ScheduleRsp.Builder> {
  public static final ProtoAdapter<ScheduleRsp> ADAPTER = new ProtoAdapter_ScheduleRsp();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_CODE = 0;

  public static final String DEFAULT_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer code;

  /**
   * Declared between code and msg, but tagged 3. The wire order follows tags, not this declaration
   * order.
   */
  @WireField(
      tag = 3,
      adapter = "trpc.iwan.sign_in.ScheduleList#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ScheduleList> data;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg;

  /**
   * Parameter order is code, msg, data, which matches tag order rather than field declaration
   * order.
   */
  public ScheduleRsp(Integer code, String msg, List<ScheduleList> data) {
    this(code, msg, data, ByteString.EMPTY);
  }

  public ScheduleRsp(Integer code, String msg, List<ScheduleList> data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.msg = msg;
    this.data = Internal.immutableCopyOf("data", data);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.msg = msg;
    builder.data = Internal.copyOf("data", data);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ScheduleRsp)) return false;
    ScheduleRsp o = (ScheduleRsp) other;
    // Equality covers unknown bytes and compares data element by element, in order.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(code, o.code)
        && Internal.equals(msg, o.msg)
        && data.equals(o.data);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      result = result * 37 + data.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (code != null) builder.append(", code=").append(code);
    if (msg != null) builder.append(", msg=").append(msg);
    // With code=0 and msg "ok" and no data, this yields "ScheduleRsp{code=0, msg=ok}".
    if (!data.isEmpty()) builder.append(", data=").append(data);
    return builder.replace(0, 2, "ScheduleRsp{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ScheduleRsp, Builder> {
    public Integer code;

    public List<ScheduleList> data;

    public String msg;

    public Builder() {
      // Empty mutable list so the decoder can add entries directly.
      data = Internal.newMutableList();
    }

    public Builder code(Integer code) {
      this.code = code;
      return this;
    }

    public Builder data(List<ScheduleList> data) {
      Internal.checkElementsNotNull(data);
      this.data = data;
      return this;
    }

    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public ScheduleRsp build() {
      return new ScheduleRsp(code, msg, data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ScheduleRsp extends ProtoAdapter<ScheduleRsp> {
    ProtoAdapter_ScheduleRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, ScheduleRsp.class);
    }

    @Override
    public int encodedSize(ScheduleRsp value) {
      // Each data entry is sized by ScheduleList's own adapter, including its length prefix and
      // tag, and this must match encode byte for byte.
      return (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0)
          + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
          + ScheduleList.ADAPTER.asRepeated().encodedSizeWithTag(3, value.data)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ScheduleRsp value) throws IOException {
      // A code of 0 is still written because only null is skipped.
      if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
      if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
      // Each entry is written as a separate tag-3 record holding a nested, length-delimited
      // ScheduleList.
      ScheduleList.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ScheduleRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          // A nested ScheduleList is decoded within its own bounds and then appended, so entries
          // keep their wire order.
          case 3: builder.data.add(ScheduleList.ADAPTER.decode(reader)); break;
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
    public ScheduleRsp redact(ScheduleRsp value) {
      Builder builder = value.newBuilder();
      // Each entry is replaced by its redacted form, which redacts that entry's Reward lists and
      // drops its unknown fields. The response's own unknown fields are then dropped as well.
      Internal.redactElements(builder.data, ScheduleList.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
