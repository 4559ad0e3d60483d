/*
 * Holds a role's identifiers (area, platform, partition and role id) as four optional protobuf
 * fields, and converts them to and from bytes through the Wire library. The known fields use tags
 * 2 to 5, so any tag 1 on the wire is treated as unknown and kept. Decoding collects the fields
 * into a Builder and then builds an immutable message. Encoding writes the non-null fields in tag
 * order and then appends the preserved unknown bytes. equals, hashCode and toString all skip null
 * fields or treat them as absent.
 */
package trpc.iwan.sign_in;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 角色信息
 */
public final class RoleInfo extends Message<RoleInfo, RoleInfo.Builder> {
    /**
     * The codec shared by all RoleInfo instances; Message receives it through the constructor.
     */
    public static final ProtoAdapter<RoleInfo> ADAPTER = new ProtoAdapter_RoleInfo();

    private static final long serialVersionUID = 0L;

    /**
     * An unset field stays null rather than taking one of these defaults, since neither the
     * builder nor the decoder assigns them.
     */
    public static final Integer DEFAULT_AREA = 0;

    public static final Integer DEFAULT_PLAT = 0;

    public static final String DEFAULT_ROLE_ID = "";

    public static final Integer DEFAULT_PARTITION = 0;

    /**
     * 区ID
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer area;

    /**
     * 平台ID
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer plat;

    /**
     * 分区ID
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer partition;

    /**
     * 角色ID
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String role_id;

    /**
     * The parameters follow tag order, 2 through 5; the unknown fields start out empty.
     */
    public RoleInfo(Integer area, Integer plat, Integer partition, String role_id) {
        this(area, plat, partition, role_id, ByteString.EMPTY);
    }

    public RoleInfo(Integer area, Integer plat, Integer partition, String role_id,
            ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.area = area;
        this.plat = plat;
        this.partition = partition;
        this.role_id = role_id;
    }

    @Override
    public Builder newBuilder() {
        // All four fields and the unknown bytes are carried over, so rebuilding without changes
        // produces an equal message.
        Builder builder = new Builder();
        builder.area = area;
        builder.plat = plat;
        builder.partition = partition;
        builder.role_id = role_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RoleInfo)) return false;
        RoleInfo o = (RoleInfo) other;
        // Equality covers the unknown bytes as well as the four fields, and a null field equals
        // only another null.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(area, o.area)
                && Internal.equals(plat, o.plat)
                && Internal.equals(partition, o.partition)
                && Internal.equals(role_id, o.role_id);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and stored in Message's hashCode field; a computed value of 0
        // is indistinguishable from not yet computed and simply gets recomputed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each present field is folded in as result*37 plus its hash; for example, area 2
            // turns a running value r into r*37+2.
            result = result * 37 + (area != null ? area.hashCode() : 0);
            result = result * 37 + (plat != null ? plat.hashCode() : 0);
            result = result * 37 + (partition != null ? partition.hashCode() : 0);
            result = result * 37 + (role_id != null ? role_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (area != null) builder.append(", area=").append(area);
        if (plat != null) builder.append(", plat=").append(plat);
        if (partition != null) builder.append(", partition=").append(partition);
        if (role_id != null) builder.append(", role_id=").append(role_id);
        // For example, area 1 and role_id x build ", area=1, role_id=x", which becomes
        // "RoleInfo{area=1, role_id=x}"; if all fields are null the result is "RoleInfo{}".
        return builder.replace(0, 2, "RoleInfo{").append('}').toString();
    }

    /**
     * Setters assign without checks and return the same builder, so calls can be chained in any
     * order.
     */
    public static final class Builder extends Message.Builder<RoleInfo, Builder> {
        public Integer area;

        public Integer plat;

        public Integer partition;

        public String role_id;

        public Builder() {
        }

        /**
         * 区ID
         */
        public Builder area(Integer area) {
            this.area = area;
            return this;
        }

        /**
         * 平台ID
         */
        public Builder plat(Integer plat) {
            this.plat = plat;
            return this;
        }

        /**
         * 分区ID
         */
        public Builder partition(Integer partition) {
            this.partition = partition;
            return this;
        }

        /**
         * 角色ID
         */
        public Builder role_id(String role_id) {
            this.role_id = role_id;
            return this;
        }

        @Override
        public RoleInfo build() {
            // Whatever was collected through addUnknownField is attached to the new message, so
            // decoded unknown tags survive into it.
            return new RoleInfo(area, plat, partition, role_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RoleInfo extends ProtoAdapter<RoleInfo> {
        ProtoAdapter_RoleInfo() {
            // Length-delimited because, when nested in another message, a RoleInfo is written as a
            // length-prefixed byte run.
            super(FieldEncoding.LENGTH_DELIMITED, RoleInfo.class);
        }

        @Override
        public int encodedSize(RoleInfo value) {
            // Must agree byte for byte with encode, because this size is used as the length
            // prefix. For example, plat 0 costs 2 bytes and a null plat costs 0, while role_id
            // "ab" costs 4 bytes (tag, length and two characters).
            return (value.area != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.area) : 0)
                    + (value.plat != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.plat) : 0)
                    + (value.partition != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.partition) : 0)
                    + (value.role_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.role_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RoleInfo value) throws IOException {
            if (value.area != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.area);
            if (value.plat != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.plat);
            if (value.partition != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.partition);
            if (value.role_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.role_id);
            // The unknown bytes already carry their own tags, so they are appended as they are,
            // after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RoleInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at this message's limit; a repeated tag
            // overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 2: builder.area(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.plat(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.partition(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.role_id(ProtoAdapter.STRING.decode(reader)); break;
                    // This branch handles tag 1 and any tag above 5: the value is read with the
                    // raw adapter for its wire type and kept for later re-encoding.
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
        public RoleInfo redact(RoleInfo value) {
            // With no field marked for redaction, this only removes the unknown bytes and leaves
            // area, plat, partition and role_id as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
