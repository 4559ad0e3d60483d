/*
 * Holds a request message made of one repeated string field, gift_id under tag 1, with a builder
 * and a Wire adapter that converts it to and from protobuf bytes. The decoder appends every tag-1
 * string to the builder's list in arrival order and then builds the message. encode writes the
 * list back as one tag-1 record per element, followed by any unknown fields. toString tests the
 * list for emptiness rather than null.
 */
package trpc.iwan.gift_server;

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

public final class GetDetailReq extends Message<GetDetailReq, GetDetailReq.Builder> {
   public static final String PB_METHOD_NAME = "getDetail";
   public static final String PB_PACKAGE_NAME = "trpc.iwan.gift_server";
   public static final String PB_SERVICE_NAME = "Gift";
   public static final ProtoAdapter<GetDetailReq> ADAPTER = new ProtoAdapter_GetDetailReq();
   private static final long serialVersionUID = 0L;
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
   )
   public final List<String> gift_id;

   public GetDetailReq(final List<String> gift_id) {
      this(gift_id, ByteString.EMPTY);
   }

   public GetDetailReq(final List<String> gift_id, final ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.gift_id = Internal.immutableCopyOf("gift_id", gift_id);
   }

   @Override
   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.gift_id = Internal.copyOf("gift_id", this.gift_id);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(final Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof GetDetailReq)) {
         return false;
      } else {
         GetDetailReq o = (GetDetailReq)other;
         // List equality depends on order, so the same ids in another order make unequal messages;
         // unknown fields are compared too.
         return this.unknownFields().equals(o.unknownFields()) && this.gift_id.equals(o.gift_id);
      }
   }

   @Override
   public int hashCode() {
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         // The list's own hash is folded in even when the list is empty, and the result is cached
         // in the inherited field with 0 meaning not yet computed.
         result = result * 37 + this.gift_id.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!this.gift_id.isEmpty()) {
         builder.append(", gift_id=").append(this.gift_id);
      }

      // An empty list appends nothing and yields "GetDetailReq{}"; ids a and b yield
      // "GetDetailReq{gift_id=[a, b]}" once the leading ", " is replaced.
      return builder.replace(0, 2, "GetDetailReq{").append('}').toString();
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetDetailReq, Builder> {
      /**
       * Starts as an empty mutable list so that decode can add to it without a setter call.
       */
      public List<String> gift_id = Internal.newMutableList();

      public Builder() {
      }

      public Builder gift_id(final List<String> gift_id) {
         // Rejects null elements first, then stores the caller's list itself rather than a copy,
         // so changes to that list before build() show up in the built message.
         Internal.checkElementsNotNull(gift_id);
         this.gift_id = gift_id;
         return this;
      }

      @Override
      public GetDetailReq build() {
         return new GetDetailReq(this.gift_id, this.buildUnknownFields());
      }
   }

   private static final class ProtoAdapter_GetDetailReq extends ProtoAdapter<GetDetailReq> {
      ProtoAdapter_GetDetailReq() {
         super(FieldEncoding.LENGTH_DELIMITED, GetDetailReq.class);
      }

      @Override
      public GetDetailReq decode(final ProtoReader reader) throws IOException {
         Builder builder = new Builder();

         long token = reader.beginMessage();
         int tag;
         while ((tag = reader.nextTag()) != -1) {
            if (tag == 1) {
               // Each tag-1 record adds one element, so duplicate ids are kept and their order
               // follows the input.
               builder.gift_id.add(ProtoAdapter.STRING.decode(reader));
            } else {
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }

         reader.endMessage(token);
         return builder.build();
      }

      @Override
      public void encode(final ProtoWriter writer, final GetDetailReq value) throws IOException {
         // Writes one tag-1 record per string; an empty list writes nothing for this field.
         ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.gift_id);
         writer.writeBytes(value.unknownFields());
      }

      @Override
      public int encodedSize(final GetDetailReq value) {
         // Uses the same repeated adapter as encode so the computed size matches the bytes
         // written.
         return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.gift_id) + value.unknownFields().size();
      }

      @Override
      public GetDetailReq redact(final GetDetailReq value) {
         // gift_id is not marked redacted, so only the unknown fields are removed.
         Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
