/*
 * Represents an action as a Wire protobuf message: a string url (tag 1) and a string-to-string map
 * extra (tag 2), plus unrecognized fields kept from decoding. The message holds an immutable copy
 * of the map. The Builder starts with an empty mutable map that decode and callers fill directly,
 * since no setter exists for it. The nested adapter encodes and decodes the message and builds one
 * map adapter for the extra entries, reused for every message.
 */
package trpc.iwan_app.common;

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

public final class Action extends Message<Action, Action.Builder> {

  public static final ProtoAdapter<Action> ADAPTER = new ProtoAdapter_Action();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> extra;

  public Action(String url, Map<String, String> extra) {
    this(url, extra, ByteString.EMPTY);
  }

  public Action(String url, Map<String, String> extra, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.url = url;
    // Storing an immutable copy means later edits to the caller's or builder's map do not reach
    // this message.
    this.extra = Internal.immutableCopyOf("extra", extra);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.url = url;
    // A fresh mutable copy lets the builder's map be changed without touching this message's
    // immutable one.
    builder.extra = Internal.copyOf("extra", extra);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Action)) return false;
    Action o = (Action) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(url, o.url)
        && extra.equals(o.extra);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + extra.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (url != null) builder.append(", url=").append(url);
    // An empty extra map is left out of the text; url a with the entry k=v prints Action{url=a,
    // extra={k=v}}.
    if (!extra.isEmpty()) builder.append(", extra=").append(extra);
    return builder.replace(0, 2, "Action{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Action, Builder> {
    public String url;

    public Map<String, String> extra;

    public Builder() {
      // Starting with an empty mutable map lets decode call putAll on it and lets build run even
      // when no entry was added.
      extra = Internal.newMutableMap();
    }

    public Builder setUrl(String url) {
      this.url = url;
      return this;
    }

    @Override
    public Action build() {
      return new Action(url, extra, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Action extends ProtoAdapter<Action> {
    private final ProtoAdapter<Map<String, String>> extraAdapter;

    ProtoAdapter_Action() {
      super(FieldEncoding.LENGTH_DELIMITED, Action.class);
      ProtoAdapter<String> keyAdapter = ProtoAdapter.STRING;
      ProtoAdapter<String> valueAdapter = ProtoAdapter.STRING;
      // Each map entry goes on the wire as its own tag-2 record holding a key and a value.
      this.extraAdapter = ProtoAdapter.newMapAdapter(keyAdapter, valueAdapter);
    }

    @Override
    public int encodedSize(Action value) {
      return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0)
          + extraAdapter.encodedSizeWithTag(2, value.extra)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Action value) throws IOException {
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      // An empty map writes nothing, so no null check is needed here, unlike for url.
      extraAdapter.encodeWithTag(writer, 2, value.extra);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Action decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setUrl(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 record carries one entry, so entries are merged into the builder's map; a
          // key repeated on the wire keeps its last value.
          case 2: builder.extra.putAll(extraAdapter.decode(reader)); break;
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
    public Action redact(Action value) {
      Builder builder = value.newBuilder();
      // Redaction only drops unknown fields; url and the extra entries are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
