/*
 * Wire protobuf message with two optional strings, id at tag 1 and name at tag 2, plus the adapter
 * that reads and writes it. Both fields are final and null when absent. A null field contributes
 * nothing to toString, encode and encodedSize, and adds 0 to hashCode. newBuilder copies the
 * fields and unknown fields into a builder for edits. Decoding keeps tags it does not recognize,
 * so they are written out again on encode.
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

public final class ChannelCategory extends Message<ChannelCategory, ChannelCategory.ChannelCategoryBuilder> {
  public static final ProtoAdapter<ChannelCategory> ADAPTER = new ChannelCategoryAdapter();
  
    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ID = "";

    public static final String DEFAULT_NAME = "";

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String name;

  public ChannelCategory(String id, String name) {
    this(id, name, ByteString.EMPTY);
  }

  public ChannelCategory(String id, String name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.name = name;
  }

  public ChannelCategoryBuilder newBuilder() {
    ChannelCategoryBuilder builder = new ChannelCategoryBuilder();
    builder.id = id;
    builder.name = name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChannelCategory)) return false;
    ChannelCategory o = (ChannelCategory) other;
    // Equality covers unknown fields as well as both strings, so two messages with the same id and
    // name but different unrecognized data are not equal; Internal.equals treats two nulls as
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(name, o.name);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Computed once and cached in the inherited hashCode field, with 0 meaning not yet computed:
    // start from the unknown fields' hash, then for id and then name multiply by 37 and add its
    // hash, or 0 when null.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (name != null) builder.append(", name=").append(name);
    // Fields are appended with a leading ", " that replace(0, 2, ...) swaps for the prefix: id "7"
    // with a null name gives ", id=7" and then "ChannelCategory{id=7}"; both null give
    // "ChannelCategory{}".
    return builder.replace(0, 2, "ChannelCategory{").append('}').toString();
  }

  public static final class ChannelCategoryBuilder extends Builder<ChannelCategory, ChannelCategoryBuilder> {
    public String id;

    public String name;

    public ChannelCategoryBuilder() {
    }
    public ChannelCategoryBuilder setId(String id) {
      this.id = id;
      return this;
    }

    public ChannelCategoryBuilder setName(String name) {
      this.name = name;
      return this;
    }

    @Override
    public ChannelCategory build() {
      return new ChannelCategory(id, name, super.buildUnknownFields());
    }
  }

  private static final class ChannelCategoryAdapter extends ProtoAdapter<ChannelCategory> {
    ChannelCategoryAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, ChannelCategory.class);
    }

    @Override
    public ChannelCategory decode(ProtoReader reader) throws IOException {
      ChannelCategoryBuilder builder = new ChannelCategoryBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Fields may arrive in any order, and a repeated tag overwrites the earlier value, since
          // each case just calls the setter.
          case 1: builder.setId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setName(ProtoAdapter.STRING.decode(reader)); break;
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
    public void encode(ProtoWriter writer, ChannelCategory value) throws IOException {
      if (value.id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      }
      if (value.name != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(ChannelCategory value) {
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public ChannelCategory redact(ChannelCategory value) {
      // Redaction clears only the unknown fields; id and name are kept as they are.
      ChannelCategoryBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
