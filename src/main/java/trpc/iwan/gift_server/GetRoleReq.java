/*
 * Holds a request message with a single optional int32 field, game_id under tag 1, plus a builder
 * and a Wire adapter for protobuf bytes. decode reads tag 1 into the builder, keeps every other
 * tag as raw unknown fields, and then builds the message. encode writes game_id only when it is
 * non-null and then appends the unknown fields. A null game_id therefore leaves no trace on the
 * wire and decodes back as null, not as DEFAULT_GAME_ID.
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

public final class GetRoleReq extends Message<GetRoleReq, GetRoleReq.Builder> {
   public static final ProtoAdapter<GetRoleReq> ADAPTER = new ProtoAdapter_GetRoleReq();
   private static final long serialVersionUID = 0L;
   public static final Integer DEFAULT_GAME_ID = 0;
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
   )
   public final Integer game_id;

   public GetRoleReq(final Integer game_id) {
      this(game_id, ByteString.EMPTY);
   }

   public GetRoleReq(final Integer game_id, final ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.game_id = game_id;
   }

   @Override
   public Builder newBuilder() {
      Builder builder = new Builder();
      // Integer is immutable, so sharing the value between the builder and this message cannot let
      // one change the other.
      builder.game_id = this.game_id;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(final Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof GetRoleReq)) {
         return false;
      } else {
         GetRoleReq o = (GetRoleReq)other;
         // Internal.equals treats two nulls as equal, so two messages without game_id are equal
         // when their unknown fields match.
         return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.game_id, o.game_id);
      }
   }

   @Override
   public int hashCode() {
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         // A null game_id contributes 0; the combined result is cached in the inherited hashCode
         // field, where 0 means not yet computed.
         result = result * 37 + (this.game_id != null ? this.game_id.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if (this.game_id != null) {
         builder.append(", game_id=").append(this.game_id);
      }

      // game_id=7 gives "GetRoleReq{game_id=7}", while a null game_id leaves the builder empty and
      // gives "GetRoleReq{}".
      return builder.replace(0, 2, "GetRoleReq{").append('}').toString();
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetRoleReq, Builder> {
      public Integer game_id;

      public Builder() {
      }

      public Builder game_id(final Integer game_id) {
         this.game_id = game_id;
         return this;
      }

      @Override
      public GetRoleReq build() {
         return new GetRoleReq(this.game_id, this.buildUnknownFields());
      }
   }

   private static final class ProtoAdapter_GetRoleReq extends ProtoAdapter<GetRoleReq> {
      ProtoAdapter_GetRoleReq() {
         super(FieldEncoding.LENGTH_DELIMITED, GetRoleReq.class);
      }

      @Override
      public GetRoleReq decode(final ProtoReader reader) throws IOException {
         Builder builder = new Builder();

         // The token pairs this call with endMessage below, and the loop ends when nextTag reports
         // -1 at this message's boundary.
         long token = reader.beginMessage();
         int tag;
         while ((tag = reader.nextTag()) != -1) {
            if (tag == 1) {
               // A repeated tag 1 overwrites the earlier value, so the last one read wins.
               builder.game_id(ProtoAdapter.INT32.decode(reader));
            } else {
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }

         reader.endMessage(token);
         return builder.build();
      }

      @Override
      public void encode(final ProtoWriter writer, final GetRoleReq value) throws IOException {
         if (value.game_id != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.game_id);
         }

         writer.writeBytes(value.unknownFields());
      }

      @Override
      public int encodedSize(final GetRoleReq value) {
         // Repeats encode's null check so the computed size matches the bytes written.
         return (value.game_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.game_id) : 0) + value.unknownFields().size();
      }

      @Override
      public GetRoleReq redact(final GetRoleReq value) {
         // game_id is not marked redacted, so only the unknown fields are dropped.
         Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
