/*
 * Defines an immutable protobuf message with an optional boolean at tag 1 and an optional nested
 * ModuleParams message at tag 2, together with its Wire adapter and builder. decode fills a
 * builder tag by tag and then builds the message. encode writes the present fields followed by the
 * preserved unknown bytes. Sizing, writing, reading and redacting the nested field are all
 * delegated to ModuleParams.ADAPTER.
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

public final class RefreshModuleExtraInfo extends Message<RefreshModuleExtraInfo, RefreshModuleExtraInfo.RefreshModuleExtraInfoBuilder> {
    public static final ProtoAdapter<RefreshModuleExtraInfo> ADAPTER = new RefreshModuleExtraInfoAdapter();
    /**
     * This default is not applied by the constructors or the decoder, so an absent flag reads as
     * null. Unboxing is_need_refresh directly would then throw a NullPointerException.
     */
    public static final Boolean DEFAULT_IS_NEED_REFRESH = Boolean.FALSE;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 1)
    public final Boolean is_need_refresh;
    /**
     * The adapter string names ModuleParams.ADAPTER, and tag 2 here must match the tag used in the
     * adapter code below.
     */
    @WireField(adapter = "trpc.iwan_app.common.ModuleParams#ADAPTER", tag = 2)
    public final ModuleParams refresh_module_params;

    public RefreshModuleExtraInfo(Boolean is_need_refresh, ModuleParams refresh_module_params) {
        this(is_need_refresh, refresh_module_params, ByteString.EMPTY);
    }

    /**
     * The nested message reference is stored as given; it is not copied.
     */
    public RefreshModuleExtraInfo(Boolean is_need_refresh, ModuleParams refresh_module_params, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.is_need_refresh = is_need_refresh;
        this.refresh_module_params = refresh_module_params;
    }

    @Override
    public RefreshModuleExtraInfoBuilder newBuilder() {
        RefreshModuleExtraInfoBuilder refreshModuleExtraInfoBuilder = new RefreshModuleExtraInfoBuilder();
        refreshModuleExtraInfoBuilder.setIsNeedRefresh(this.is_need_refresh);
        refreshModuleExtraInfoBuilder.setRefreshModuleParams(this.refresh_module_params);
        // Unknown fields are carried over so that newBuilder().build() equals the original
        // message.
        refreshModuleExtraInfoBuilder.addUnknownFields(unknownFields());
        return refreshModuleExtraInfoBuilder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RefreshModuleExtraInfo)) {
            return false;
        }
        RefreshModuleExtraInfo o = (RefreshModuleExtraInfo) other;
        // Unknown bytes are compared first. Internal.equals is null-safe, and the nested params
        // are compared through their own equals.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.is_need_refresh, o.is_need_refresh) && Internal.equals(this.refresh_module_params, o.refresh_module_params);
    }

    @Override
    public int hashCode() {
        // Cached hash, where 0 means not yet computed; a true hash of 0 is recomputed on every
        // call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int result2 = unknownFields().hashCode();
        // Boolean.TRUE hashes to 1231 and FALSE to 1237, and null adds 0. With h the unknown-field
        // hash, a true flag and no params, the result is (h*37 + 1231)*37.
        int result3 = (result2 * 37) + (this.is_need_refresh != null ? this.is_need_refresh.hashCode() : 0);
        int result4 = (result3 * 37) + (this.refresh_module_params != null ? this.refresh_module_params.hashCode() : 0);
        this.hashCode = result4;
        return result4;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.is_need_refresh != null) {
            builder.append(", is_need_refresh=").append(this.is_need_refresh);
        }
        if (this.refresh_module_params != null) {
            builder.append(", refresh_module_params=").append(this.refresh_module_params);
        }
        // The first ", " becomes the class-name prefix. With no field set, the result is
        // "RefreshModuleExtraInfo{}".
        return builder.replace(0, 2, "RefreshModuleExtraInfo{").append('}').toString();
    }

    /**
     * The builder's fields are public and use the message's snake_case names; redact below assigns
     * one of them directly.
     */
    public static final class RefreshModuleExtraInfoBuilder extends Message.Builder<RefreshModuleExtraInfo, RefreshModuleExtraInfoBuilder> {
        public Boolean is_need_refresh;
        public ModuleParams refresh_module_params;

        public RefreshModuleExtraInfoBuilder setIsNeedRefresh(Boolean is_need_refresh) {
            this.is_need_refresh = is_need_refresh;
            return this;
        }

        public RefreshModuleExtraInfoBuilder setRefreshModuleParams(ModuleParams refresh_module_params) {
            this.refresh_module_params = refresh_module_params;
            return this;
        }

        @Override
        public RefreshModuleExtraInfo build() {
            return new RefreshModuleExtraInfo(this.is_need_refresh, this.refresh_module_params, super.buildUnknownFields());
        }
    }

    private static final class RefreshModuleExtraInfoAdapter extends ProtoAdapter<RefreshModuleExtraInfo> {
        RefreshModuleExtraInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, RefreshModuleExtraInfo.class);
        }

        @Override
        public int encodedSize(RefreshModuleExtraInfo value) {
            int i;
            int i2 = 0;
            if (value.is_need_refresh != null) {
                i = ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_need_refresh);
            } else {
                i = 0;
            }
            if (value.refresh_module_params != null) {
                i2 = ModuleParams.ADAPTER.encodedSizeWithTag(2, value.refresh_module_params);
            }
            return i + i2 + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RefreshModuleExtraInfo value) throws IOException {
            if (value.is_need_refresh != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_need_refresh);
            }
            if (value.refresh_module_params != null) {
                ModuleParams.ADAPTER.encodeWithTag(writer, 2, value.refresh_module_params);
            }
            // Unknown bytes go after the known fields, unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RefreshModuleExtraInfo decode(ProtoReader reader) throws IOException {
            RefreshModuleExtraInfoBuilder builder = new RefreshModuleExtraInfoBuilder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    // nextTag returns -1 at the end of this message's bounds, and the token from
                    // beginMessage must be passed to endMessage before building.
                    reader.endMessage(token);
                    return builder.build();
                }
                if (tag == 1) {
                    builder.setIsNeedRefresh(ProtoAdapter.BOOL.decode(reader));
                } else if (tag != 2) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // A repeated tag 2 calls the setter again, so the later nested message
                    // replaces the earlier one.
                    builder.setRefreshModuleParams(ModuleParams.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public RefreshModuleExtraInfo redact(RefreshModuleExtraInfo value) {
            RefreshModuleExtraInfoBuilder builder = value.newBuilder();
            // The nested message is redacted through its own adapter before the unknown fields are
            // cleared, so redaction reaches into ModuleParams. A null nested message is left as
            // null.
            if (builder.refresh_module_params != null) {
                builder.refresh_module_params = ModuleParams.ADAPTER.redact(builder.refresh_module_params);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
