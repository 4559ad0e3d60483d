/*
 * Holds an immutable protobuf message with three optional strings: content under tag 1, url under
 * tag 2 and mark under tag 3. The nested adapter computes its size, encodes it and decodes it.
 * Decoding routes each tag to a Builder setter and builds at the end of the message. Unrecognised
 * tags are kept as unknown-field bytes and written back after the known fields. newBuilder and
 * build convert between the frozen message and its mutable Builder.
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

public final class Headline extends Message<Headline, Headline.Builder> {
    public static final ProtoAdapter<Headline> ADAPTER = new ProtoAdapter_Headline();
    public static final String DEFAULT_CONTENT = "";
    public static final String DEFAULT_MARK = "";
    /**
     * Like the other defaults, this is never applied by the constructors or decode; an absent
     * field stays null.
     */
    public static final String DEFAULT_URL = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String content;
    /**
     * mark carries tag 3 even though it is declared before url, so the wire order and the
     * constructor order follow content, url, mark.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String mark;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String url;

    /**
     * Parameters are positional in tag order (content, url, mark), not in field-declaration order,
     * so swapping the second and third arguments silently swaps url and mark.
     */
    public Headline(String str, String str2, String str3) {
        this(str, str2, str3, ByteString.EMPTY);
    }

    public Headline(String str, String str2, String str3, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.content = str;
        this.url = str2;
        this.mark = str3;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.content = this.content;
        builder.url = this.url;
        builder.mark = this.mark;
        // Keeps unknown bytes on the copy so that rebuilding does not lose fields this class does
        // not model.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Headline)) {
            return false;
        }
        Headline headline = (Headline) obj;
        // Equality covers the unknown fields as well as all three strings, with two nulls counting
        // as equal, so extra decoded bytes alone make two headlines differ.
        if (!unknownFields().equals(headline.unknownFields()) || !Internal.equals(this.content, headline.content) || !Internal.equals(this.url, headline.url) || !Internal.equals(this.mark, headline.mark)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Returns the cached value held in the inherited hashCode field; 0 means not yet computed,
        // so a true hash of 0 is recomputed on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode;
        int hashCode2 = ((unknownFields().hashCode() * 37) + (this.content != null ? this.content.hashCode() : 0)) * 37;
        if (this.url != null) {
            hashCode = this.url.hashCode();
        } else {
            hashCode = 0;
        }
        // Folds in each field in tag order, giving ((unknown * 37 + content) * 37 + url) * 37 +
        // mark, with null fields counted as 0.
        hashCode2 = (hashCode2 + hashCode) * 37;
        if (this.mark != null) {
            hashCode = this.mark.hashCode();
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
        if (this.content != null) {
            stringBuilder.append(", content=");
            stringBuilder.append(this.content);
        }
        if (this.url != null) {
            stringBuilder.append(", url=");
            stringBuilder.append(this.url);
        }
        if (this.mark != null) {
            stringBuilder.append(", mark=");
            stringBuilder.append(this.mark);
        }
        // Each present field starts with ", ", and replacing the first two characters puts the
        // class name in its place; only url "x" gives Headline{url=x}, and no fields gives
        // Headline{}.
        return stringBuilder.replace(0, 2, "Headline{").append('}').toString();
    }

    /**
     * Its public fields may be set directly or through the chaining setters; build checks nothing,
     * so any field may be null.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<Headline, Builder> {
        public String content;
        public String mark;
        public String url;

        @Override
        public Headline build() {
            // Passes url before mark to match the constructor's tag-ordered parameters, even
            // though the fields above are declared the other way round.
            return new Headline(this.content, this.url, this.mark, super.buildUnknownFields());
        }

        public Builder setContent(String str) {
            this.content = str;
            return this;
        }

        public Builder setMark(String str) {
            this.mark = str;
            return this;
        }

        public Builder setUrl(String str) {
            this.url = str;
            return this;
        }
    }

    private static final class ProtoAdapter_Headline extends ProtoAdapter<Headline> {
        ProtoAdapter_Headline() {
            super(FieldEncoding.LENGTH_DELIMITED, Headline.class);
        }

        @Override
        public int encodedSize(Headline headline) {
            int encodedSizeWithTag;
            if (headline.content != null) {
                // Each present string costs key plus length prefix plus UTF-8 bytes, so content
                // "hi" adds 1 + 1 + 2 = 4 bytes; null fields add nothing.
                encodedSizeWithTag = ProtoAdapter.STRING.encodedSizeWithTag(1, headline.content);
            } else {
                encodedSizeWithTag = 0;
            }
            if (headline.url != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(2, headline.url);
            }
            if (headline.mark != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(3, headline.mark);
            }
            return encodedSizeWithTag + headline.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, Headline headline) throws IOException {
            if (headline.content != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, headline.content);
            }
            if (headline.url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, headline.url);
            }
            if (headline.mark != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, headline.mark);
            }
            // Unknown bytes are written last, after tags 1 to 3, and encodedSize adds their length
            // to match.
            protoWriter.writeBytes(headline.unknownFields());
        }

        @Override
        public Headline decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // nextTag returns -1 once the bytes bounded by beginMessage are used up, which
                // ends the loop.
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    case 1:
                        builder.setContent(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 2:
                        builder.setUrl(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 3:
                        // A repeated tag overwrites the earlier value through the setter, so the
                        // last mark in the input wins.
                        builder.setMark(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    default:
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        // Decodes the unrecognised value by its wire type and records it under its
                        // tag, so re-encoding preserves it.
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
            // Closes the nested message with the token from beginMessage before building the
            // result.
            protoReader.endMessage(beginMessage);
            return builder.build();
        }

        @Override
        public Headline redact(Headline headline) {
            Builder newBuilder = headline.newBuilder();
            // No field is marked as redacted, so only the unknown fields are removed and content,
            // url and mark survive.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

}
