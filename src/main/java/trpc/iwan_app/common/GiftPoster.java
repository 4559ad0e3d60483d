/*
 * Holds an immutable protobuf message with two optional strings, pic under tag 1 and title under
 * tag 2, and converts it to and from the wire format through the shared ADAPTER. Decoding fills a
 * Builder one field at a time and then builds it. Encoding and size calculation read the final
 * fields directly. Tags the adapter does not recognise are kept as unknown-field bytes, so
 * decoding and then re-encoding passes them through unchanged.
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

public final class GiftPoster extends Message<GiftPoster, GiftPoster.Builder> {
    public static final ProtoAdapter<GiftPoster> ADAPTER = new ProtoAdapter_GiftPoster();
    /**
     * Neither the constructors nor decode apply these defaults, so a field missing from the input
     * stays null rather than becoming an empty string.
     */
    public static final String DEFAULT_PIC = "";
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String pic;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String title;

    public GiftPoster(String str, String str2) {
        this(str, str2, ByteString.EMPTY);
    }

    public GiftPoster(String str, String str2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pic = str;
        this.title = str2;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pic = this.pic;
        builder.title = this.title;
        // Copies the unknown bytes as well, so a rebuilt copy still writes out fields this class
        // does not model.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GiftPoster)) {
            return false;
        }
        GiftPoster giftPoster = (GiftPoster) obj;
        // Unknown fields count toward equality, so two posters with the same pic and title are
        // unequal if only one kept extra bytes from decoding; Internal.equals treats two nulls as
        // equal.
        if (!unknownFields().equals(giftPoster.unknownFields()) || !Internal.equals(this.pic, giftPoster.pic) || !Internal.equals(this.title, giftPoster.title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // result that happens to be 0 is recomputed on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode;
        // Computes ((unknown * 37) + pic) * 37 + title, with a null field counting as 0, from the
        // same fields that equals compares.
        int hashCode2 = ((unknownFields().hashCode() * 37) + (this.pic != null ? this.pic.hashCode() : 0)) * 37;
        if (this.title != null) {
            hashCode = this.title.hashCode();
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
        if (this.pic != null) {
            stringBuilder.append(", pic=");
            stringBuilder.append(this.pic);
        }
        if (this.title != null) {
            stringBuilder.append(", title=");
            stringBuilder.append(this.title);
        }
        // Each present field was appended with a leading ", ", and replacing the first two
        // characters turns that separator into the class name. So pic "a" alone gives
        // GiftPoster{pic=a}, and with neither field set the empty buffer becomes GiftPoster{}.
        return stringBuilder.replace(0, 2, "GiftPoster{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GiftPoster, Builder> {
        public String pic;
        public String title;

        @Override
        public GiftPoster build() {
            return new GiftPoster(this.pic, this.title, super.buildUnknownFields());
        }

        public Builder setPic(String str) {
            this.pic = str;
            return this;
        }

        public Builder setTitle(String str) {
            this.title = str;
            return this;
        }
    }

    private static final class ProtoAdapter_GiftPoster extends ProtoAdapter<GiftPoster> {
        ProtoAdapter_GiftPoster() {
            super(FieldEncoding.LENGTH_DELIMITED, GiftPoster.class);
        }

        @Override
        public int encodedSize(GiftPoster giftPoster) {
            int encodedSizeWithTag;
            if (giftPoster.pic != null) {
                // Counts the key, the length prefix and the UTF-8 bytes, so pic "abc" costs 1 + 1
                // + 3 = 5 bytes; an absent field adds nothing.
                encodedSizeWithTag = ProtoAdapter.STRING.encodedSizeWithTag(1, giftPoster.pic);
            } else {
                encodedSizeWithTag = 0;
            }
            if (giftPoster.title != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(2, giftPoster.title);
            }
            return encodedSizeWithTag + giftPoster.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, GiftPoster giftPoster) throws IOException {
            if (giftPoster.pic != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, giftPoster.pic);
            }
            if (giftPoster.title != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, giftPoster.title);
            }
            // Unknown fields are written after the known ones, and encodedSize adds their byte
            // count to match.
            protoWriter.writeBytes(giftPoster.unknownFields());
        }

        @Override
        public GiftPoster decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    case 1:
                        // If tag 1 appears more than once, each setPic replaces the previous
                        // value, so the last occurrence wins.
                        builder.setPic(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 2:
                        builder.setTitle(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    default:
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        // Reads the value with the adapter for its wire type and stores it under
                        // its original tag, so encode can write it back.
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
            protoReader.endMessage(beginMessage);
            return builder.build();
        }

        @Override
        public GiftPoster redact(GiftPoster giftPoster) {
            Builder newBuilder = giftPoster.newBuilder();
            // No field here is marked as redacted, so redaction only drops unknown fields and
            // keeps pic and title.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

}
