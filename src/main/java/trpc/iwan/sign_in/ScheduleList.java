/*
 * ScheduleList is an immutable Wire protobuf message holding two repeated Reward lists (tags 1 and
 * 2) and seven optional string or int32 fields (tags 3 to 9). Instances are made through the
 * constructors or Builder, and both paths end in the full constructor, which stores immutable list
 * copies. ProtoAdapter_ScheduleList serializes a message by writing known tags in ascending order,
 * then replaying any unknown fields. It deserializes by filling a fresh Builder tag by tag and
 * calling build(). Unknown tags are kept as raw bytes, so decoding and then re-encoding keeps
 * fields this class does not model.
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

public final class ScheduleList extends Message<ScheduleList, ScheduleList.Builder> {
  /**
   * Shared codec for this message; ScheduleRsp refers to it for each element of its repeated data
   * field.
   */
  public static final ProtoAdapter<ScheduleList> ADAPTER = new ProtoAdapter_ScheduleList();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never applied by the constructors or the decoder shown here, so a field
   * missing from the input stays null rather than taking one of these values.
   */
  public static final String DEFAULT_END_TIME = "";

  public static final Integer DEFAULT_GAME_ID = 0;

  public static final Integer DEFAULT_SIGN_IN_DAY = 0;

  public static final String DEFAULT_START_TIME = "";

  public static final Integer DEFAULT_TASK_ID = 0;

  public static final String DEFAULT_TASK_NAME = "";

  public static final Integer DEFAULT_TOTAL_DAY = 0;

  /**
   * Repeated fields decode element by element: each tag-1 record on the wire appends one Reward.
   */
  @WireField(
      tag = 1,
      adapter = "trpc.iwan.sign_in.Reward#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Reward> cumulative;

  @WireField(
      tag = 2,
      adapter = "trpc.iwan.sign_in.Reward#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Reward> dayList;

  /**
   * Scalar fields are nullable, and null means absent: encode skips the tag entirely. An explicit
   * empty string or 0 is still written because the checks test for null, not for the default.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String end_time;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer game_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer sign_in_day;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String start_time;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer task_id;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String task_name;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer total_day;

  public ScheduleList(List<Reward> cumulative, List<Reward> dayList, String end_time, Integer game_id,
      Integer sign_in_day, String start_time, Integer task_id, String task_name, Integer total_day) {
    // Starts with no unknown fields, so a message built here re-encodes only its nine modeled
    // fields.
    this(cumulative, dayList, end_time, game_id, sign_in_day, start_time, task_id, task_name, total_day, ByteString.EMPTY);
  }

  public ScheduleList(List<Reward> cumulative, List<Reward> dayList, String end_time, Integer game_id,
      Integer sign_in_day, String start_time, Integer task_id, String task_name, Integer total_day,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Immutable copies mean a caller changing its own list afterwards cannot alter this message,
    // which matters because hashCode is cached.
    this.cumulative = Internal.immutableCopyOf("cumulative", cumulative);
    this.dayList = Internal.immutableCopyOf("dayList", dayList);
    this.end_time = end_time;
    this.game_id = game_id;
    this.sign_in_day = sign_in_day;
    this.start_time = start_time;
    this.task_id = task_id;
    this.task_name = task_name;
    this.total_day = total_day;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets mutable copies, so edits made through it never reach this message; unknown
    // fields are carried over so a rebuilt message still round-trips them.
    builder.cumulative = Internal.copyOf("cumulative", cumulative);
    builder.dayList = Internal.copyOf("dayList", dayList);
    builder.end_time = end_time;
    builder.game_id = game_id;
    builder.sign_in_day = sign_in_day;
    builder.start_time = start_time;
    builder.task_id = task_id;
    builder.task_name = task_name;
    builder.total_day = total_day;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ScheduleList)) return false;
    ScheduleList o = (ScheduleList) other;
    // Unknown fields count toward equality, so two messages with identical modeled fields but
    // different unrecognised bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && cumulative.equals(o.cumulative)
        && dayList.equals(o.dayList)
        && Internal.equals(end_time, o.end_time)
        && Internal.equals(game_id, o.game_id)
        && Internal.equals(sign_in_day, o.sign_in_day)
        && Internal.equals(start_time, o.start_time)
        && Internal.equals(task_id, o.task_id)
        && Internal.equals(task_name, o.task_name)
        && Internal.equals(total_day, o.total_day);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached in the inherited hashCode field, with 0 meaning not yet
    // computed. A message whose real hash is 0 is therefore recomputed on every call, which is
    // correct but not cached.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + cumulative.hashCode();
      result = result * 37 + dayList.hashCode();
      result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
      result = result * 37 + (game_id != null ? game_id.hashCode() : 0);
      result = result * 37 + (sign_in_day != null ? sign_in_day.hashCode() : 0);
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      result = result * 37 + (task_id != null ? task_id.hashCode() : 0);
      result = result * 37 + (task_name != null ? task_name.hashCode() : 0);
      result = result * 37 + (total_day != null ? total_day.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!cumulative.isEmpty()) builder.append(", cumulative=").append(cumulative);
    if (!dayList.isEmpty()) builder.append(", dayList=").append(dayList);
    if (end_time != null) builder.append(", end_time=").append(end_time);
    if (game_id != null) builder.append(", game_id=").append(game_id);
    if (sign_in_day != null) builder.append(", sign_in_day=").append(sign_in_day);
    if (start_time != null) builder.append(", start_time=").append(start_time);
    if (task_id != null) builder.append(", task_id=").append(task_id);
    if (task_name != null) builder.append(", task_name=").append(task_name);
    if (total_day != null) builder.append(", total_day=").append(total_day);
    // Each present field is prefixed with ", ", and replacing the first two characters turns that
    // leading separator into the class name. With only game_id=5 set, ", game_id=5" becomes
    // "ScheduleList{game_id=5}". With nothing set, the empty buffer becomes "ScheduleList{}".
    return builder.replace(0, 2, "ScheduleList{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ScheduleList, Builder> {
    public List<Reward> cumulative;

    public List<Reward> dayList;

    public String end_time;

    public Integer game_id;

    public Integer sign_in_day;

    public String start_time;

    public Integer task_id;

    public String task_name;

    public Integer total_day;

    public Builder() {
      // The lists start empty and mutable because the decoder adds to them directly instead of
      // going through the setters.
      cumulative = Internal.newMutableList();
      dayList = Internal.newMutableList();
    }

    public Builder cumulative(List<Reward> cumulative) {
      // Null elements are rejected here. The list itself is stored by reference, so it must stay
      // mutable if decode-style add calls are made on it later.
      Internal.checkElementsNotNull(cumulative);
      this.cumulative = cumulative;
      return this;
    }

    public Builder dayList(List<Reward> dayList) {
      Internal.checkElementsNotNull(dayList);
      this.dayList = dayList;
      return this;
    }

    public Builder end_time(String end_time) {
      this.end_time = end_time;
      return this;
    }

    public Builder game_id(Integer game_id) {
      this.game_id = game_id;
      return this;
    }

    public Builder sign_in_day(Integer sign_in_day) {
      this.sign_in_day = sign_in_day;
      return this;
    }

    public Builder start_time(String start_time) {
      this.start_time = start_time;
      return this;
    }

    public Builder task_id(Integer task_id) {
      this.task_id = task_id;
      return this;
    }

    public Builder task_name(String task_name) {
      this.task_name = task_name;
      return this;
    }

    public Builder total_day(Integer total_day) {
      this.total_day = total_day;
      return this;
    }

    @Override
    public ScheduleList build() {
      // Unknown fields collected by addUnknownField during decoding are attached here, and the
      // constructor makes the final immutable list copies.
      return new ScheduleList(cumulative, dayList, end_time, game_id, sign_in_day, start_time, task_id, task_name, total_day, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ScheduleList extends ProtoAdapter<ScheduleList> {
    ProtoAdapter_ScheduleList() {
      // Messages are length-delimited, which lets this adapter be nested as a field inside another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, ScheduleList.class);
    }

    @Override
    public int encodedSize(ScheduleList value) {
      // The sum must match exactly what encode writes, using the same null checks and tags;
      // otherwise the length prefix written for an enclosing message would not match its body.
      return Reward.ADAPTER.asRepeated().encodedSizeWithTag(1, value.cumulative)
          + Reward.ADAPTER.asRepeated().encodedSizeWithTag(2, value.dayList)
          + (value.end_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.end_time) : 0)
          + (value.game_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.game_id) : 0)
          + (value.sign_in_day != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.sign_in_day) : 0)
          + (value.start_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.start_time) : 0)
          + (value.task_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.task_id) : 0)
          + (value.task_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.task_name) : 0)
          + (value.total_day != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.total_day) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ScheduleList value) throws IOException {
      // Empty repeated lists contribute nothing. Tags are written in ascending order, with unknown
      // bytes appended last.
      Reward.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.cumulative);
      Reward.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.dayList);
      if (value.end_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.end_time);
      if (value.game_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.game_id);
      if (value.sign_in_day != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.sign_in_day);
      if (value.start_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.start_time);
      if (value.task_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.task_id);
      if (value.task_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.task_name);
      if (value.total_day != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.total_day);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ScheduleList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bounds, which were set by beginMessage, so
      // the loop reads only this message's bytes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.cumulative.add(Reward.ADAPTER.decode(reader)); break;
          case 2: builder.dayList.add(Reward.ADAPTER.decode(reader)); break;
          // A scalar tag that appears more than once overwrites the earlier value. For example,
          // end_time sent as "a" and then "b" decodes as "b".
          case 3: builder.end_time(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.game_id(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.sign_in_day(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.start_time(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.task_id(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.task_name(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.total_day(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by their wire type only and stored raw, so encode can
            // write them back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage using the same token before building.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ScheduleList redact(ScheduleList value) {
      // Redaction applies the Reward adapter's redaction to every element of both lists and drops
      // unknown fields. The seven scalar fields are copied unchanged.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.cumulative, Reward.ADAPTER);
      Internal.redactElements(builder.dayList, Reward.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
