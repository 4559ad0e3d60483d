/*
 * Holds an immutable protobuf message with two optional float coordinates, x_float under tag 1 and
 * y_float under tag 2, and converts it to and from the wire format through the shared ADAPTER. The
 * adapter decodes each tag into a Builder and builds once the message ends. Encoding writes only
 * the non-null coordinates and then any preserved unknown bytes. newBuilder copies an instance
 * back into a Builder so a changed point can be made without mutating the original.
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
 * 人脸坐标点
 */
public final class ImageFacePoint extends Message<ImageFacePoint, ImageFacePoint.Builder> {
    public static final ProtoAdapter<ImageFacePoint> ADAPTER = new ProtoAdapter_ImageFacePoint();
    /**
     * Neither the constructors nor decode use these defaults, so a coordinate absent from the
     * input stays null rather than 0.0f.
     */
    public static final Float DEFAULT_X_FLOAT = Float.valueOf(0.0f);
    /**
     * Refers to the same Float object as the x default, so both defaults are 0.0f.
     */
    public static final Float DEFAULT_Y_FLOAT = DEFAULT_X_FLOAT;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 1)
    public final Float x_float;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 2)
    public final Float y_float;

    public ImageFacePoint(Float f, Float f2) {
        this(f, f2, ByteString.EMPTY);
    }

    public ImageFacePoint(Float f, Float f2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.x_float = f;
        this.y_float = f2;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.x_float = this.x_float;
        builder.y_float = this.y_float;
        // Carries the unknown bytes over, so a point rebuilt from this builder still re-emits
        // fields this class does not model.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ImageFacePoint)) {
            return false;
        }
        ImageFacePoint imageFacePoint = (ImageFacePoint) obj;
        // Internal.equals is null-safe, so two absent coordinates match; present values compare as
        // Float objects, where NaN equals NaN but 0.0f and -0.0f differ. Unknown fields also take
        // part.
        if (!unknownFields().equals(imageFacePoint.unknownFields()) || !Internal.equals(this.x_float, imageFacePoint.x_float) || !Internal.equals(this.y_float, imageFacePoint.y_float)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the hash cached in the inherited hashCode field; 0 means not yet computed, so a
        // point whose hash really is 0 recomputes it each time.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode;
        // Computes ((unknown * 37) + x) * 37 + y, with a null coordinate counting as 0, matching
        // what equals compares.
        int hashCode2 = ((unknownFields().hashCode() * 37) + (this.x_float != null ? this.x_float.hashCode() : 0)) * 37;
        if (this.y_float != null) {
            hashCode = this.y_float.hashCode();
        } else {
            hashCode = 0;
        }
        i = hashCode2 + hashCode;
        this.hashCode = i;
        return i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.x_float != null) {
            stringBuilder.append(", x_float=");
            stringBuilder.append(this.x_float);
        }
        if (this.y_float != null) {
            stringBuilder.append(", y_float=");
            stringBuilder.append(this.y_float);
        }
        // Every appended field begins with ", ", which the replace turns into the class name;
        // x_float 1.5 alone gives ImageFacePoint{x_float=1.5}, and no coordinates gives
        // ImageFacePoint{}.
        return stringBuilder.replace(0, 2, "ImageFacePoint{").append('}').toString();
    }

    /**
     * build does no checking, so either coordinate may be left null and is then simply left out of
     * the encoding.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<ImageFacePoint, Builder> {
        public Float x_float;
        public Float y_float;

        @Override
        public ImageFacePoint build() {
            return new ImageFacePoint(this.x_float, this.y_float, super.buildUnknownFields());
        }

        public Builder setX_float(Float f) {
            this.x_float = f;
            return this;
        }

        public Builder setY_float(Float f) {
            this.y_float = f;
            return this;
        }
    }

    private static final class ProtoAdapter_ImageFacePoint extends ProtoAdapter<ImageFacePoint> {
        ProtoAdapter_ImageFacePoint() {
            super(FieldEncoding.LENGTH_DELIMITED, ImageFacePoint.class);
        }

        @Override
        public int encodedSize(ImageFacePoint imageFacePoint) {
            int encodedSizeWithTag;
            if (imageFacePoint.x_float != null) {
                // A float is written as a fixed 32-bit value, so each present coordinate costs one
                // key byte plus four data bytes; both set with no unknown fields gives 10 bytes.
                encodedSizeWithTag = ProtoAdapter.FLOAT.encodedSizeWithTag(1, imageFacePoint.x_float);
            } else {
                encodedSizeWithTag = 0;
            }
            if (imageFacePoint.y_float != null) {
                encodedSizeWithTag += ProtoAdapter.FLOAT.encodedSizeWithTag(2, imageFacePoint.y_float);
            }
            return encodedSizeWithTag + imageFacePoint.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, ImageFacePoint imageFacePoint) throws IOException {
            if (imageFacePoint.x_float != null) {
                ProtoAdapter.FLOAT.encodeWithTag(protoWriter, 1, imageFacePoint.x_float);
            }
            if (imageFacePoint.y_float != null) {
                ProtoAdapter.FLOAT.encodeWithTag(protoWriter, 2, imageFacePoint.y_float);
            }
            // Unknown bytes follow the two coordinates, and encodedSize includes their length so
            // the sizes agree.
            protoWriter.writeBytes(imageFacePoint.unknownFields());
        }

        @Override
        public ImageFacePoint decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // nextTag returns -1 when the bytes bounded by beginMessage are used up.
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    case 1:
                        // A coordinate that occurs twice is overwritten by the setter, so the last
                        // value read wins.
                        builder.setX_float(ProtoAdapter.FLOAT.decode(protoReader));
                        break;
                    case 2:
                        builder.setY_float(ProtoAdapter.FLOAT.decode(protoReader));
                        break;
                    default:
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        // Decodes the unrecognised value by its peeked wire type and stores it
                        // under its tag, so it survives a later encode.
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
            protoReader.endMessage(beginMessage);
            return builder.build();
        }

        @Override
        public ImageFacePoint redact(ImageFacePoint imageFacePoint) {
            Builder newBuilder = imageFacePoint.newBuilder();
            // No coordinate is marked as redacted, so redaction keeps both values and drops only
            // the unknown fields.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

}
