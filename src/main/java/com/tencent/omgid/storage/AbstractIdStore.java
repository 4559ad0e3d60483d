/*
 * Base class for the ID storage backends. It turns an OmgidRecord into text with toString and
 * passes it through encrypt before the subclass's writeStoredId receives it. On read,
 * readStoredId's text goes through decrypt and then OmgidRecord.parse. Subclasses supply the raw
 * read and write plus the canRead and canWrite gates, and the base checks those gates before each
 * call. Any exception is logged and sent to OmgidManager's onError as an OmgIdException with code
 * 813, so callers get null, an empty string or nothing instead of a throw. The last-request
 * timestamp uses the same encoding through hooks that by default return an empty value and write
 * nothing.
 */
package com.tencent.omgid.storage;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.omgid.OmgidManager;
import com.tencent.omgid.device.CommonUtils;
import com.tencent.omgid.device.Logger2;
import com.tencent.omgid.env.OmgidRecord;
import com.tencent.omgid.error.OmgIdException;

/**
 * ID存储方案的抽象基类
 */
public abstract class AbstractIdStore {
    /**
     * Set once by the constructor and visible to subclasses.
     */
    protected Context context = null;

    // 按ID类型区分的keys
    static final private String keyOmgId   = decodeKeyOmgId();
    /**
     * Both keys are computed once, when the class is initialized. The other-ID key ends with "_"
     * plus OmgidManager.getAppId(), so it depends on the app id read at that moment, while the
     * OMGID key is fixed.
     */
    static final private String keyOtherId = decodeKeyOtherId();

    /**
     * 采用上下文构件存储实例
     * @param context 上下文
     */
    protected AbstractIdStore(Context context) {
        this.context = context;
    }

    /**
     * 存储类型标识
     * @return storage identifier
     */
    public abstract int getType();

    /**
     * 根据ID类型选择key
     * @param type 1表示其他ID，否则为OMGID
     * @return key
     */
    protected static String pickKey(int type) {
        // Only 1 selects the other-ID key; every other value, including negatives and 2, falls
        // back to the OMGID key.
        if (type == 1) {
            return keyOtherId;
        } else {
            return keyOmgId;
        }
    }

    // region high level storage api

    /**
     * 获取最后一次的请求时间
     * @return 最近一次请求时间
     */
    public String readLastRequestTime() {
        // Returns "" when reading is not permitted and also when any step throws, so a caller
        // cannot tell a missing timestamp from a failed read.
        try {
            if (canRead()) {
                final String raw = readLastRequestRaw();
                return decrypt(raw);
            }
        } catch (final Exception e) {
            Logger2.warnWithError("readLastRequestTime", e);
            final OmgIdException error =
                new OmgIdException(813, "readLastRequestTime exception " + e.toString());
            error.setSourceError(e);
            OmgidManager.getInstance().onError(error);
        }
        return "";
    }

    /**
     * 记录最后一次的请求时间，仅在时间大于0时写入
     * @param nowMillis 当前时间
     */
    public void writeLastRequestTime(long nowMillis) {
        try {
            if (canWrite()) {
                // Zero and negative times are dropped silently, so the stored value keeps its
                // previous content; writeLastRequestTime(0) writes nothing.
                if (nowMillis > 0) {
                    // Stored as decimal text before encoding, e.g. 12345 becomes "12345", which
                    // the manager later turns back into a number with Long.parseLong.
                    final String raw = String.valueOf(nowMillis);
                    writeLastRequestRaw(encrypt(raw));
                }
            }
        } catch (final Exception e) {
            Logger2.warnWithError("writeLastRequestTime", e);
            final OmgIdException error =
                new OmgIdException(813, "writeLastRequestTime exception " + e.toString());
            error.setSourceError(e);
            OmgidManager.getInstance().onError(error);
        }
    }

