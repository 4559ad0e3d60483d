/*
 * ScheduleReq is an immutable Wire protobuf message whose only modeled field is a repeated int32
 * list at tag 1. Construction, Builder, and the nested ProtoAdapter follow the same pattern as the
 * other messages here: the constructor stores an immutable copy, and the decoder appends one
 * element per tag-1 record. Unknown tags are kept as raw bytes and re-emitted after the list.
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

public final class ScheduleReq extends Message<ScheduleReq, ScheduleReq.Builder> {
  public static final ProtoAdapter<ScheduleReq> ADAPTER = new ProtoAdapter_ScheduleReq();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> task_id;

  public ScheduleReq(List<Integer> task_id) {
    this(task_id, ByteString.EMPTY);
  }

  public ScheduleReq(List<Integer> task_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Immutable copy, so the cached hashCode cannot go stale when the caller's list changes.
    this.task_id = Internal.immutableCopyOf("task_id", task_id);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copy, so builder edits leave this message untouched.
    builder.task_id = Internal.copyOf("task_id", task_id);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ScheduleReq)) return false;
    ScheduleReq o = (ScheduleReq) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && task_id.equals(o.task_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The list hash covers element order, so [1, 2] and [2, 1] hash and compare differently.
      result = result * 37 + task_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!task_id.isEmpty()) builder.append(", task_id=").append(task_id);
    // With task_id [3, 7] the result is "ScheduleReq{task_id=[3, 7]}"; with an empty list it is
    // "ScheduleReq{}".
    return builder.replace(0, 2, "ScheduleReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ScheduleReq, Builder> {
    public List<Integer> task_id;

    public Builder() {
      // Starts as an empty mutable list because decode appends to this field directly.
      task_id = Internal.newMutableList();
    }

    public Builder task_id(List<Integer> task_id) {
      Internal.checkElementsNotNull(task_id);
      this.task_id = task_id;
      return this;
    }

    @Override
    public ScheduleReq build() {
      return new ScheduleReq(task_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ScheduleReq extends ProtoAdapter<ScheduleReq> {
    ProtoAdapter_ScheduleReq() {
      super(FieldEncoding.LENGTH_DELIMITED, ScheduleReq.class);
    }

    @Override
    public int encodedSize(ScheduleReq value) {
      // Each element is sized with its own tag, matching encode's tag-per-element output, plus the
      // raw unknown bytes.
      return ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(1, value.task_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ScheduleReq value) throws IOException {
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 1, value.task_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ScheduleReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record adds one integer, in wire order.
          case 1: builder.task_id.add(ProtoAdapter.INT32.decode(reader)); break;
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
    public ScheduleReq redact(ScheduleReq value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; the list of ids is kept as is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
