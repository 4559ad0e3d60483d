/*
 * Wire protobuf message pairing a ScheduleList and a title with a string-to-string map under
 * reward_desc, plus any unrecognised fields read from the wire. SignScheduleAdapter writes
 * schedule_list and title only when non-null and always hands the map to its map adapter, then
 * appends the unknown bytes. Decoding fills a fresh Builder field by field and calls build. The
 * map is copied into a message and out again to a builder, while schedule_list and title are
 * passed along by reference.
 */
package trpc.iwan_app.common;

import okio.ByteString;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import trpc.iwan.sign_in.ScheduleList;

public final class SignSchedule extends Message<SignSchedule, SignSchedule.Builder> {
   /**
    * Codec for this type, assigned in the static block and given to Message by each constructor.
    */
   public static final ProtoAdapter<SignSchedule> ADAPTER;
   public static final String DEFAULT_TITLE = "";
   private static final long serialVersionUID = 0L;
   /**
    * Optional tag 1 from another package; null when absent, and then skipped by encode, equals,
    * hashCode and toString.
    */
   @WireField(
      tag = 1,
      adapter = "trpc.iwan.sign_in.ScheduleList#ADAPTER"
   )
   public final ScheduleList schedule_list;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String title;
   /**
    * Tag 3, string keys and values; a decoded message with no tag-3 records holds an empty map
    * rather than null.
    */
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final Map<String, String> reward_desc;

   public SignSchedule(ScheduleList schedule_list, String title, Map<String, String> reward_desc) {
      // Starts with no unknown fields, so nothing follows tag 3 on encode.
      this(schedule_list, title, reward_desc, ByteString.EMPTY);
   }

   public SignSchedule(ScheduleList schedule_list, String title, Map<String, String> reward_desc, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.schedule_list = schedule_list;
      this.title = title;
      // Only the map is copied into an unmodifiable collection; schedule_list and title are stored
      // as given.
      this.reward_desc = Internal.immutableCopyOf("reward_desc", reward_desc);
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof SignSchedule)) {
         return false;
      } else {
         SignSchedule o = (SignSchedule)other;
         // Internal.equals lets two null schedule lists or two null titles compare equal; unknown
         // fields must match too.
         return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.schedule_list, o.schedule_list) && Internal.equals(this.title, o.title) && this.reward_desc.equals(o.reward_desc);
      }
   }

   public int hashCode() {
      // Cached in the inherited hashCode field, 0 meaning not computed yet; null fields add 0.
      // Example: part hashes 1, 0, 5 and 2 give ((1*37+0)*37+5)*37+2 = 50,840.
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.schedule_list != null?this.schedule_list.hashCode():0);
         result = result * 37 + (this.title != null?this.title.hashCode():0);
         result = result * 37 + this.reward_desc.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Only non-null fields and a non-empty map are printed, each piece starting with ", ".
      if (this.schedule_list != null) {
         builder.append(", schedule_list=").append(this.schedule_list);
      }

      if (this.title != null) {
         builder.append(", title=").append(this.title);
      }

      if (!this.reward_desc.isEmpty()) {
         builder.append(", reward_desc=").append(this.reward_desc);
      }

      // Replaces the first piece's leading ", " with the class name and brace; with nothing
      // present this gives SignSchedule{}.
      return builder.replace(0, 2, "SignSchedule{").append('}').toString();
   }

   public trpc.iwan_app.common.SignSchedule.Builder newBuilder() {
      trpc.iwan_app.common.SignSchedule.Builder builder = new trpc.iwan_app.common.SignSchedule.Builder();
      builder.schedule_list = this.schedule_list;
      builder.title = this.title;
      // Mutable copy, so builder edits do not reach this message.
      builder.reward_desc = Internal.copyOf("reward_desc", this.reward_desc);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   static {
      ADAPTER = new SignScheduleAdapter();
   }

   private static final class SignScheduleAdapter extends ProtoAdapter<SignSchedule> {
      /**
       * Created with the adapter and reused for every tag-3 entry it reads or writes.
       */
      private final ProtoAdapter<Map<String, String>> rewardDescAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

      SignScheduleAdapter() {
         super(FieldEncoding.LENGTH_DELIMITED, SignSchedule.class);
      }

      public int encodedSize(SignSchedule value) {
         // A null field adds 0 bytes; the total must match what encode writes, since it serves as
         // the length prefix when nested.
         int size = value.schedule_list != null?ScheduleList.ADAPTER.encodedSizeWithTag(1, value.schedule_list):0;
         size += value.title != null?ProtoAdapter.STRING.encodedSizeWithTag(2, value.title):0;
         size += this.rewardDescAdapter.encodedSizeWithTag(3, value.reward_desc);
         return size + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, SignSchedule value) throws IOException {
         if (value.schedule_list != null) {
            ScheduleList.ADAPTER.encodeWithTag(writer, 1, value.schedule_list);
         }

         if (value.title != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
         }

         // Every map entry goes out as its own tag-3 record; an empty map writes nothing.
         this.rewardDescAdapter.encodeWithTag(writer, 3, value.reward_desc);
         // Unknown fields are re-emitted last, keeping fields this schema does not define.
         writer.writeBytes(value.unknownFields());
      }

      public SignSchedule decode(ProtoReader reader) throws IOException {
         trpc.iwan_app.common.SignSchedule.Builder builder = new trpc.iwan_app.common.SignSchedule.Builder();
         long token = reader.beginMessage();

         while(true) {
            // -1 means this message is fully read, so endMessage closes it with the token from
            // beginMessage.
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // A later tag-1 or tag-2 record overwrites what an earlier one set.
               builder.setScheduleList(ScheduleList.ADAPTER.decode(reader));
               break;
            case 2:
               builder.setTitle(ProtoAdapter.STRING.decode(reader));
               break;
            case 3:
               // Each tag-3 record carries one entry, merged by putAll; a repeated key keeps the
               // later value.
               builder.reward_desc.putAll(this.rewardDescAdapter.decode(reader));
               break;
            default:
               // Any other tag is read in its own wire encoding and kept as an unknown field.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }

      public SignSchedule redact(SignSchedule value) {
         trpc.iwan_app.common.SignSchedule.Builder builder = value.newBuilder();
         if (builder.schedule_list != null) {
            // Only schedule_list is redacted, through its own adapter; title and reward_desc are
            // kept, and unknown fields are then dropped.
            builder.schedule_list = ScheduleList.ADAPTER.redact(builder.schedule_list);
         }

         builder.clearUnknownFields();
         return builder.build();
      }
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<SignSchedule, trpc.iwan_app.common.SignSchedule.Builder> {
      public ScheduleList schedule_list;
      public String title;
      /**
       * Starts empty and mutable so decode can putAll into it; the other two fields start null.
       */
      public Map<String, String> reward_desc = Internal.newMutableMap();

      public SignSchedule build() {
         return new SignSchedule(this.schedule_list, this.title, this.reward_desc, super.buildUnknownFields());
      }

      /**
       * Returns this for chaining; decode uses it for tag 1, and setTitle below for tag 2.
       */
      public trpc.iwan_app.common.SignSchedule.Builder setScheduleList(ScheduleList schedule_list) {
         this.schedule_list = schedule_list;
         return this;
      }

      public trpc.iwan_app.common.SignSchedule.Builder setTitle(String title) {
         this.title = title;
         return this;
      }
   }
}