    /**
     * 读取该storage当中存储的id实体，允许返回null
     * @param type 0为OMGID 否则其他ID
     * @return OmgidRecord实例或者null
     */
    public OmgidRecord readIdEntity(int type) {
        // readId catches its own exceptions and returns null, so this catch block only sees
        // failures from OmgidRecord.parse.
        try {
            final String raw = readId(type);
            if (raw != null) {
                return OmgidRecord.parse(raw);
            }
        } catch (final Exception e) {
            String typeName = describeType(getType());
            // Type 0 gets the omgid label; any other value gets the omgbizid label.
            String writeLabel = ((type == AbstractIdStore.MID_TYPE_OMG) ? "read omgid entity " : "read omgbizid entity");
            Logger2.warnWithError(writeLabel + " from " + typeName, e);
            final OmgIdException error =
                new OmgIdException(813, writeLabel + " from " + typeName + " exception " + e
                    .toString());
            error.setSourceError(e);
            OmgidManager.getInstance().onError(error);
        }
        return null;
    }

    /**
     * 编码处理entity数据，写入到该存储实例中
     * @param entity omgid数据实体，为null时不写入
     */
    public void writeIdEntity(OmgidRecord entity) {
        // A null entity is ignored without logging or reporting an error.
        if (entity == null) {
            return;
        }

        try {
            // Serialized with toString; readIdEntity depends on OmgidRecord.parse accepting that
            // same text.
            writeId(entity.toString());
        } catch (final Exception e) {
            String typeName = describeType(getType());
            Logger2.warnWithError("writeMidEntity  to " + typeName, e);
            final OmgIdException error =
                new OmgIdException(813, "writeMidEntity  to " + typeName + " exception " + e
                    .toString());
            error.setSourceError(e);
            OmgidManager.getInstance().onError(error);
        }
    }

    /**
     * 获取ID对应的名称
     * @param type 0-OMGID 否则为其他ID
     * @return 对应的名称
     */
    protected static String idLabel(int type) {
        // Used only in log text: 0 is labelled OMGID, and any other value is labelled OTHER ID.
        if (type == 0) {
            return "OMGID";
        } else {
            return "OTHER ID";
        }
    }

    // endregion high level storage api

    // region low level api wrapper

    /**
     * 直接获得存储当中的内容，未解密的结果，或者id无法正常获取的时候返回null
     * @param type 0 OMGID，否则为其它类型ID
     * @return 存储原文内容
     */
    protected abstract String readStoredId(int type);

    /**
     * 直接将编码后的内容写入到存储当中
     * @param omgIdEntityRaw  待写入的编码内容
     */
    protected abstract void writeStoredId(String omgIdEntityRaw);

    /**
     * 决定是否存储权限允许进行读取，该函数不应该抛出任何异常
     * @return 如果允许读取数据则返回true，否则返回false
     */
    protected abstract boolean canRead();

    /**
     * 决定是否存储权限允许进行写入，该函数不应该抛出任何异常
     * @return 是否允许写入
     */
    protected abstract boolean canWrite();

    /**
     * 读取最后一次请求时间戳的raw值，默认返回空字符串
     * @return 编码后的时间戳
     */
    protected String readLastRequestRaw() {
        // Stores that keep no timestamp inherit this, so readLastRequestTime then decodes an empty
        // value.
        return "";
    }

    /**
     * 更新最后一次请求的时间戳
     * @param raw raw数据
     */
    protected void writeLastRequestRaw(String raw) {
    }

    // endregion low level api

    // region functional

    /**
     * 加密存储
     * @param rawIdData 原始待存数据
     * @return 加密后的raw数据
     */
    protected String encrypt(String rawIdData) {
        // Every ID entity and timestamp passes through here before it reaches a subclass. An
        // override must stay the inverse of decrypt, or stored data stops parsing.
        return CommonUtils.encodeBase64(rawIdData);
    }

    /**
     * 解密编码数据
     * @param encodedIdData 编码后的数据
     * @return 解码后的数据
     */
    protected String decrypt(String encodedIdData) {
        return CommonUtils.decodeBase64(encodedIdData);
    }

