/*
 * Wire protobuf message holding one optional string at tag 1, with an adapter that decodes,
 * encodes, sizes and redacts it. url is final, so changes go through newBuilder, an edit on the
 * builder, then build. Tags the adapter does not know are carried along as unknown fields, so they
 * survive a decode and re-encode.
 */
package com.tencent.qqlive.modules.vb.pbdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class Action extends Message<Action, Action.ActionBuilder> {
  public static final ProtoAdapter<Action> ADAPTER = new ActionAdapter();
  
    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_URL = "";

    /**
     * 地址
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String url;

  public Action(String url) {
    this(url, ByteString.EMPTY);
  }

  public Action(String url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.url = url;
  }

  public ActionBuilder newBuilder() {
    ActionBuilder builder = new ActionBuilder();
    builder.url = url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Action)) return false;
    Action o = (Action) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(url, o.url);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash really is 0 is recomputed on each call, which gives the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (url != null ? url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (url != null) builder.append(", url=").append(url);
    // Each present field is appended with a leading ", " and the first two characters are then
    // replaced by the prefix: url "a" gives ", url=a" and then "Action{url=a}", while a null url
    // leaves the builder empty and yields "Action{}".
    return builder.replace(0, 2, "Action{").append('}').toString();
  }

  public static final class ActionBuilder extends Builder<Action, ActionBuilder> {
    public String url;

    public ActionBuilder() {
    }
    public ActionBuilder setUrl(String url) {
      this.url = url;
      return this;
    }

    @Override
    public Action build() {
      return new Action(url, super.buildUnknownFields());
    }
  }

  private static final class ActionAdapter extends ProtoAdapter<Action> {
    ActionAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, Action.class);
    }

    @Override
    public Action decode(ProtoReader reader) throws IOException {
      ActionBuilder builder = new ActionBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; unknown tags are decoded with their own
      // wire encoding and kept, not dropped.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setUrl(ProtoAdapter.STRING.decode(reader)); break;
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
    public void encode(ProtoWriter writer, Action value) throws IOException {
      if (value.url != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      }
      // Unknown fields are written back after url, and encodedSize adds their byte length the same
      // way, so the two stay consistent.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(Action value) {
      return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public Action redact(Action value) {
      ActionBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
