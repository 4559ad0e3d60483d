/*
 * Defines an immutable protobuf message holding an error code, an error message, a ticket string
 * and a ticket expiry time, serialized through the Wire runtime. Instances come from the
 * constructors or the Builder, and newBuilder copies a message back into a Builder for editing.
 * The nested adapter writes each non-null field under its tag and reads tags back into a Builder.
 * Unrecognised tags are kept as unknown fields, so they survive a decode-then-encode round trip.
 * equals and hashCode use the four fields plus those unknown fields.
 */
package com.tencent.spp_rpc.bazel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class GetTicketResponse extends Message<GetTicketResponse, GetTicketResponse.Builder> {
  /**
   * Every instance passes this single adapter to the superclass, and it is the entry point for
   * encoding and decoding.
   */
  public static final ProtoAdapter<GetTicketResponse> ADAPTER = new ProtoAdapter_GetTicketResponse();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ERR_CODE = 0;

  public static final String DEFAULT_ERR_MSG = "";

  public static final String DEFAULT_TICKET = "";

  public static final Integer DEFAULT_TICKET_EXPIRE_TIME = 0;

  /**
   * A null field means the tag was absent, because decode never fills in these defaults. UINT32
   * values sit in a signed Integer, so values above Integer.MAX_VALUE read as negative.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer err_code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_msg;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ticket;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer ticket_expire_time;

  public GetTicketResponse(Integer err_code, String err_msg, String ticket,
      Integer ticket_expire_time) {
    // Delegates with no unknown fields.
    this(err_code, err_msg, ticket, ticket_expire_time, ByteString.EMPTY);
  }

  public GetTicketResponse(Integer err_code, String err_msg, String ticket,
      Integer ticket_expire_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_code = err_code;
    this.err_msg = err_msg;
    this.ticket = ticket;
    this.ticket_expire_time = ticket_expire_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.err_code = err_code;
    builder.err_msg = err_msg;
    builder.ticket = ticket;
    builder.ticket_expire_time = ticket_expire_time;
    // The unknown fields are carried over so that a message rebuilt from this builder re-encodes
    // them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetTicketResponse)) return false;
    GetTicketResponse o = (GetTicketResponse) other;
    // The unknown fields are part of equality, so two messages that differ only in unrecognised
    // tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_code, o.err_code)
        && Internal.equals(err_msg, o.err_msg)
        && Internal.equals(ticket, o.ticket)
        && Internal.equals(ticket_expire_time, o.ticket_expire_time);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed. A hash
    // that really equals 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + (ticket != null ? ticket.hashCode() : 0);
      result = result * 37 + (ticket_expire_time != null ? ticket_expire_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_code != null) builder.append(", err_code=").append(err_code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    if (ticket != null) builder.append(", ticket=").append(ticket);
    if (ticket_expire_time != null) builder.append(", ticket_expire_time=").append(ticket_expire_time);
    // Each present field adds text starting with ", ", and the first two characters are swapped
    // for the prefix. With only ticket="abc" set, ", ticket=abc" becomes
    // "GetTicketResponse{ticket=abc}". With nothing set, the result is "GetTicketResponse{}".
    return builder.replace(0, 2, "GetTicketResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetTicketResponse, Builder> {
    public Integer err_code;

    public String err_msg;

    public String ticket;

    public Integer ticket_expire_time;

    public Builder err_code(Integer err_code) {
      this.err_code = err_code;
      return this;
    }

    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    public Builder ticket(String ticket) {
      this.ticket = ticket;
      return this;
    }

    public Builder ticket_expire_time(Integer ticket_expire_time) {
      this.ticket_expire_time = ticket_expire_time;
      return this;
    }

    @Override
    public GetTicketResponse build() {
      // Attaches the unknown fields gathered through addUnknownField during decode or copied by
      // newBuilder.
      return new GetTicketResponse(err_code, err_msg, ticket, ticket_expire_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetTicketResponse extends ProtoAdapter<GetTicketResponse> {
    ProtoAdapter_GetTicketResponse() {
      // LENGTH_DELIMITED makes the message be written as length-prefixed bytes when it is nested
      // inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, GetTicketResponse.class);
    }

    @Override
    public int encodedSize(GetTicketResponse value) {
      // Sums the tag plus value size of each non-null field and the raw unknown-field bytes. The
      // result has to match exactly what encode writes.
      return (value.err_code != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.err_code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
          + (value.ticket != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.ticket) : 0)
          + (value.ticket_expire_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.ticket_expire_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetTicketResponse value) throws IOException {
      if (value.err_code != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.err_code);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
      if (value.ticket != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ticket);
      if (value.ticket_expire_time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.ticket_expire_time);
      // The unknown fields are appended as raw bytes after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetTicketResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage so the reader can check that this
      // message's bounds were consumed.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message. A repeated tag overwrites the earlier value,
      // so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.err_code(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.ticket(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.ticket_expire_time(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // An unrecognised tag is decoded by its wire type and stored so that encode can write
            // it back out.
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
    public GetTicketResponse redact(GetTicketResponse value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped, so all four named fields keep their values.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
