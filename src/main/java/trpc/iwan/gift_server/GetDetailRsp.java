/*
 * Holds a response message whose only field maps string keys to GiftInfo messages under tag 1,
 * with a builder and a Wire adapter for protobuf bytes. On the wire the map is a sequence of tag-1
 * entry records. The adapter decodes each record through a map adapter built from the STRING key
 * adapter and GiftInfo.ADAPTER, merges it into the builder's map and finally builds the message.
 * Encoding writes the entries followed by any unknown fields, and redaction hands the values to
 * GiftInfo's own adapter.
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

public final class GetDetailRsp extends Message<GetDetailRsp, GetDetailRsp.Builder> {
   public static final ProtoAdapter<GetDetailRsp> ADAPTER = new ProtoAdapter_GetDetailRsp();
   private static final long serialVersionUID = 0L;
   @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "trpc.iwan.gift_server.GiftInfo#ADAPTER"
   )
   public final Map<String, GiftInfo> data;

   public GetDetailRsp(final Map<String, GiftInfo> data) {
      this(data, ByteString.EMPTY);
   }

   public GetDetailRsp(final Map<String, GiftInfo> data, final ByteString unknownFields) {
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
      } else if (!(other instanceof GetDetailRsp)) {
         return false;
      } else {
         GetDetailRsp o = (GetDetailRsp)other;
         // Map equality ignores entry order but checks every key and GiftInfo value, and the
         // unknown fields must also match.
         return this.unknownFields().equals(o.unknownFields()) && this.data.equals(o.data);
      }
   }

   @Override
   public int hashCode() {
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + this.data.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!this.data.isEmpty()) {
         // An empty map appends nothing, giving "GetDetailRsp{}".
         builder.append(", data=").append(this.data);
      }

      return builder.replace(0, 2, "GetDetailRsp{").append('}').toString();
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetDetailRsp, Builder> {
      /**
       * Starts as an empty mutable map so that decode can merge entries into it directly.
       */
      public Map<String, GiftInfo> data = Internal.newMutableMap();

      public Builder() {
      }

      public Builder data(final Map<String, GiftInfo> data) {
         // Checks the map's contents for nulls, then keeps the caller's map itself rather than a
         // copy of it.
         Internal.checkElementsNotNull(data);
         this.data = data;
         return this;
      }

      @Override
      public GetDetailRsp build() {
         return new GetDetailRsp(this.data, this.buildUnknownFields());
      }
   }

   private static final class ProtoAdapter_GetDetailRsp extends ProtoAdapter<GetDetailRsp> {
      /**
       * Created once per adapter instance; it reads one key/value entry record at a time and
       * writes a whole map as repeated tag-1 entries.
       */
      private final ProtoAdapter<Map<String, GiftInfo>> mapAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, GiftInfo.ADAPTER);

      ProtoAdapter_GetDetailRsp() {
         super(FieldEncoding.LENGTH_DELIMITED, GetDetailRsp.class);
      }

      @Override
      public GetDetailRsp decode(final ProtoReader reader) throws IOException {
         Builder builder = new Builder();

         long token = reader.beginMessage();
         int tag;
         while ((tag = reader.nextTag()) != -1) {
            if (tag == 1) {
               // Each tag-1 record yields one entry and putAll merges it, so a key that appears
               // twice ends up with the later value.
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
      public void encode(final ProtoWriter writer, final GetDetailRsp value) throws IOException {
         // An empty map writes no records for this field.
         this.mapAdapter.encodeWithTag(writer, 1, value.data);
         writer.writeBytes(value.unknownFields());
      }

      @Override
      public int encodedSize(final GetDetailRsp value) {
         // Adds the same map encoding that encode writes to the raw unknown bytes, so the size
         // matches the output.
         return this.mapAdapter.encodedSizeWithTag(1, value.data) + value.unknownFields().size();
      }

      @Override
      public GetDetailRsp redact(final GetDetailRsp value) {
         Builder builder = value.newBuilder();
         // Each GiftInfo value goes through GiftInfo.ADAPTER's redaction before the unknown fields
         // are cleared.
         Internal.redactElements(builder.data, GiftInfo.ADAPTER);
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
