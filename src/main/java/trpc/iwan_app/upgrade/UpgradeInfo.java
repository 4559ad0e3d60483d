/*
 * Defines the immutable payload carried in the response's tag 2. It has five optional strings on
 * tags 1 to 5, a Boolean on 6, a Double on 7 and a 64-bit integer on 8. Values are created with
 * UpgradeInfoBuilder or a constructor, and the nested ADAPTER converts them to and from protobuf
 * bytes, decoding through the builder's setters. Every field is nullable, and a null field is
 * simply absent on the wire. newBuilder, equals, hashCode, toString, decode, encode and
 * encodedSize each list all eight fields, so adding or renumbering a field means changing each of
 * them in step.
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

public final class UpgradeInfo extends Message<UpgradeInfo, UpgradeInfo.UpgradeInfoBuilder> {
    public static final ProtoAdapter<UpgradeInfo> ADAPTER = new UpgradeInfoAdapter();

    private static final long serialVersionUID = 0;

    /**
     * None of the DEFAULT_ constants are applied by the constructors or by decode. A field missing
     * from the input stays null, so a reader that wants the default has to substitute it.
     */
    public static final String DEFAULT_DOWNLOAD_URL = "";
        @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String download_url;
    public static final String DEFAULT_VERSION_CODE = "";
        @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String version_code;
    public static final String DEFAULT_VERSION_NAME = "";
        @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String version_name;
    public static final String DEFAULT_DESCRIPTION = "";
        @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String description;
    public static final String DEFAULT_MD5 = "";
        @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String md5;
    public static final Boolean DEFAULT_IS_FORCE_UPGRADE = false;
        @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_force_upgrade;
    /**
     * Only null is skipped on encode, so a size explicitly set to 0.0 is still written as tag 7.
     */
    public static final Double DEFAULT_SIZE = 0.0D;
        @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double size;
    public static final Long DEFAULT_UPGRADE_TIME = 0L;
        /**
         * Encoded as a varint. A negative value always takes 10 bytes plus the tag, while small
         * non-negative values take one.
         */
        @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long upgrade_time;

    public UpgradeInfo(String download_url, String version_code, String version_name, String description, String md5, Boolean is_force_upgrade, Double size, Long upgrade_time) {
        this(download_url, version_code, version_name, description, md5, is_force_upgrade, size, upgrade_time, ByteString.EMPTY);
    }

    /**
     * Stores every argument as given, nulls included, along with the raw bytes of unrecognised
     * tags.
     */
    public UpgradeInfo(String download_url, String version_code, String version_name, String description, String md5, Boolean is_force_upgrade, Double size, Long upgrade_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.download_url = download_url;
        this.version_code = version_code;
        this.version_name = version_name;
        this.description = description;
        this.md5 = md5;
        this.is_force_upgrade = is_force_upgrade;
        this.size = size;
        this.upgrade_time = upgrade_time;
    }

    @Override
    public UpgradeInfoBuilder newBuilder() {
        UpgradeInfoBuilder builder = new UpgradeInfoBuilder();
        builder.downloadUrl = download_url;
        builder.versionCode = version_code;
        builder.versionName = version_name;
        builder.description = description;
        builder.md5 = md5;
        builder.isForceUpgrade = is_force_upgrade;
        builder.size = size;
        builder.upgradeTime = upgrade_time;
        // Carries unknown fields over so that build() on the returned builder reproduces an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) 
         return true;
        if (!(other instanceof UpgradeInfo)) 
         return false;
        UpgradeInfo o = (UpgradeInfo)other;
        // size is compared with Double.equals, so two NaN values are equal while 0.0 and -0.0 are
        // not. Unknown fields take part, as they do for the known fields.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(download_url, o.download_url) && Internal.equals(version_code, o.version_code) && Internal.equals(version_name, o.version_name) && Internal.equals(description, o.description) && Internal.equals(md5, o.md5) && Internal.equals(is_force_upgrade, o.is_force_upgrade) && Internal.equals(size, o.size) && Internal.equals(upgrade_time, o.upgrade_time);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited field. A sum that happens to be 0 is recomputed on
        // every call, because 0 also means "not yet computed".
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (download_url != null ? download_url.hashCode() : 0);
            result = result * 37 + (version_code != null ? version_code.hashCode() : 0);
            result = result * 37 + (version_name != null ? version_name.hashCode() : 0);
            result = result * 37 + (description != null ? description.hashCode() : 0);
            result = result * 37 + (md5 != null ? md5.hashCode() : 0);
            result = result * 37 + (is_force_upgrade != null ? is_force_upgrade.hashCode() : 0);
            result = result * 37 + (size != null ? size.hashCode() : 0);
            result = result * 37 + (upgrade_time != null ? upgrade_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (download_url != null) builder.append(", download_url=").append(download_url);
        if (version_code != null) builder.append(", version_code=").append(version_code);
        if (version_name != null) builder.append(", version_name=").append(version_name);
        if (description != null) builder.append(", description=").append(description);
        if (md5 != null) builder.append(", md5=").append(md5);
        if (is_force_upgrade != null) builder.append(", is_force_upgrade=").append(is_force_upgrade);
        if (size != null) builder.append(", size=").append(size);
        if (upgrade_time != null) builder.append(", upgrade_time=").append(upgrade_time);
        // Only non-null fields appear, in tag order, and strings are printed verbatim. For
        // example, version_name "1.2" with size 3.5 gives "UpgradeInfo{version_name=1.2,
        // size=3.5}"; all fields null gives "UpgradeInfo{}".
        return builder.replace(0, 2, "UpgradeInfo{").append('}').toString();
    }

    private static final class UpgradeInfoAdapter extends ProtoAdapter<UpgradeInfo> {
        UpgradeInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, UpgradeInfo.class);
        }

        @Override
        public UpgradeInfo decode(ProtoReader reader) throws IOException {
            UpgradeInfoBuilder builder = new UpgradeInfoBuilder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at the end of this message's bytes. A tag seen
            // more than once keeps its last value, because each setter overwrites.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                case 1:
                    builder.setDownloadUrl(ProtoAdapter.STRING.decode(reader));
                    break;
                case 2:
                    builder.setVersionCode(ProtoAdapter.STRING.decode(reader));
                    break;
                case 3:
                    builder.setVersionName(ProtoAdapter.STRING.decode(reader));
                    break;
                case 4:
                    builder.setDescription(ProtoAdapter.STRING.decode(reader));
                    break;
                case 5:
                    builder.setMd5(ProtoAdapter.STRING.decode(reader));
                    break;
                case 6:
                    builder.setIsForceUpgrade(ProtoAdapter.BOOL.decode(reader));
                    break;
                case 7:
                    // DOUBLE uses the fixed 64-bit wire type and reads eight little-endian bytes.
                    builder.setSize(ProtoAdapter.DOUBLE.decode(reader));
                    break;
                case 8:
                    builder.setUpgradeTime(ProtoAdapter.INT64.decode(reader));
                    break;
                default: {
                    // An unknown tag is read in whatever wire encoding it arrived with and kept on
                    // the builder for re-encoding.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }   }
            }
            // Closes the scope opened by beginMessage with the same token; nested decoding relies
            // on this pairing.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, UpgradeInfo value) throws IOException {
            // Fields go out in tag order, each only when non-null, followed by the preserved
            // unknown bytes.
            if (value.download_url != null)  ProtoAdapter.STRING.encodeWithTag(writer, 1, value.download_url);
            if (value.version_code != null)  ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version_code);
            if (value.version_name != null)  ProtoAdapter.STRING.encodeWithTag(writer, 3, value.version_name);
            if (value.description != null)  ProtoAdapter.STRING.encodeWithTag(writer, 4, value.description);
            if (value.md5 != null)  ProtoAdapter.STRING.encodeWithTag(writer, 5, value.md5);
            if (value.is_force_upgrade != null)  ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_force_upgrade);
            if (value.size != null)  ProtoAdapter.DOUBLE.encodeWithTag(writer, 7, value.size);
            if (value.upgrade_time != null)  ProtoAdapter.INT64.encodeWithTag(writer, 8, value.upgrade_time);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(UpgradeInfo value) {
            // Must mirror encode field for field. For example, an md5 of 32 ASCII characters costs
            // 1 tag byte, 1 length byte and 32 data bytes, for 34 in total. A Boolean on tag 6
            // costs 2 bytes and a Double on tag 7 costs 9.
            return (value.download_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.download_url) : 0)
                 + (value.version_code != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.version_code) : 0)
                 + (value.version_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.version_name) : 0)
                 + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.description) : 0)
                 + (value.md5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.md5) : 0)
                 + (value.is_force_upgrade != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_force_upgrade) : 0)
                 + (value.size != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(7, value.size) : 0)
                 + (value.upgrade_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, value.upgrade_time) : 0)
                 + value.unknownFields().size();
        }

        @Override
        public UpgradeInfo redact(UpgradeInfo value) {
            // No field is marked redacted, so every value, including download_url, is kept, and
            // only unknown fields are removed.
            UpgradeInfoBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The fields are public and may be assigned directly, as newBuilder does. The setters do the
     * same assignment but return the builder for chaining.
     */
    public static final class UpgradeInfoBuilder extends Message.Builder<UpgradeInfo, UpgradeInfoBuilder> {
        public String downloadUrl;
        public String versionCode;
        public String versionName;
        public String description;
        public String md5;
        public Boolean isForceUpgrade;
        public Double size;
        public Long upgradeTime;

        public UpgradeInfoBuilder() {
        }

        public UpgradeInfoBuilder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public UpgradeInfoBuilder setVersionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public UpgradeInfoBuilder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public UpgradeInfoBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public UpgradeInfoBuilder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        /**
         * Null leaves tag 6 unwritten, which is not the same on the wire as false.
         */
        public UpgradeInfoBuilder setIsForceUpgrade(Boolean isForceUpgrade) {
            this.isForceUpgrade = isForceUpgrade;
            return this;
        }

        public UpgradeInfoBuilder setSize(Double size) {
            this.size = size;
            return this;
        }

        public UpgradeInfoBuilder setUpgradeTime(Long upgradeTime) {
            this.upgradeTime = upgradeTime;
            return this;
        }

        @Override
        public UpgradeInfo build() {
            // buildUnknownFields hands over whatever unknown bytes were added, whether through
            // addUnknownFields in newBuilder or addUnknownField during decode.
            return new UpgradeInfo(downloadUrl, versionCode, versionName, description, md5, isForceUpgrade, size, upgradeTime, super.buildUnknownFields());
        }
    }
}
