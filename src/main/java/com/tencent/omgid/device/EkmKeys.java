/*
 * Derives two RC4 keys once and hands them out through one shared instance. The constructor
 * restores the built-in seed with CommonUtils.xorBytes, then uses that seed as the RC4 key to
 * encrypt two combined key-part pairs, storing the results as the secondary and primary keys. The
 * instance lives in SingletonHolder's static field, so the derivation runs when that holder class
 * is first initialized, which getInstance triggers. A failure is logged and reported as error 818
 * instead of being thrown, and any key not yet set stays null.
 */
package com.tencent.omgid.device;

import com.tencent.omgid.OmgidManager;
import com.tencent.omgid.crypto.Rc4Crypto;
import com.tencent.omgid.env.CheckResult;
import com.tencent.omgid.error.OmgIdException;
import com.tencent.omgid.request.ErrorReportRequest;
import com.tencent.omgid.request.UploadExecutor;

/**
 * 持有经RC4派生的一级密钥和二级密钥
 */
public class EkmKeys {
    /**
     * 内置的密钥种子，使用前需异或还原
     */
    private static final byte[] encodedSeed =  {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00};

    /**
     * Both keys stay null until their derivation succeeds, so either getter may return null after
     * a failed construction.
     */
    private byte[] secondaryKey = null;
    private byte[] primaryKey = null;


    /**
     * 由密钥种子生成一级密钥
     * 
     * @param keyForEnCryKey 还原后的密钥种子
     */
    private void derivePrimaryKey(byte[] keyForEnCryKey) {
        primaryKey = Rc4Crypto.encryptWithKey(CommonUtils.concatAndMask(KeyConstants.keyPartA, KeyConstants.keyPartB),
                keyForEnCryKey);
    }

    public static EkmKeys getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 生成二级密钥
     * 
     * @param keyForEnCryKey 还原后的密钥种子
     */
    private void deriveSecondaryKey(byte[] keyForEnCryKey) {
        secondaryKey = Rc4Crypto.encryptWithKey(CommonUtils.concatAndMask(Keys.keyBytes,Keys.altKeyBytes),
                keyForEnCryKey);
    }


    /**
     * 获得二级密钥
     * 
     * @return 二级密钥
     */
    public byte[] getSecondaryKey() {
        return secondaryKey;

    }

    /**
     * 获得一级密钥
     * 
     * @return 一级密钥
     */
    public byte[] getPrimaryKey() {
        return primaryKey;

    }

    /**
     * 将内置密钥种子异或还原后，生成二级密钥secondaryKey和一级密钥primaryKey
     * <p>
     * 失败时上报错误
     */
    EkmKeys() {
        try {
            byte[] pKeyForEnCryKey = CommonUtils.xorBytes(encodedSeed);
            // The secondary key is derived first, so if the primary step throws, only the
            // secondary key is set.
            deriveSecondaryKey(pKeyForEnCryKey);
            derivePrimaryKey(pKeyForEnCryKey);
        } catch (Exception e) {
            Logger2.error("ekm init", e);
            OmgIdException exception = new OmgIdException(818, "ekm init error " + e.toString());
            UploadExecutor.submit(new ErrorReportRequest(OmgidManager.getContext(),exception, CheckResult.FAILED));
        }
    }

}
