/*
 * Holds one protobuf request message of nine optional fields and converts it to and from the wire
 * format; two of the fields are repeated byte strings and one is a nested Guardian message.
 * Instances are immutable. Changes go through newBuilder, which copies every field into a mutable
 * FaceAuthRequestBuilder, and build, which passes the fields back through the full constructor.
 * The private adapter computes sizes, writes, reads and redacts. Its encodedSize and encode must
 * skip exactly the same null fields so that the declared length matches the bytes written. Tags
 * not listed here survive a decode and re-encode as unknown fields.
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

public final class FaceAuthRequest extends Message<FaceAuthRequest, FaceAuthRequest.FaceAuthRequestBuilder> {
  /**
   * These three strings name the protobuf package, service and method this request belongs to.
   * GetPhoneNumberRequest shares the package and service but names a different method.
   */
  public static final String PB_PACKAGE_NAME = "trpc.creator_center.certification";

  public static final String PB_SERVICE_NAME = "FaceAuth";

  public static final String PB_METHOD_NAME = "FaceAuth";

  /**
   * One shared adapter. The constructor hands it to Message, so every instance encodes through the
   * same object.
   */
  public static final ProtoAdapter<FaceAuthRequest> ADAPTER = new FaceAuthRequestAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are declared but nothing here applies them. A field absent from the wire stays
   * null in the built message and is left out when encoded again.
   */
  public static final Integer DEFAULT_IS_AGENT = 0;

  public static final String DEFAULT_PHONE = "";

  public static final Integer DEFAULT_CERTIFICATION_TYPE = 0;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_CERTIFICATION_NUMBER = "";

  public static final String DEFAULT_SOURCE = "";

  /**
   * Tag 1 is a varint. For example, is_agent = 1 encodes as key byte 8 ((1 << 3) | 0) followed by
   * value byte 1, two bytes in total.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer is_agent;

  /**
   * Tag 2 is length-delimited. For example, phone = "abc" costs key byte 18 ((2 << 3) | 2), one
   * length byte and three UTF-8 bytes, five bytes in total.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String phone;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer certification_type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String certification_number;

  /**
   * Repeated bytes are not packed. Each element is written as its own tag 6 entry, so a list of
   * two pictures produces two tagged records and an empty list produces none.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.REPEATED
  )
  public final List<ByteString> certification_pic;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.REPEATED
  )
  public final List<ByteString> face_pic;

  /**
   * Nested message. Its size and bytes come from Guardian.ADAPTER, and redaction recurses into it.
   */
  @WireField(
      tag = 8,
      adapter = "trpc.creator_center.certification.Guardian#ADAPTER"
  )
  public final Guardian guardian;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String source;

  /**
   * Convenience constructor that passes ByteString.EMPTY as the unknown fields to the full constructor.
   */
  public FaceAuthRequest(Integer is_agent, String phone, Integer certification_type, String name,
      String certification_number, List<ByteString> certification_pic,
      List<ByteString> face_pic, Guardian guardian, String source) {
    this(is_agent, phone, certification_type, name, certification_number, certification_pic, face_pic, guardian, source, ByteString.EMPTY);
  }

  /**
   * Full constructor, used by build and by the convenience constructor. unknownFields goes to
   * Message so that encode can append it after the known fields.
   */
  public FaceAuthRequest(Integer is_agent, String phone, Integer certification_type, String name,
      String certification_number, List<ByteString> certification_pic,
      List<ByteString> face_pic, Guardian guardian, String source, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_agent = is_agent;
    this.phone = phone;
    this.certification_type = certification_type;
    this.name = name;
    this.certification_number = certification_number;
    // The lists are stored as unmodifiable copies, so a builder that keeps adding to its own lists
    // after build does not change this message.
    this.certification_pic = Internal.immutableCopyOf("certification_pic", certification_pic);
    this.face_pic = Internal.immutableCopyOf("face_pic", face_pic);
    this.guardian = guardian;
    this.source = source;
  }

  @Override
  public FaceAuthRequestBuilder newBuilder() {
    FaceAuthRequestBuilder builder = new FaceAuthRequestBuilder();
    builder.is_agent = is_agent;
    builder.phone = phone;
    builder.certification_type = certification_type;
    builder.name = name;
    builder.certification_number = certification_number;
    // The builder gets modifiable lists because decode and callers append to
    // builder.certification_pic and builder.face_pic directly; there are no setters for them.
    builder.certification_pic = Internal.copyOf("certification_pic", certification_pic);
    builder.face_pic = Internal.copyOf("face_pic", face_pic);
    builder.guardian = guardian;
    builder.source = source;
    // Carrying the unknown fields over keeps tags this class does not know through a
    // newBuilder/build round trip.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FaceAuthRequest)) return false;
    FaceAuthRequest o = (FaceAuthRequest) other;
    // Unknown fields are compared first, so two messages with identical known fields but different
    // unrecognised tags are not equal. Scalar fields compare null-safely, and the lists compare
    // element by element.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(is_agent, o.is_agent)
        && Internal.equals(phone, o.phone)
        && Internal.equals(certification_type, o.certification_type)
        && Internal.equals(name, o.name)
        && Internal.equals(certification_number, o.certification_number)
        && certification_pic.equals(o.certification_pic)
        && face_pic.equals(o.face_pic)
        && Internal.equals(guardian, o.guardian)
        && Internal.equals(source, o.source);
  }

  @Override
  public int hashCode() {
    // hashCode is a field inherited from Message and used as a cache, with 0 meaning not yet
    // computed. A message whose real hash is 0 is simply recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0, in the
      // same field order as equals.
      result = result * 37 + (is_agent != null ? is_agent.hashCode() : 0);
      result = result * 37 + (phone != null ? phone.hashCode() : 0);
      result = result * 37 + (certification_type != null ? certification_type.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (certification_number != null ? certification_number.hashCode() : 0);
      result = result * 37 + certification_pic.hashCode();
      result = result * 37 + face_pic.hashCode();
      result = result * 37 + (guardian != null ? guardian.hashCode() : 0);
      result = result * 37 + (source != null ? source.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field is prefixed with ", ", and the final replace turns the first two
    // characters into the class name and brace. With only phone set, ", phone=x" becomes
    // "FaceAuthRequest{phone=x}". With nothing set, the empty buffer becomes "FaceAuthRequest{}".
    if (is_agent != null) builder.append(", is_agent=").append(is_agent);
    if (phone != null) builder.append(", phone=").append(phone);
    if (certification_type != null) builder.append(", certification_type=").append(certification_type);
    if (name != null) builder.append(", name=").append(name);
    if (certification_number != null) builder.append(", certification_number=").append(certification_number);
    if (!certification_pic.isEmpty()) builder.append(", certification_pic=").append(certification_pic);
    if (!face_pic.isEmpty()) builder.append(", face_pic=").append(face_pic);
    if (guardian != null) builder.append(", guardian=").append(guardian);
    if (source != null) builder.append(", source=").append(source);
    return builder.replace(0, 2, "FaceAuthRequest{").append('}').toString();
  }

  /**
   * Mutable counterpart of the message. Its fields are public and may be assigned directly, as
   * newBuilder and redact do, or set through the chaining setters.
   */
  public static final class FaceAuthRequestBuilder extends Message.Builder<FaceAuthRequest, FaceAuthRequestBuilder> {
    public Integer is_agent;

    public String phone;

    public Integer certification_type;

    public String name;

    public String certification_number;

    public List<ByteString> certification_pic;

    public List<ByteString> face_pic;

    public Guardian guardian;

    public String source;

    /**
     * The lists start empty and modifiable because decode appends into them, one element per tag.
     */
    public FaceAuthRequestBuilder() {
      certification_pic = Internal.newMutableList();
      face_pic = Internal.newMutableList();
    }

    public FaceAuthRequestBuilder setIsAgent(Integer is_agent) {
      this.is_agent = is_agent;
      return this;
    }

    public FaceAuthRequestBuilder setPhone(String phone) {
      this.phone = phone;
      return this;
    }

    public FaceAuthRequestBuilder setCertificationType(Integer certification_type) {
      this.certification_type = certification_type;
      return this;
    }

    public FaceAuthRequestBuilder setName(String name) {
      this.name = name;
      return this;
    }

    public FaceAuthRequestBuilder setCertificationNumber(String certification_number) {
      this.certification_number = certification_number;
      return this;
    }

    public FaceAuthRequestBuilder setGuardian(Guardian guardian) {
      this.guardian = guardian;
      return this;
    }

    public FaceAuthRequestBuilder setSource(String source) {
      this.source = source;
      return this;
    }

    @Override
    public FaceAuthRequest build() {
      // buildUnknownFields collects whatever addUnknownField and addUnknownFields gathered, so
      // unknown tags read during decode reach the new message.
      return new FaceAuthRequest(is_agent, phone, certification_type, name, certification_number, certification_pic, face_pic, guardian, source, super.buildUnknownFields());
    }
  }

  /**
   * Length-delimited encoding means that, when this message is nested in another, it is written as
   * a length prefix followed by the bytes from encode.
   */
  private static final class FaceAuthRequestAdapter extends ProtoAdapter<FaceAuthRequest> {
    FaceAuthRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, FaceAuthRequest.class);
    }

    @Override
    public int encodedSize(FaceAuthRequest value) {
      // Must mirror encode field for field: a null scalar or empty list adds 0 here and writes
      // nothing there. The unknown fields' raw size is added because encode copies those bytes
      // verbatim.
      return (value.is_agent != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.is_agent) : 0)
          + (value.phone != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.phone) : 0)
          + (value.certification_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.certification_type) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.name) : 0)
          + (value.certification_number != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.certification_number) : 0)
          + ProtoAdapter.BYTES.asRepeated().encodedSizeWithTag(6, value.certification_pic)
          + ProtoAdapter.BYTES.asRepeated().encodedSizeWithTag(7, value.face_pic)
          + (value.guardian != null ? Guardian.ADAPTER.encodedSizeWithTag(8, value.guardian) : 0)
          + (value.source != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.source) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FaceAuthRequest value) throws IOException {
      // Known fields go out in tag order 1 to 9, and the unknown fields' bytes follow last.
      if (value.is_agent != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.is_agent);
      if (value.phone != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.phone);
      if (value.certification_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.certification_type);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name);
      if (value.certification_number != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.certification_number);
      ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 6, value.certification_pic);
      ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 7, value.face_pic);
      if (value.guardian != null) Guardian.ADAPTER.encodeWithTag(writer, 8, value.guardian);
      if (value.source != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.source);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FaceAuthRequest decode(ProtoReader reader) throws IOException {
      FaceAuthRequestBuilder builder = new FaceAuthRequestBuilder();
      // beginMessage returns a token that endMessage must receive after nextTag reports -1, which
      // marks the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A scalar tag seen more than once overwrites the earlier value, so the last occurrence
          // wins. A second tag 8 likewise replaces the Guardian rather than merging into it.
          case 1: builder.setIsAgent(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setPhone(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setCertificationType(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.setName(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.setCertificationNumber(ProtoAdapter.STRING.decode(reader)); break;
          // Repeated tags append, so the pictures keep their wire order.
          case 6: builder.certification_pic.add(ProtoAdapter.BYTES.decode(reader)); break;
          case 7: builder.face_pic.add(ProtoAdapter.BYTES.decode(reader)); break;
          case 8: builder.setGuardian(Guardian.ADAPTER.decode(reader)); break;
          case 9: builder.setSource(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored as an
            // unknown field, so encode re-emits it unchanged.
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
    public FaceAuthRequest redact(FaceAuthRequest value) {
      // Redaction keeps every scalar and both picture lists as they are, passes the Guardian
      // through its own adapter's redact, and drops all unknown fields.
      FaceAuthRequestBuilder builder = value.newBuilder();
      if (builder.guardian != null) builder.guardian = Guardian.ADAPTER.redact(builder.guardian);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
