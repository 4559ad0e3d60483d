/*
 * Carries a string key and an integer progress value as an immutable two-field protobuf message,
 * with its builder and codec. build feeds the builder's fields and collected unknown fields to the
 * full constructor, and newBuilder copies them back for editing. The nested adapter in ADAPTER
 * encodes, decodes and redacts; tags it does not know are kept as raw unknown fields and written
 * back after the two known ones.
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

/**
 * 插入新行配置
 */
public final class InsertNewLineConfig extends Message<InsertNewLineConfig, InsertNewLineConfig.InsertNewLineConfigBuilder> {
  public static final ProtoAdapter<InsertNewLineConfig> ADAPTER = new InsertNewLineConfigAdapter();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_INSERT_NEW_DATA_KEY = "";

  /**
   * Boxed so that null can mean unset; the constructors do not substitute this default, and a null
   * value is left out of encoding.
   */
  public static final Integer DEFAULT_INSERT_NEW_PROGRESS = 0;

  /**
   * 插入新行数据的关键字
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String insert_new_data_key;

  /**
   * 插入新行的进度
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer insert_new_progress;

  /**
   * For new values, with no unknown fields attached.
   */
  public InsertNewLineConfig(String insert_new_data_key, Integer insert_new_progress) {
    this(insert_new_data_key, insert_new_progress, ByteString.EMPTY);
  }

  /**
   * Used by build and decode; neither value is checked, so either may be null.
   */
  public InsertNewLineConfig(String insert_new_data_key, Integer insert_new_progress,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.insert_new_data_key = insert_new_data_key;
    this.insert_new_progress = insert_new_progress;
  }

  @Override
  public InsertNewLineConfigBuilder newBuilder() {
    // Copies both fields and the unknown bytes into a new builder, leaving this instance
    // unchanged.
    InsertNewLineConfigBuilder builder = new InsertNewLineConfigBuilder();
    builder.insertNewDataKey = insert_new_data_key;
    builder.insertNewProgress = insert_new_progress;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InsertNewLineConfig)) return false;
    InsertNewLineConfig o = (InsertNewLineConfig) other;
    // Unknown bytes count toward equality along with the two fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(insert_new_data_key, o.insert_new_data_key)
        && Internal.equals(insert_new_progress, o.insert_new_progress);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in Message's hashCode field, a computed 0 being redone on each
    // call; unknown hash 0, key "a" (hash 97) and null progress give 97 * 37 = 3589.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (insert_new_data_key != null ? insert_new_data_key.hashCode() : 0);
      result = result * 37 + (insert_new_progress != null ? insert_new_progress.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (insert_new_data_key != null) builder.append(", insert_new_data_key=").append(insert_new_data_key);
    if (insert_new_progress != null) builder.append(", insert_new_progress=").append(insert_new_progress);
    // With only progress 3 set this yields InsertNewLineConfig{insert_new_progress=3}.
    return builder.replace(0, 2, "InsertNewLineConfig{").append('}').toString();
  }

  /**
   * Public mutable fields with chaining setters; nothing is checked before build.
   */
  public static final class InsertNewLineConfigBuilder extends Message.Builder<InsertNewLineConfig, InsertNewLineConfigBuilder> {
    public String insertNewDataKey;

    public Integer insertNewProgress;

    public InsertNewLineConfigBuilder() {
    }

    /**
     * 插入新行数据的关键字
     */
    public InsertNewLineConfigBuilder setInsertNewDataKey(String insertNewDataKey) {
      this.insertNewDataKey = insertNewDataKey;
      return this;
    }

    /**
     * 插入新行的进度
     */
    public InsertNewLineConfigBuilder setInsertNewProgress(Integer insertNewProgress) {
      this.insertNewProgress = insertNewProgress;
      return this;
    }

    @Override
    public InsertNewLineConfig build() {
      return new InsertNewLineConfig(insertNewDataKey, insertNewProgress, super.buildUnknownFields());
    }
  }

  private static final class InsertNewLineConfigAdapter extends ProtoAdapter<InsertNewLineConfig> {
    InsertNewLineConfigAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, InsertNewLineConfig.class);
    }

    @Override
    public int encodedSize(InsertNewLineConfig value) {
      // Must match encode byte for byte; INT32 is a varint, so progress 300 with its tag costs 3
      // bytes, while a negative value is sign-extended to 10 varint bytes plus the tag byte.
      return (value.insert_new_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.insert_new_data_key) : 0)
          + (value.insert_new_progress != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.insert_new_progress) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InsertNewLineConfig value) throws IOException {
      if (value.insert_new_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.insert_new_data_key);
      if (value.insert_new_progress != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.insert_new_progress);
      // Unknown bytes go last, unchanged, after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InsertNewLineConfig decode(ProtoReader reader) throws IOException {
      InsertNewLineConfigBuilder builder = new InsertNewLineConfigBuilder();
      // Paired with endMessage on this token; nextTag gives -1 at the end of the message, and a
      // repeated tag overwrites the earlier value.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setInsertNewDataKey(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setInsertNewProgress(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw by wire type and kept for re-encoding.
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
    public InsertNewLineConfig redact(InsertNewLineConfig value) {
      // Neither field is redacted; the copy only loses its unknown fields.
      InsertNewLineConfigBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
