/*
 * Defines an immutable protobuf message on the Wire runtime that holds an account record, a
 * user-type enum and three strings for name, image URL and label URL. The nested adapter reads
 * tagged fields into a UserInfoBuilder and then calls build. It writes the non-null fields in tag
 * order 1 to 5, followed by any preserved unknown bytes, and reports a size that matches what it
 * writes. To change a value, call newBuilder, which copies all five fields and the unknown bytes
 * into a fresh builder.
 */
package trpc.iwan_app.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import okio.ByteString;

import java.io.IOException;

public final class UserInfo extends Message<UserInfo, UserInfo.UserInfoBuilder> {
    /**
     * These defaults are never applied by the constructors or the builder. A field left unset
     * stays null, and encode, encodedSize and toString then skip it.
     */
    public static final String DEFAULT_USER_IMAGE_URL = "";

    public static final String DEFAULT_USER_LABEL_URL = "";

    public static final String DEFAULT_USER_NAME = "";

    public static final UserType DEFAULT_USER_TYPE = UserType.USER_TYPE_UNSPECIFIED;

    private static final long serialVersionUID = 0L;
    /**
     * Shared codec instance. Both constructors hand it to the Message superclass, so encoding and
     * decoding any UserInfo goes through UserInfoAdapter.
     */
    public static final ProtoAdapter<UserInfo> ADAPTER = new UserInfoAdapter();
    /**
     * The tag numbers in these annotations must match the literal tags in UserInfoAdapter's
     * decode, encode and encodedSize. Changing one without the others breaks round-tripping.
     */
    @WireField(
            adapter = "trpc.iwan_app.common.AccountInfo#ADAPTER",
            tag = 1
    )
    public final AccountInfo account_info;
    @WireField(
            adapter = "trpc.iwan_app.common.UserInfo$UserType#ADAPTER",
            tag = 2
    )
    public final UserType user_type;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String user_name;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String user_image_url;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String user_label_url;

