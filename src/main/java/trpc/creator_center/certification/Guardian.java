/*
 * Holds an immutable protobuf message built on Wire for a guardian record: an int32
 * certification_type, name and certification_number strings, and a repeated list of byte blobs in
 * residence_proof. The constructors and the nested Builder create instances, and the shared
 * ADAPTER encodes and decodes them. Scalar fields are optional and null when unset. The list is
 * never null-checked and may be empty; it is encoded as one tagged entry per element. Unknown
 * fields read during decoding stay in the message and are written back after the known ones.
 */
package trpc.creator_center.certification;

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

public final class Guardian extends Message<Guardian, Guardian.Builder> {
  public static final ProtoAdapter<Guardian> ADAPTER = new ProtoAdapter_Guardian();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_CERTIFICATION_TYPE = 0;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_CERTIFICATION_NUMBER = "";

  /**
   * 证件类型
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer certification_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String certification_number;

  /**
   * Each element is its own tag-4 entry on the wire, and the list order is the order in which
   * entries are written and read.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.REPEATED
  )
  public final List<ByteString> residence_proof;

  public Guardian(Integer certification_type, String name, String certification_number,
      List<ByteString> residence_proof) {
    this(certification_type, name, certification_number, residence_proof, ByteString.EMPTY);
  }

  public Guardian(Integer certification_type, String name, String certification_number,
      List<ByteString> residence_proof, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.certification_type = certification_type;
    this.name = name;
    this.certification_number = certification_number;
    // The list is stored through Internal.immutableCopyOf under the field's name. equals, hashCode
    // and toString call methods on it with no null check, so they rely on this field being set.
    this.residence_proof = Internal.immutableCopyOf("residence_proof", residence_proof);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.certification_type = certification_type;
    builder.name = name;
    builder.certification_number = certification_number;
    // The builder gets its list through Internal.copyOf, and build later passes it through
    // immutableCopyOf again before it is stored.
    builder.residence_proof = Internal.copyOf("residence_proof", residence_proof);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Guardian)) return false;
    Guardian o = (Guardian) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(certification_type, o.certification_type)
        && Internal.equals(name, o.name)
        && Internal.equals(certification_number, o.certification_number)
        && residence_proof.equals(o.residence_proof);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not computed. Like equals, the
    // list's contribution depends on element order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (certification_type != null ? certification_type.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (certification_number != null ? certification_number.hashCode() : 0);
      result = result * 37 + residence_proof.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (certification_type != null) builder.append(", certification_type=").append(certification_type);
    if (name != null) builder.append(", name=").append(name);
    if (certification_number != null) builder.append(", certification_number=").append(certification_number);
    // An empty list is left out, just as null scalars are. For example, name = "A" with one blob
    // gives "Guardian{name=A, residence_proof=[…]}", with the blob shown in ByteString's own
    // format.
    if (!residence_proof.isEmpty()) builder.append(", residence_proof=").append(residence_proof);
    return builder.replace(0, 2, "Guardian{").append('}').toString();
  }

  /**
   * The constructor starts residence_proof as a mutable empty list because there is no setter for
   * it. decode and callers add elements to this public list directly, and build hands the current
   * list to the message constructor.
   */
  public static final class Builder extends Message.Builder<Guardian, Builder> {
    public Integer certification_type;

    public String name;

    public String certification_number;

    public List<ByteString> residence_proof;

    public Builder() {
      residence_proof = Internal.newMutableList();
    }

    /**
     * 证件类型
     */
    public Builder setCertificationType(Integer certification_type) {
      this.certification_type = certification_type;
      return this;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Builder setCertificationNumber(String certification_number) {
      this.certification_number = certification_number;
      return this;
    }

    @Override
    public Guardian build() {
      return new Guardian(certification_type, name, certification_number, residence_proof, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Guardian extends ProtoAdapter<Guardian> {
    ProtoAdapter_Guardian() {
      super(FieldEncoding.LENGTH_DELIMITED, Guardian.class);
    }

    @Override
    public int encodedSize(Guardian value) {
      // The repeated adapter adds a key, a length prefix and the bytes for each element, and
      // nothing for an empty list. For example, two 3-byte blobs cost 2 × (1 + 1 + 3) = 10 bytes,
      // since the tag-4 key is 4 << 3 | 2 = 34, one byte.
      return (value.certification_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.certification_type) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.certification_number != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.certification_number) : 0)
          + ProtoAdapter.BYTES.asRepeated().encodedSizeWithTag(4, value.residence_proof)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Guardian value) throws IOException {
      if (value.certification_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.certification_type);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.certification_number != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.certification_number);
      // Called even for an empty list, for which the repeated adapter writes nothing; this keeps
      // encode in step with encodedSize.
      ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 4, value.residence_proof);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Guardian decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setCertificationType(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setCertificationNumber(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-4 entry appends one element, so repeats accumulate, unlike tags 1 to 3 where
          // the last value wins.
          case 4: builder.residence_proof.add(ProtoAdapter.BYTES.decode(reader)); break;
          // Unrecognised tags are read with their wire type's raw adapter and kept, so encode
          // writes them back after the known fields.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the region opened by beginMessage so an enclosing reader resumes at the right
      // place.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Guardian redact(Guardian value) {
      // Redaction removes only unknown fields; name, certification_number and residence_proof pass
      // through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
