/*
 * Defines a protocol buffer message, using the Wire library, that holds an optional Title at tag 1
 * and two optional image strings at tags 2 and 3. Values come from the constructors or from
 * RichTitleBuilder, whose build hands the builder's fields and collected unknown bytes to the
 * four-argument constructor. RichTitleAdapter, exposed as ADAPTER, decodes tagged fields into a
 * builder, encodes non-null fields in tag order followed by the unknown bytes, computes the
 * matching size and produces redacted copies. equals and hashCode both cover the three fields plus
 * the unknown bytes, so messages that differ only in unrecognized input are not equal.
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

public final class RichTitle extends Message<RichTitle, RichTitle.RichTitleBuilder> {
    /**
     * Single codec instance; the constructor hands it to Message, so serialization through the
     * base class goes through RichTitleAdapter.
     */
    public static final ProtoAdapter<RichTitle> ADAPTER = new RichTitleAdapter();
    public static final String DEFAULT_LEFT_IMAGE = "";
    public static final String DEFAULT_RIGHT_IMAGE = "";
    private static final long serialVersionUID = 0;
    /**
     * Declaration order differs from tag order; the wire position comes from the tag, and encode
     * writes title, left_image and right_image as tags 1, 2 and 3.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    public final String left_image;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 3
    )
    public final String right_image;
    @WireField(
        adapter = "trpc.iwan_app.common.Title#ADAPTER",
        tag = 1
    )
    public final Title title;

    /**
     * Builds a message with no unknown fields; every argument may be null, which marks that field
     * as absent so encode skips it.
     */
    public RichTitle(Title title, String leftImage, String rightImage) {
        this(title, leftImage, rightImage, ByteString.EMPTY);
    }

    public RichTitle(Title title, String leftImage, String rightImage, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.left_image = leftImage;
        this.right_image = rightImage;
    }

    @Override
    public boolean equals(Object obj) {
        boolean flag = true;
        if (obj == this) {
            return true;
        } else if (!(obj instanceof RichTitle)) {
            return false;
        } else {
            RichTitle other = (RichTitle) obj;
            // Any mismatch, including in the retained unknown bytes, makes the messages unequal;
            // Internal.equals counts two nulls as equal.
            if (!this.unknownFields().equals(other.unknownFields()) || !Internal.equals(this.title, other.title) || !Internal.equals(this.left_image, other.left_image) || !Internal.equals(this.right_image, other.right_image)) {
                flag = false;
            }

            return flag;
        }
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // message whose hash really is 0 recomputes it on each call. Fields fold in as ((U * 37 +
        // title) * 37 + left) * 37 + right, with null counting as 0; for unknown-bytes hash U and
        // only right_image set to "a" (hash 97) that is U * 50653 + 97.
        int result = this.hashCode;
        if (result == 0) {
            int unknownHash = this.unknownFields().hashCode();
            Title title = this.title;
            int fieldHash;
            if (title != null) {
                fieldHash = title.hashCode();
            } else {
                fieldHash = 0;
            }

            result = (unknownHash * 37 + fieldHash) * 37;
            String image = this.left_image;
            if (image != null) {
                fieldHash = image.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            image = this.right_image;
            fieldHash = 0;
            if (image != null) {
                fieldHash = image.hashCode();
            }
            result += fieldHash;
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }

        if (this.left_image != null) {
            builder.append(", left_image=");
            builder.append(this.left_image);
        }

        if (this.right_image != null) {
            builder.append(", right_image=");
            builder.append(this.right_image);
        }

        // Each present field was appended with a leading ", ", and replacing the first two
        // characters swaps that separator for the prefix; with only left_image "x", the text ",
        // left_image=x" becomes "RichTitle{left_image=x}". If every field is null the builder is
        // empty, replace clamps the end index, and the result is "RichTitle{}".
        builder.replace(0, 2, "RichTitle{");
        builder.append('}');
        return builder.toString();
    }

    @Override
    public RichTitle.RichTitleBuilder newBuilder() {
        RichTitle.RichTitleBuilder builder = new RichTitle.RichTitleBuilder();
        builder.title = this.title;
        builder.left_image = this.left_image;
        builder.right_image = this.right_image;
        // Carrying the unknown bytes over lets a message rebuilt from this builder encode the same
        // unrecognized fields.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    private static final class RichTitleAdapter extends ProtoAdapter<RichTitle> {
        RichTitleAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, RichTitle.class);
        }

        @Override
        public RichTitle decode(ProtoReader reader) throws IOException {
            RichTitle.RichTitleBuilder builder = new RichTitle.RichTitleBuilder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the message's bytes are used up; endMessage closes the
                // scope opened by beginMessage before the builder produces the result.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // Tags 1 to 3 go to their setters, so a tag that appears twice keeps its last
                // value; any other tag is stored with its own wire encoding as an unknown field.
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        } else {
                            builder.setRightImage(ProtoAdapter.STRING.decode(reader));
                        }
                    } else {
                        builder.setLeftImage(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    builder.setTitle(Title.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, RichTitle value) throws IOException {
            // Null fields are left out entirely, while a non-null empty string is still written.
            if (value.title != null) {
                Title.ADAPTER.encodeWithTag(writer, 1, value.title);
            }

            if (value.left_image != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.left_image);
            }

            if (value.right_image != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.right_image);
            }

            // Unknown bytes are appended after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(RichTitle value) {
            // Must sum the same fields under the same null checks as encode, since a
            // length-delimited write uses this size as its length prefix; a field added to one
            // method needs adding to the other.
            int size;
            if (value.title != null) {
                size = Title.ADAPTER.encodedSizeWithTag(1, value.title);
            } else {
                size = 0;
            }

            int total = size;
            if (value.left_image != null) {
                total = size + ProtoAdapter.STRING.encodedSizeWithTag(2, value.left_image);
            }

            size = total;
            if (value.right_image != null) {
                size = total + ProtoAdapter.STRING.encodedSizeWithTag(3, value.right_image);
            }

            return size + value.unknownFields().size();
        }

        @Override
        public RichTitle redact(RichTitle value) {
            RichTitle.RichTitleBuilder builder = value.newBuilder();
            // Only the nested title is redacted, by its own adapter; the two image strings are
            // kept, and unknown fields are dropped from the copy.
            if (builder.title != null) {
                builder.title = Title.ADAPTER.redact(builder.title);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable holder used by decode and newBuilder; setters return the builder for chaining, and
     * build may be called with any field still null.
     */
    public static final class RichTitleBuilder extends com.squareup.wire.Message.Builder<RichTitle, RichTitle.RichTitleBuilder> {
        public String left_image;
        public String right_image;
        public Title title;

        @Override
        public RichTitle build() {
            return new RichTitle(this.title, this.left_image, this.right_image, super.buildUnknownFields());
        }

        public RichTitle.RichTitleBuilder setLeftImage(String leftImage) {
            this.left_image = leftImage;
            return this;
        }

        public RichTitle.RichTitleBuilder setRightImage(String rightImage) {
            this.right_image = rightImage;
            return this;
        }

        public RichTitle.RichTitleBuilder setTitle(Title title) {
            this.title = title;
            return this;
        }
    }
}