    /**
     * Convenience form that passes ByteString.EMPTY as the unknown fields.
     */
    public UserInfo(AccountInfo accountInfo, UserType userType, String str, String str2, String str3) {
        this(accountInfo, userType, str, str2, str3, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserInfo)) {
            return false;
        }
        UserInfo userInfo = (UserInfo) obj;
        // Unknown fields are compared first, so two messages with identical known fields but
        // different preserved unknown bytes are unequal. Internal.equals treats two nulls as
        // equal.
        if (unknownFields().equals(userInfo.unknownFields()) && Internal.equals(this.account_info, userInfo.account_info) && Internal.equals(this.user_type, userInfo.user_type) && Internal.equals(this.user_name, userInfo.user_name) && Internal.equals(this.user_image_url, userInfo.user_image_url) && Internal.equals(this.user_label_url, userInfo.user_label_url)) {
            return z;
        }
        z = false;
        return z;
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed. A hash
        // that happens to be 0 is therefore recomputed on each call, which still gives the same
        // value.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Folds with multiplier 37 over the unknown fields and then the five fields in tag order,
        // with null contributing 0. Int overflow simply wraps, and messages that are equal under
        // equals hash alike.
        int hashCode = (((((((((unknownFields().hashCode() * 37) + (this.account_info != null ? this.account_info.hashCode() : 0)) * 37) + (this.user_type != null ? this.user_type.hashCode() : 0)) * 37) + (this.user_name != null ? this.user_name.hashCode() : 0)) * 37) + (this.user_image_url != null ? this.user_image_url.hashCode() : 0)) * 37) + (this.user_label_url != null ? this.user_label_url.hashCode() : 0);
        this.hashCode = hashCode;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.account_info != null) {
            sb.append(", account_info=");
            sb.append(this.account_info);
        }
        if (this.user_type != null) {
            sb.append(", user_type=");
            sb.append(this.user_type);
        }
        if (this.user_name != null) {
            sb.append(", user_name=");
            sb.append(this.user_name);
        }
        if (this.user_image_url != null) {
            sb.append(", user_image_url=");
            sb.append(this.user_image_url);
        }
        if (this.user_label_url != null) {
            sb.append(", user_label_url=");
            sb.append(this.user_label_url);
        }
        // Every appended part begins with ", ", so replacing the first two characters swaps that
        // separator for the prefix; for example, only user_name "a" gives "UserInfo{user_name=a}".
        // With all fields null the builder is empty, the range clamps to 0..0, and the result is
        // "UserInfo{}".
        StringBuilder replace = sb.replace(0, 2, "UserInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Main constructor. It stores the references as given, with no null checks or defaulting, and
     * the superclass keeps unknownFields for equals, hashCode and re-encoding.
     */
    public UserInfo(AccountInfo accountInfo, UserType userType, String str, String str2, String str3, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.account_info = accountInfo;
        this.user_type = userType;
        this.user_name = str;
        this.user_image_url = str2;
        this.user_label_url = str3;
    }

    @Override
    public UserInfoBuilder newBuilder() {
        // Copies the five fields and the unknown bytes into a new builder, so calling build on an
        // unchanged builder yields a message equal to this one.
        UserInfoBuilder userInfoBuilder = new UserInfoBuilder();
        userInfoBuilder.accountInfo = this.account_info;
        userInfoBuilder.userType = this.user_type;
        userInfoBuilder.userName = this.user_name;
        userInfoBuilder.userImageUrl = this.user_image_url;
        userInfoBuilder.userLabelUrl = this.user_label_url;
        userInfoBuilder.addUnknownFields(unknownFields());
        return userInfoBuilder;
    }

    /**
     * Each constant's wire number is held in value and returned by getValue, and fromValue maps a
     * number back to its constant.
     */
    public enum UserType implements WireEnum {
        USER_TYPE_UNSPECIFIED(0),
        USER_TYPE_USER(1),
        USER_TYPE_DOKI(2);

        public static final ProtoAdapter<UserType> ADAPTER = ProtoAdapter.newEnumAdapter(UserType.class);
        private final int value;

        private UserType(int i) {
            this.value = i;
        }

        /**
         * Returns null for any number other than 0, 1 or 2; for example, fromValue(3) is null. No
         * exception is thrown here.
         */
        public static UserType fromValue(int i) {
            if (i == 0) {
                return USER_TYPE_UNSPECIFIED;
            }
            if (i == 1) {
                return USER_TYPE_USER;
            }
            if (i != 2) {
                return null;
            }
            return USER_TYPE_DOKI;
        }

        @Override
        public int getValue() {
            return this.value;
        }
    }

    /**
     * Mutable counterpart of UserInfo. Its fields are public, which lets redact replace
     * accountInfo directly, and each setter returns this for chaining.
     */
    public static final class UserInfoBuilder extends Message.Builder<UserInfo, UserInfoBuilder> {
        public AccountInfo accountInfo;
        public UserType userType;
        public String userName;
        public String userImageUrl;
        public String userLabelUrl;

        public UserInfoBuilder setAccountInfo(AccountInfo accountInfo) {
            this.accountInfo = accountInfo;
            return this;
        }

        @Override
        public UserInfo build() {
            // Creates a new immutable UserInfo from the current field values plus the unknown
            // fields collected through addUnknownField or addUnknownFields.
            return new UserInfo(this.accountInfo, this.userType, this.userName, this.userImageUrl, this.userLabelUrl, super.buildUnknownFields());
        }

        public UserInfoBuilder setUserImageUrl(String str) {
            this.userImageUrl = str;
            return this;
        }

        public UserInfoBuilder setUserLabelUrl(String str) {
            this.userLabelUrl = str;
            return this;
        }

        public UserInfoBuilder setUserName(String str) {
            this.userName = str;
            return this;
        }

        public UserInfoBuilder setUserType(UserType userType) {
            this.userType = userType;
            return this;
        }
    }

    private static final class UserInfoAdapter extends ProtoAdapter<UserInfo> {
        UserInfoAdapter() {
            // LENGTH_DELIMITED means that, when embedded in another message, this one is written
            // as a length-prefixed field.
            super(FieldEncoding.LENGTH_DELIMITED, UserInfo.class);
        }

        @Override
        public UserInfo decode(ProtoReader protoReader) throws IOException {
            UserInfoBuilder userInfoBuilder = new UserInfoBuilder();
            // beginMessage returns a token that endMessage needs in order to finish reading
            // exactly this message's bytes. nextTag returns -1 once those bytes are used up.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    if (nextTag != 1) {
                        if (nextTag != 2) {
                            if (nextTag != 3) {
                                if (nextTag != 4) {
                                    if (nextTag != 5) {
                                        // Unrecognised tags are read with the raw adapter for
                                        // their wire encoding and kept, so encode writes them back
                                        // through unknownFields().
                                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                                        userInfoBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                                    } else {
                                        userInfoBuilder.setUserLabelUrl(ProtoAdapter.STRING.decode(protoReader));
                                    }
                                } else {
                                    userInfoBuilder.setUserImageUrl(ProtoAdapter.STRING.decode(protoReader));
                                }
                            } else {
                                userInfoBuilder.setUserName(ProtoAdapter.STRING.decode(protoReader));
                            }
                        } else {
                            // A tag 2 number with no UserType constant, such as 7, throws
                            // EnumConstantNotFoundException. The number is then stored as an
                            // unknown varint under tag 2, so user_type keeps any earlier value
                            // (null if none) and the original number survives re-encoding.
                            try {
                                userInfoBuilder.setUserType(UserType.ADAPTER.decode(protoReader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                userInfoBuilder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                            }
                        }
                    } else {
                        // A repeated tag 1 replaces the earlier AccountInfo rather than merging
                        // with it, because the setter overwrites. The same last-wins rule holds
                        // for the other tags.
                        userInfoBuilder.setAccountInfo(AccountInfo.ADAPTER.decode(protoReader));
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    return userInfoBuilder.build();
                }
            }
        }

        @Override
        public void encode(ProtoWriter protoWriter, UserInfo userInfo) throws IOException {
            // Only null counts as absent, so an empty string or USER_TYPE_UNSPECIFIED is still
            // written. Fields go out in tag order 1 to 5, and the unknown bytes are appended last.
            if (userInfo.account_info != null) {
                AccountInfo.ADAPTER.encodeWithTag(protoWriter, 1, userInfo.account_info);
            }
            if (userInfo.user_type != null) {
                UserType.ADAPTER.encodeWithTag(protoWriter, 2, userInfo.user_type);
            }
            if (userInfo.user_name != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, userInfo.user_name);
            }
            if (userInfo.user_image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, userInfo.user_image_url);
            }
            if (userInfo.user_label_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, userInfo.user_label_url);
            }
            protoWriter.writeBytes(userInfo.unknownFields());
        }

        @Override
        public int encodedSize(UserInfo userInfo) {
            int i;
            int i2 = 0;
            if (userInfo.account_info != null) {
                i = AccountInfo.ADAPTER.encodedSizeWithTag(1, userInfo.account_info);
            } else {
                i = 0;
            }
            int i3 = i + (userInfo.user_type != null ? UserType.ADAPTER.encodedSizeWithTag(2, userInfo.user_type) : 0);
            if (userInfo.user_name != null) {
                i2 = ProtoAdapter.STRING.encodedSizeWithTag(3, userInfo.user_name);
            }
            int i4 = i3 + i2;
            if (userInfo.user_image_url != null) {
                i4 += ProtoAdapter.STRING.encodedSizeWithTag(4, userInfo.user_image_url);
            }
            if (userInfo.user_label_url != null) {
                i4 += ProtoAdapter.STRING.encodedSizeWithTag(5, userInfo.user_label_url);
            }
            // Adds unknownFields().size() to the same fields encode writes. A field added to encode
            // must be added here too, or the sizes will disagree.
            return i4 + userInfo.unknownFields().size();
        }

        @Override
        public UserInfo redact(UserInfo userInfo) {
            // Starts from a full copy, passes the nested account through AccountInfo's own redact,
            // and drops the unknown fields. The other four fields are kept unchanged.
            UserInfoBuilder newBuilder = userInfo.newBuilder();
            if (newBuilder.accountInfo != null) {
                newBuilder.accountInfo = AccountInfo.ADAPTER.redact(newBuilder.accountInfo);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
