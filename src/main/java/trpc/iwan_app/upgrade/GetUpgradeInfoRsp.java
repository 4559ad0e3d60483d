/*
 * Defines the immutable response message: an optional Boolean need_upgrade on tag 1 and an
 * optional nested UpgradeInfo on tag 2. For the nested field, the adapter delegates encoding,
 * sizing, decoding and redaction to UpgradeInfo.ADAPTER, so this message's wire format includes
 * that class's format. Construction and decoding both go through GetUpgradeInfoRspBuilder, and
 * unrecognised tags are kept as raw bytes that re-encode unchanged.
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

public final class GetUpgradeInfoRsp extends Message<GetUpgradeInfoRsp, GetUpgradeInfoRsp.GetUpgradeInfoRspBuilder> {
    public static final ProtoAdapter<GetUpgradeInfoRsp> ADAPTER = new GetUpgradeInfoRspAdapter();

    private static final long serialVersionUID = 0;

    /**
     * Never applied by the constructors or by decode. A null need_upgrade stays null and is not
     * written, whereas an explicit false is written under tag 1.
     */
    public static final Boolean DEFAULT_NEED_UPGRADE = false;
        @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean need_upgrade;
        @WireField(
        tag = 2,
        adapter = "trpc.iwan_app.upgrade.UpgradeInfo#ADAPTER"
    )
    public final UpgradeInfo upgrade_info;

    public GetUpgradeInfoRsp(Boolean need_upgrade, UpgradeInfo upgrade_info) {
        this(need_upgrade, upgrade_info, ByteString.EMPTY);
    }

    /**
     * Stores the arguments as given, nulls included. The nested UpgradeInfo is kept by reference,
     * which is sound because UpgradeInfo's fields are final.
     */
    public GetUpgradeInfoRsp(Boolean need_upgrade, UpgradeInfo upgrade_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.need_upgrade = need_upgrade;
        this.upgrade_info = upgrade_info;
    }

    @Override
    public GetUpgradeInfoRspBuilder newBuilder() {
        GetUpgradeInfoRspBuilder builder = new GetUpgradeInfoRspBuilder();
        builder.needUpgrade = need_upgrade;
        builder.upgradeInfo = upgrade_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) 
         return true;
        if (!(other instanceof GetUpgradeInfoRsp)) 
         return false;
        GetUpgradeInfoRsp o = (GetUpgradeInfoRsp)other;
        // Comparison recurses into UpgradeInfo.equals, which also compares the nested unknown
        // fields. A difference anywhere inside makes the responses unequal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(need_upgrade, o.need_upgrade) && Internal.equals(upgrade_info, o.upgrade_info);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (need_upgrade != null ? need_upgrade.hashCode() : 0);
            // The nested message contributes its own cached hash.
            result = result * 37 + (upgrade_info != null ? upgrade_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (need_upgrade != null) builder.append(", need_upgrade=").append(need_upgrade);
        // The nested value prints through its own toString. For example, need_upgrade true with an
        // UpgradeInfo holding only md5 "x" gives "GetUpgradeInfoRsp{need_upgrade=true,
        // upgrade_info=UpgradeInfo{md5=x}}".
        if (upgrade_info != null) builder.append(", upgrade_info=").append(upgrade_info);
        return builder.replace(0, 2, "GetUpgradeInfoRsp{").append('}').toString();
    }

    private static final class GetUpgradeInfoRspAdapter extends ProtoAdapter<GetUpgradeInfoRsp> {
        GetUpgradeInfoRspAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, GetUpgradeInfoRsp.class);
        }

        @Override
        public GetUpgradeInfoRsp decode(ProtoReader reader) throws IOException {
            GetUpgradeInfoRspBuilder builder = new GetUpgradeInfoRspBuilder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                case 1:
                    builder.setNeedUpgrade(ProtoAdapter.BOOL.decode(reader));
                    break;
                case 2:
                    // A repeated tag 2 replaces the earlier UpgradeInfo through the setter rather
                    // than merging the two.
                    builder.setUpgradeInfo(UpgradeInfo.ADAPTER.decode(reader));
                    break;
                default: {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }   }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, GetUpgradeInfoRsp value) throws IOException {
            if (value.need_upgrade != null)  ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.need_upgrade);
            // The nested message is written length-delimited under tag 2. The matching
            // encodedSizeWithTag call in encodedSize must agree, or the length prefix would be
            // wrong.
            if (value.upgrade_info != null)  UpgradeInfo.ADAPTER.encodeWithTag(writer, 2, value.upgrade_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(GetUpgradeInfoRsp value) {
            return (value.need_upgrade != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.need_upgrade) : 0)
                 + (value.upgrade_info != null ? UpgradeInfo.ADAPTER.encodedSizeWithTag(2, value.upgrade_info) : 0)
                 + value.unknownFields().size();
        }

        @Override
        public GetUpgradeInfoRsp redact(GetUpgradeInfoRsp value) {
            GetUpgradeInfoRspBuilder builder = value.newBuilder();
            // Runs UpgradeInfo's redaction, which strips the nested unknown fields too; without
            // this step only the outer message would lose them. The null check is needed because
            // the field is optional.
            if (builder.upgradeInfo != null)  builder.upgradeInfo = UpgradeInfo.ADAPTER.redact(builder.upgradeInfo);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class GetUpgradeInfoRspBuilder extends Message.Builder<GetUpgradeInfoRsp, GetUpgradeInfoRspBuilder> {
        public Boolean needUpgrade;
        public UpgradeInfo upgradeInfo;

        public GetUpgradeInfoRspBuilder() {
        }

        public GetUpgradeInfoRspBuilder setNeedUpgrade(Boolean needUpgrade) {
            this.needUpgrade = needUpgrade;
            return this;
        }

        /**
         * Accepts null, which leaves tag 2 out of the encoded output.
         */
        public GetUpgradeInfoRspBuilder setUpgradeInfo(UpgradeInfo upgradeInfo) {
            this.upgradeInfo = upgradeInfo;
            return this;
        }

        @Override
        public GetUpgradeInfoRsp build() {
            return new GetUpgradeInfoRsp(needUpgrade, upgradeInfo, super.buildUnknownFields());
        }
    }
}