    /**
     * 解析存储类型描述文字
     * @param type 类型标识
     * @return 类型文字描述
     */
    public static String describeType(int type) {
        // Only feeds log and error text; an unknown value yields, e.g., "unknown type 7" instead
        // of failing.
        switch (type) {
            case STORE_TYPE_PREF:
                return "preference";
            case STORE_TYPE_SETTINGS:
                return "setting";
            case STORE_TYPE_SDCARD:
                return "sdcard";
            case STORE_TYPE_SDCARD_PRIVATE:
                return "sdcard private";
            default:
                return "unknown type " + type;
        }
    }

    /**
     * ID kinds passed as the type argument of the read methods; only MID_TYPE_OMG is compared
     * against directly.
     */
    static final int MID_TYPE_OMG   = 0;
    static final int MID_TYPE_OTHER = 1;

    /**
     * These values are also the keys of OmgIdManager's store map and its loop indices 0 to 3, so
     * they must stay contiguous from 0.
     */
    static final int STORE_TYPE_PREF            = 0;
    static final int STORE_TYPE_SETTINGS        = 1;
    static final int STORE_TYPE_SDCARD          = 2;
    static final int STORE_TYPE_SDCARD_PRIVATE = 3;

    /**
     * 读取存储当中存放的omgid，如果有问题就返回null，否则返回解码后的内容
     * @param type 0 OMGID
     * @return omgId的实体内容，如果有问题则返回null
     */
    private String readId(int type) {
        try {
            if (canRead()) {
                final String raw = readStoredId(type);
                // A null or empty raw value counts as nothing stored and returns null without
                // calling decrypt. So null means either an empty store or a failed read.
                if (TextUtils.isEmpty(raw)) {
                    return null; // yes, nothing there
                }

                return decrypt(raw);
            } else {
                // A denied read is logged only at debug level and is not reported through onError,
                // unlike an exception.
                Logger2.debug("no permission readmid " + idLabel(type) + " from " + describeType(getType()));
            }
        } catch (final Exception e) {
            String typeName = describeType(getType());
            String readLabel = ((type == AbstractIdStore.MID_TYPE_OMG) ? "read omgid" : "read omgbizid");
            Logger2.warnWithError(readLabel + " from " + typeName, e);
            final OmgIdException error =
                new OmgIdException(813, readLabel + " from " + typeName + " exception "
                                                                        + e.toString());
            error.setSourceError(e);
            OmgidManager.getInstance().onError(error);
        }
        return null;
    }

    /**
     * 编码后写入存储文件当中的omgId实体
     * @param omgIdEntity omgId实体
     */
    private void writeId(String omgIdEntity) {
        try {
            if (canWrite()) {
                // Encoded here, so subclasses only ever receive the encrypted form.
                writeStoredId(encrypt(omgIdEntity));
            } else {
                Logger2.debug("no permission writeMid to " + describeType(getType()));
            }
        } catch (final Exception e) {
            String typeName = describeType(getType());
            Logger2.warnWithError("writeMid  to " + typeName, e);
            final OmgIdException error =
                new OmgIdException(813, "writeMid  to " + typeName + " exception " + e.toString());
            error.setSourceError(e);
            OmgidManager.getInstance().onError(error);
        }
    }

    /**
     * Runs once through keyOmgId's static initializer.
     */
    private static String decodeKeyOmgId() {
        return CommonUtils.decodeBase64("4kU5z1V96TJUomD1vOU9lgj9Tw==");
    }

    /**
     * Runs during class initialization, so OmgidManager.getAppId() must already return the
     * intended value when this class is first used.
     */
    private static String decodeKeyOtherId() {
        return CommonUtils.decodeBase64("4kU51lpn/yhGrnX5oOksmQnkX/4Q") + "_" + OmgidManager.getAppId();
    }

    // endregion functional
}
