/*
 * Defines an immutable protobuf message on the Wire runtime with three optional string ids under
 * tags 1 to 3. The nested adapter reads tagged fields into a VideoIdSetBuilder and builds the
 * message. It writes the non-null ids in tag order, followed by any preserved unknown bytes, and
 * reports a size that matches what it writes. To change a value, call newBuilder, which copies the
 * ids and the unknown bytes into a fresh builder.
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

public final class VideoIdSet extends Message<VideoIdSet, VideoIdSet.VideoIdSetBuilder> {

    /**
     * These defaults are not applied anywhere during construction. An unset id stays null and is
     * skipped when encoding or printing.
     */
    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_LID = "";

    public static final String DEFAULT_VID = "";

    private static final long serialVersionUID = 0;
    /**
     * Shared codec. Both constructors pass it to the Message superclass, and its literal tags must
     * agree with the annotations below.
     */
    public static final ProtoAdapter<VideoIdSet> ADAPTER = new VideoIdSetAdapter();
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String vid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String cid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String lid;

    public VideoIdSet(String str, String str2, String str3) {
        // Convenience form that passes ByteString.EMPTY as the unknown fields.
        this(str, str2, str3, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VideoIdSet)) {
            return false;
        }
        VideoIdSet videoIdSet = (VideoIdSet) obj;
        // Unknown bytes are compared before the ids, so messages that differ only in preserved
        // unknown fields are unequal. Internal.equals accepts two nulls as equal.
        if (unknownFields().equals(videoIdSet.unknownFields()) && Internal.equals(this.vid, videoIdSet.vid) && Internal.equals(this.cid, videoIdSet.cid) && Internal.equals(this.lid, videoIdSet.lid)) {
            return z;
        }
        z = false;
        return z;
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field. A computed value of 0 cannot be told apart from
        // not-yet-computed, so it is simply recomputed.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Folds the unknown fields, vid, cid and lid with multiplier 37, with null counting as 0,
        // so messages that are equal under equals hash alike.
        int hashCode = (((((unknownFields().hashCode() * 37) + (this.vid != null ? this.vid.hashCode() : 0)) * 37) + (this.cid != null ? this.cid.hashCode() : 0)) * 37) + (this.lid != null ? this.lid.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.vid != null) {
            sb.append(", vid=");
            sb.append(this.vid);
        }
        if (this.cid != null) {
            sb.append(", cid=");
            sb.append(this.cid);
        }
        if (this.lid != null) {
            sb.append(", lid=");
            sb.append(this.lid);
        }
        // Each part starts with ", ", so replacing characters 0..2 turns ", vid=v1" into
        // "VideoIdSet{vid=v1" before the closing brace is added. With all ids null the range
        // clamps and the result is "VideoIdSet{}".
        StringBuilder replace = sb.replace(0, 2, "VideoIdSet{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Stores the three ids as given, nulls included, in the order vid, cid, lid. The argument
     * order matters because all three are Strings.
     */
    public VideoIdSet(String str, String str2, String str3, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vid = str;
        this.cid = str2;
        this.lid = str3;
    }

    @Override
    public VideoIdSetBuilder newBuilder() {
        VideoIdSetBuilder videoIdSetBuilder = new VideoIdSetBuilder();
        videoIdSetBuilder.vid = this.vid;
        videoIdSetBuilder.cid = this.cid;
        videoIdSetBuilder.lid = this.lid;
        videoIdSetBuilder.addUnknownFields(unknownFields());
        return videoIdSetBuilder;
    }

    private static final class VideoIdSetAdapter extends ProtoAdapter<VideoIdSet> {
        VideoIdSetAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoIdSet.class);
        }

        @Override
        public VideoIdSet decode(ProtoReader protoReader) throws IOException {
            VideoIdSetBuilder videoIdSetBuilder = new VideoIdSetBuilder();
            // The begin token bounds the read to this message. nextTag yields -1 at its end, and
            // endMessage must then be called before building.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    if (nextTag != 1) {
                        if (nextTag != 2) {
                            if (nextTag != 3) {
                                // Tags other than 1 to 3 are decoded with the raw adapter for
                                // their wire encoding and kept as unknown fields, so encode writes
                                // them back.
                                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                                videoIdSetBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            } else {
                                videoIdSetBuilder.setLid(ProtoAdapter.STRING.decode(protoReader));
                            }
                        } else {
                            videoIdSetBuilder.setCid(ProtoAdapter.STRING.decode(protoReader));
                        }
                    } else {
                        videoIdSetBuilder.setVid(ProtoAdapter.STRING.decode(protoReader));
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return videoIdSetBuilder.build();
                }
            }
        }

        @Override
        public void encode(ProtoWriter protoWriter, VideoIdSet videoIdSet) throws IOException {
            // Only null is skipped; an empty string is still written with its tag.
            if (videoIdSet.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, videoIdSet.vid);
            }
            if (videoIdSet.cid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, videoIdSet.cid);
            }
            if (videoIdSet.lid != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, videoIdSet.lid);
            }
            protoWriter.writeBytes(videoIdSet.unknownFields());
        }

        @Override
        public int encodedSize(VideoIdSet videoIdSet) {
            int encodedSizeWithTag;
            int i = 0;
            if (videoIdSet.vid != null) {
                encodedSizeWithTag = ProtoAdapter.STRING.encodedSizeWithTag(1, videoIdSet.vid);
            } else {
                encodedSizeWithTag = 0;
            }
            if (videoIdSet.cid != null) {
                encodedSizeWithTag += ProtoAdapter.STRING.encodedSizeWithTag(2, videoIdSet.cid);
            }
            if (videoIdSet.lid != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(3, videoIdSet.lid);
            }
            // Sum of the three id sizes plus unknownFields().size(). Keep this in step with encode.
            return encodedSizeWithTag + i + videoIdSet.unknownFields().size();
        }

        @Override
        public VideoIdSet redact(VideoIdSet videoIdSet) {
            // Keeps all three ids unchanged and drops only the unknown fields.
            VideoIdSetBuilder newBuilder = videoIdSet.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Mutable builder with public fields. Its setters return this for chaining, and build passes
     * the collected unknown fields to the new message.
     */
    public static final class VideoIdSetBuilder extends Message.Builder<VideoIdSet, VideoIdSetBuilder> {
        public String vid;
        public String cid;
        public String lid;

        @Override
        public VideoIdSet build() {
            return new VideoIdSet(this.vid, this.cid, this.lid, super.buildUnknownFields());
        }

        public VideoIdSetBuilder setCid(String str) {
            this.cid = str;
            return this;
        }

        public VideoIdSetBuilder setLid(String str) {
            this.lid = str;
            return this;
        }

        public VideoIdSetBuilder setVid(String str) {
            this.vid = str;
            return this;
        }
    }
}
