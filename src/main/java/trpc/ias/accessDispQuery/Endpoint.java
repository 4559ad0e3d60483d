/*
 * Defines an immutable protobuf message with a string ip under tag 1 and two int32 fields, type
 * under tag 2 and port under tag 3. It comes with a builder and a Wire ProtoAdapter. Decoding
 * fills an EndpointBuilder field by field and then calls build(), and newBuilder() turns a message
 * back into a builder for edits. A field left unset stays null and is skipped by encode,
 * encodedSize and toString. Tags the adapter does not recognise are kept as raw unknown fields and
 * written back after the known ones, so they survive a decode and re-encode.
 */
package trpc.ias.accessDispQuery;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class Endpoint extends Message<Endpoint, Endpoint.EndpointBuilder> {
   /**
    * One shared codec instance, also passed to every Endpoint through the superclass constructor.
    */
   public static final ProtoAdapter<Endpoint> ADAPTER = new ProtoAdapter_Endpoint();
   private static final long serialVersionUID = 0L;
   /**
    * Neither the constructors nor decode apply these defaults: a field missing from the input
    * stays null rather than taking these values.
    */
   public static final String DEFAULT_IP = "";
   public static final Integer DEFAULT_TYPE = 0;
   public static final Integer DEFAULT_PORT = 0;
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String ip;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
   )
   public final Integer type;
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
   )
   public final Integer port;

   /**
    * Convenience form for a message that carries no unknown fields.
    */
   public Endpoint(final String ip, final Integer type, final Integer port) {
      this(ip, type, port, ByteString.EMPTY);
   }

   public Endpoint(final String ip, final Integer type, final Integer port, final ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.ip = ip;
      this.type = type;
      this.port = port;
   }

   /**
    * The message's fields are final, so editing the returned builder and calling build() produces
    * a new message and leaves this one unchanged.
    */
   @Override
   public EndpointBuilder newBuilder() {
      EndpointBuilder builder = new EndpointBuilder();
      builder.ip = this.ip;
      builder.type = this.type;
      builder.port = this.port;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(final Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof Endpoint)) {
         return false;
      } else {
         Endpoint o = (Endpoint)other;
         // Unknown fields count toward equality, so the same ip, type and port with different
         // unrecognised data compare unequal; Internal.equals treats two nulls as equal.
         return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.ip, o.ip) && Internal.equals(this.type, o.type) && Internal.equals(this.port, o.port);
      }
   }

   @Override
   public int hashCode() {
      // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
      // message whose hash really is 0 simply recomputes the same value on each call, and each
      // null field contributes 0.
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.ip != null ? this.ip.hashCode() : 0);
         result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
         result = result * 37 + (this.port != null ? this.port.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if (this.ip != null) {
         builder.append(", ip=").append(this.ip);
      }

      if (this.type != null) {
         builder.append(", type=").append(this.type);
      }

      if (this.port != null) {
         builder.append(", port=").append(this.port);
      }

      // Every present field was appended with a leading ", ", so replacing the first two
      // characters drops that extra separator: type=2 and port=80 give "Endpoint{type=2,
      // port=80}", and with nothing set the empty builder just gets the prefix, giving
      // "Endpoint{}".
      return builder.replace(0, 2, "Endpoint{").append('}').toString();
   }

   /**
    * Mutable staging object used by callers and by the decoder alike; the public fields and the
    * chaining setters are two ways to set the same values.
    */
   public static final class EndpointBuilder extends Message.Builder<Endpoint, EndpointBuilder> {
      public String ip;
      public Integer type;
      public Integer port;

      public EndpointBuilder() {
      }

      public EndpointBuilder setIp(final String ip) {
         this.ip = ip;
         return this;
      }

      public EndpointBuilder setType(final Integer type) {
         this.type = type;
         return this;
      }

      public EndpointBuilder setPort(final Integer port) {
         this.port = port;
         return this;
      }

      @Override
      public Endpoint build() {
         // Attaches unknown fields gathered by addUnknownField during decode or copied in by
         // newBuilder.
         return new Endpoint(this.ip, this.type, this.port, super.buildUnknownFields());
      }
   }

   private static final class ProtoAdapter_Endpoint extends ProtoAdapter<Endpoint> {
      ProtoAdapter_Endpoint() {
         super(FieldEncoding.LENGTH_DELIMITED, Endpoint.class);
      }

      @Override
      public Endpoint decode(final ProtoReader reader) throws IOException {
         EndpointBuilder builder = new EndpointBuilder();

         // The token pairs this call with endMessage below, and nextTag returns -1 once this
         // message's bytes are used up.
         long token = reader.beginMessage();
         int tag;
         while ((tag = reader.nextTag()) != -1) {
            switch (tag) {
               case 1:
                  // A tag that appears twice is set twice, so the last occurrence wins.
                  builder.setIp(ProtoAdapter.STRING.decode(reader));
                  break;
               case 2:
                  builder.setType(ProtoAdapter.INT32.decode(reader));
                  break;
               case 3:
                  builder.setPort(ProtoAdapter.INT32.decode(reader));
                  break;
               default:
                  // An unrecognised tag is read by its wire encoding and kept as raw bytes rather
                  // than discarded.
                  FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                  builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }

         reader.endMessage(token);
         return builder.build();
      }

      @Override
      public void encode(final ProtoWriter writer, final Endpoint value) throws IOException {
         if (value.ip != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ip);
         }

         if (value.type != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.type);
         }

         if (value.port != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.port);
         }

         // Unknown fields are always written after the known ones, whatever position they had in
         // the input.
         writer.writeBytes(value.unknownFields());
      }

      @Override
      public int encodedSize(final Endpoint value) {
         // Adds up exactly what encode writes, with the same null checks plus the raw unknown
         // bytes, because callers rely on this size before the bytes are written.
         return (value.ip != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.ip) : 0) + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.type) : 0) + (value.port != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.port) : 0) + value.unknownFields().size();
      }

      @Override
      public Endpoint redact(final Endpoint value) {
         EndpointBuilder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
