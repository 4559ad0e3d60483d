/*
 * A closed set of share types. The private constructor means only five static instances exist,
 * each pairing a category with a subtype, so callers can compare them with ==. Category 0 holds
 * subtypes 105, 104, 106 and 102, and ShareLauncher binds SDK callbacks only for these. Category 1
 * holds the default type. Each Companion method forwards to the matching static factory, so both
 * paths return the same object.
 */
package com.tencent.iwan.share.item;

/**
 * 分享类型
 */
public final class ShareType
{

    /**
     * 分享的类型的分类
     */
    private final int category;

    /**
     * 基于分享类型的细分
     */
    private final int subtype;

    /**
     * Private, so no outside code can create a look-alike instance that would fail the identity
     * checks in ShareLauncher.
     */
    private ShareType(int category, int subtype)
    {
        this.category = category;
        this.subtype = subtype;
    }

    public int getCategory()
    {
        return this.category;
    }

    public int getSubtype()
    {
        return this.subtype;
    }

    public static final Companion Companion = new Companion();

    private static final ShareType TYPE_105 = new ShareType(0, 105);
    private static final ShareType TYPE_104 = new ShareType(0, 104);
    private static final ShareType TYPE_106 = new ShareType(0, 106);
    private static final ShareType TYPE_102 = new ShareType(0, 102);

    /**
     * Category 1 keeps this type out of the callback-binding step in ShareLauncher.share().
     */
    private static final ShareType TYPE_DEFAULT = new ShareType(1, 1);

    public static final class Companion
    {
        private Companion()
        {
        }

        public ShareType type105()
        {
            return ShareType.type105();
        }

        public ShareType type104()
        {
            return ShareType.type104();
        }

        public ShareType type106()
        {
            return ShareType.type106();
        }

        public ShareType type102()
        {
            return ShareType.type102();
        }

        public ShareType typeDefault()
        {
            return ShareType.typeDefault();
        }
    }

    public static ShareType type105()
    {
        return TYPE_105;
    }

    public static ShareType type104()
    {
        return TYPE_104;
    }

    public static ShareType type106()
    {
        return TYPE_106;
    }

    public static ShareType type102()
    {
        return TYPE_102;
    }

    public static ShareType typeDefault()
    {
        return TYPE_DEFAULT;
    }

}
