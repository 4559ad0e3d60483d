/*
 * Defines the immutable request message, with two optional string fields: version_code on tag 1
 * and version_name on tag 2. The nested ADAPTER, handed to the superclass, converts it to and from
 * protobuf bytes. Both callers and the decoder fill a GetUpgradeInfoReqBuilder and call build(),
 * so every decoded value passes through the same setters. Tags the adapter does not recognise are
 * kept as unknown-field bytes and written back unchanged on encode.
 */
package trpc.iwan_app.upgrade;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class GetUpgradeInfoReq extends Message<GetUpgradeInfoReq, GetUpgradeInfoReq.GetUpgradeInfoReqBuilder> {
    public static final ProtoAdapter<GetUpgradeInfoReq> ADAPTER = new GetUpgradeInfoReqAdapter();

    /**
     * Plain string constants; nothing in this class reads them, so encoding and decoding do not
     * depend on them.
     */
    public static final String PB_METHOD_NAME = "GetUpgradeInfo";

    public static final String PB_PACKAGE_NAME = "trpc.iwan_app.upgrade";

    public static final String PB_SERVICE_NAME = "Upgrade";

    private static final long serialVersionUID = 0;

    /**
     * The DEFAULT_ constants are never applied by the constructors or by decode. A field left null
     * stays null, is skipped on encode and is left out of toString.
     */
    public static final String DEFAULT_VERSION_CODE = "";
        @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String version_code;
    public static final String DEFAULT_VERSION_NAME = "";
        @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String version_name;

    public GetUpgradeInfoReq(String version_code, String version_name) {
        this(version_code, version_name, ByteString.EMPTY);
    }

    /**
     * Stores the arguments exactly as given, nulls included. unknownFields carries the bytes of
     * tags this class does not model, so they survive a decode and re-encode.
     */
    public GetUpgradeInfoReq(String version_code, String version_name, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.version_code = version_code;
        this.version_name = version_name;
    }

    @Override
    public GetUpgradeInfoReqBuilder newBuilder() {
        GetUpgradeInfoReqBuilder builder = new GetUpgradeInfoReqBuilder();
        builder.versionCode = version_code;
        builder.versionName = version_name;
        // Unknown fields are copied as well, so a message rebuilt from this builder equals the
        // original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) 
         return true;
        if (!(other instanceof GetUpgradeInfoReq)) 
         return false;
        GetUpgradeInfoReq o = (GetUpgradeInfoReq)other;
        // Unknown-field bytes count toward equality, so two requests with the same version strings
        // but different extra tags are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(version_code, o.version_code) && Internal.equals(version_name, o.version_name);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field. A computed result of 0 looks the
        // same as "not yet computed", so it is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (version_code != null ? version_code.hashCode() : 0);
            result = result * 37 + (version_name != null ? version_name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (version_code != null) builder.append(", version_code=").append(version_code);
        if (version_name != null) builder.append(", version_name=").append(version_name);
        // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the
        // first separator for the class name. For example, version_code "5" alone gives
        // "GetUpgradeInfoReq{version_code=5}". With both fields null, the empty buffer becomes
        // "GetUpgradeInfoReq{}".
        return builder.replace(0, 2, "GetUpgradeInfoReq{").append('}').toString();
    }

    private static final class GetUpgradeInfoReqAdapter extends ProtoAdapter<GetUpgradeInfoReq> {
        GetUpgradeInfoReqAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, GetUpgradeInfoReq.class);
        }

        @Override
        public GetUpgradeInfoReq decode(ProtoReader reader) throws IOException {
            GetUpgradeInfoReqBuilder builder = new GetUpgradeInfoReqBuilder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up. If a tag appears twice,
            // the setter overwrites the earlier value, so the last one wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                case 1:
                    builder.setVersionCode(ProtoAdapter.STRING.decode(reader));
                    break;
                case 2:
                    builder.setVersionName(ProtoAdapter.STRING.decode(reader));
                    break;
                default: {
                    // Unrecognised tags are read in their raw wire encoding and kept on the
                    // builder rather than dropped.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }   }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, GetUpgradeInfoReq value) throws IOException {
            // Null fields are omitted. encodedSize below must test the same conditions with the
            // same tags, or a length prefix computed from it would not match the bytes written
            // here.
            if (value.version_code != null)  ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version_code);
            if (value.version_name != null)  ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version_name);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(GetUpgradeInfoReq value) {
            return (value.version_code != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.version_code) : 0)
                 + (value.version_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.version_name) : 0)
                 + value.unknownFields().size();
        }

        @Override
        public GetUpgradeInfoReq redact(GetUpgradeInfoReq value) {
            // No field is marked redacted, so redaction only strips unknown fields and keeps both
            // strings.
            GetUpgradeInfoReqBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class GetUpgradeInfoReqBuilder extends Message.Builder<GetUpgradeInfoReq, GetUpgradeInfoReqBuilder> {
        public String versionCode;
        public String versionName;

        public GetUpgradeInfoReqBuilder() {
        }

        public GetUpgradeInfoReqBuilder setVersionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public GetUpgradeInfoReqBuilder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        @Override
        public GetUpgradeInfoReq build() {
            return new GetUpgradeInfoReq(versionCode, versionName, super.buildUnknownFields());
        }
    }
}
