/*
 * Holds a response message that maps string keys to RoleInfo messages under tag 1, with a builder
 * and a Wire adapter for protobuf bytes. The adapter reads each tag-1 entry record through a map
 * adapter made from the STRING key adapter and RoleInfo.ADAPTER, merges the entries into the
 * builder's map and builds the message. encode writes the entries and then the unknown fields, and
 * encodedSize adds up the same parts. redact runs the values through RoleInfo's adapter before
 * dropping unknown fields.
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
import java.util.Map;

public final class GetRoleRsp extends Message<GetRoleRsp, GetRoleRsp.Builder> {
   public static final ProtoAdapter<GetRoleRsp> ADAPTER = new ProtoAdapter_GetRoleRsp();
   private static final long serialVersionUID = 0L;
   @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "trpc.iwan.gift_server.RoleInfo#ADAPTER"
   )
   public final Map<String, RoleInfo> data;

   public GetRoleRsp(final Map<String, RoleInfo> data) {
      this(data, ByteString.EMPTY);
   }

   public GetRoleRsp(final Map<String, RoleInfo> data, final ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.data = Internal.immutableCopyOf("data", data);
   }

   @Override
   public Builder newBuilder() {
      Builder builder = new Builder();
      builder.data = Internal.copyOf("data", this.data);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(final Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof GetRoleRsp)) {
         return false;
      } else {
         GetRoleRsp o = (GetRoleRsp)other;
         // Checks every key and RoleInfo value regardless of entry order, and the unknown fields
         // must also match.
         return this.unknownFields().equals(o.unknownFields()) && this.data.equals(o.data);
      }
   }

   @Override
   public int hashCode() {
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         // Under the java.util.Map contract an empty map hashes to 0; the combined value is cached
         // in the inherited field, where 0 means not yet computed.
         result = result * 37 + this.data.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!this.data.isEmpty()) {
         // A non-empty map is printed in its own toString form after the prefix, and an empty map
         // gives "GetRoleRsp{}".
         builder.append(", data=").append(this.data);
      }

      return builder.replace(0, 2, "GetRoleRsp{").append('}').toString();
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetRoleRsp, Builder> {
      /**
       * Starts as an empty mutable map so that decode can merge into it without a setter call.
       */
      public Map<String, RoleInfo> data = Internal.newMutableMap();

      public Builder() {
      }

      public Builder data(final Map<String, RoleInfo> data) {
         // Checks the map's contents for nulls, then keeps the caller's map itself rather than
         // copying it.
         Internal.checkElementsNotNull(data);
         this.data = data;
         return this;
      }

      @Override
      public GetRoleRsp build() {
         return new GetRoleRsp(this.data, this.buildUnknownFields());
      }
   }

   private static final class ProtoAdapter_GetRoleRsp extends ProtoAdapter<GetRoleRsp> {
      /**
       * Created once per adapter instance and reused by every decode, encode and size call.
       */
      private final ProtoAdapter<Map<String, RoleInfo>> mapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, RoleInfo.ADAPTER);

      ProtoAdapter_GetRoleRsp() {
         super(FieldEncoding.LENGTH_DELIMITED, GetRoleRsp.class);
      }

      @Override
      public GetRoleRsp decode(final ProtoReader reader) throws IOException {
         Builder builder = new Builder();

         long token = reader.beginMessage();
         int tag;
         while ((tag = reader.nextTag()) != -1) {
            if (tag == 1) {
               // putAll merges each decoded entry, so a key seen again replaces its earlier value.
               builder.data.putAll(this.mapAdapter.decode(reader));
            } else {
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }

         reader.endMessage(token);
         return builder.build();
      }

      @Override
      public void encode(final ProtoWriter writer, final GetRoleRsp value) throws IOException {
         this.mapAdapter.encodeWithTag(writer, 1, value.data);
         writer.writeBytes(value.unknownFields());
      }

      @Override
      public int encodedSize(final GetRoleRsp value) {
         // Must equal what encode writes: the map entries under tag 1 plus the raw unknown bytes.
         return this.mapAdapter.encodedSizeWithTag(1, value.data) + value.unknownFields().size();
      }

      @Override
      public GetRoleRsp redact(final GetRoleRsp value) {
         Builder builder = value.newBuilder();
         // Each RoleInfo value is redacted through RoleInfo.ADAPTER before the unknown fields are
         // cleared.
         Internal.redactElements(builder.data, RoleInfo.ADAPTER);
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
