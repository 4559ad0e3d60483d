/*
 * Mutable holder for the data of one share, with plain setters and getters and no checks, so any
 * field stays null, zero or false until it is set. ShareLauncher reads the title, subtitle, single
 * title, content, tail, picture list and share URL to build the ShareContent it passes to the
 * share SDK. When the picture list is null or empty, it first copies imgURL into that list. The
 * Bitmap and share-type fields are transient, so any serialization that honors the modifier leaves
 * them out.
 */
package com.tencent.iwan.share.item;

import android.graphics.Bitmap;

import com.tencent.qqlive.share.ShareContent;

import java.util.ArrayList;

/**
 * 分享数据实体
 */
public final class ShareItem
{

    /**
     * 总时长
     */
    private long totalTime;

    /**
     * 视频id
     */
    private String vid;

    /**
     * 分享标题
     */
    private String title;

    /**
     * 分享副标题
     */
    private String subTitle;

    /**
     * Passed to ShareContent as the third constructor argument, between subTitle and content.
     */
    private String singleTitle;

    /**
     * 分享内容
     */
    private String content;

    /**
     * 分享内容尾巴
     */
    private String contentTail;

    /**
     * 分享图片
     */
    private String imgURL;

    /**
     * 分享URL
     */
    private String shareUrl;

    /**
     * 发布者
     */
    private String publisher;

    /**
     * 发布者图标
     */
    private String publisherIcon;

    /**
     * 分享缺省图
     */
    private int mDefaultDrawable;

    /**
     * 分享缺省图
     */
    private transient Bitmap mDefaultDrawableBitmap;

    /**
     * 分享显示的link
     */
    private String mDisplayUrl;

    /**
     * 微信小程序名称
     */
    private String mMiniProgramName;

    /**
     * 微信小程序跳转路径
     */
    private String mMiniProgramPath;

    /**
     * When this list is null or empty and imgURL is not empty, ShareLauncher.createShareContent
     * replaces it with a one-element list holding imgURL.
     */
    private ArrayList<String> mPictures;

    /**
     * Transient like the Bitmap field: serialization that honors the modifier drops it, and it
     * comes back null.
     */
    private transient ShareContent.ShareType mShareContentType;

    private boolean mIsWXVideoStyle;

    private boolean mNeedToastAfterShare;

    /**
     * 图片的宽高比
     */
    private float aspectRatio;

    // 分享的场景
    private String scen = "";

    public void setTotalTime(long totalTime)
    {
        this.totalTime = totalTime;
    }

    public void setVid(String vid)
    {
        this.vid = vid;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setSubTitle(String subTitle)
    {
        this.subTitle = subTitle;
    }

    public void setSingleTitle(String singleTitle)
    {
        this.singleTitle = singleTitle;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setContentTail(String contentTail)
    {
        this.contentTail = contentTail;
    }

    public void setImgURL(String imgURL)
    {
        this.imgURL = imgURL;
    }

    public void setShareUrl(String shareUrl)
    {
        this.shareUrl = shareUrl;
    }

    public void setPublisher(String publisher)
    {
        this.publisher = publisher;
    }

    public void setPublisherIcon(String publisherIcon)
    {
        this.publisherIcon = publisherIcon;
    }

    /**
     * Stored as given with no range check; 0 when never set. ShareLauncher does not read it.
     */
    public void setAspectRatio(float aspectRatio)
    {
        this.aspectRatio = aspectRatio;
    }

    public long getTotalTime()
    {
        return totalTime;
    }

    public String getVid()
    {
        return vid;
    }

    public String getTitle()
    {
        return title;
    }

    public String getSubTitle()
    {
        return subTitle;
    }

    public String getSingleTitle()
    {
        return singleTitle;
    }

    public String getContent()
    {
        return content;
    }

    public String getContentTail()
    {
        return contentTail;
    }

    public String getImgURL()
    {
        return imgURL;
    }

    public String getShareUrl()
    {
        return shareUrl;
    }

    public String getPublisher()
    {
        return publisher;
    }

    public String getPublisherIcon()
    {
        return publisherIcon;
    }

    public float getAspectRatio()
    {
        return aspectRatio;
    }

    /**
     * Starts as "" rather than null, so callers get a non-null value unless setScen(null) was
     * called.
     */
    public String getScen()
    {
        return scen;
    }

    public void setScen(String scen)
    {
        this.scen = scen;
    }

    public int getMDefaultDrawable()
    {
        return mDefaultDrawable;
    }

    /**
     * Plain int with no check; 0 when unset.
     */
    public void setMDefaultDrawable(int defaultDrawable)
    {
        mDefaultDrawable = defaultDrawable;
    }

    public Bitmap getMDefaultDrawableBitmap()
    {
        return mDefaultDrawableBitmap;
    }

    /**
     * Held only in memory; being transient, it is not carried through serialization that honors
     * the modifier.
     */
    public void setMDefaultDrawableBitmap(Bitmap defaultDrawableBitmap)
    {
        mDefaultDrawableBitmap = defaultDrawableBitmap;
    }

    public String getMDisplayUrl()
    {
        return mDisplayUrl;
    }

    public void setMDisplayUrl(String displayUrl)
    {
        mDisplayUrl = displayUrl;
    }

    public String getMMiniProgramName()
    {
        return mMiniProgramName;
    }

    public void setMMiniProgramName(String miniProgramName)
    {
        mMiniProgramName = miniProgramName;
    }

    public String getMMiniProgramPath()
    {
        return mMiniProgramPath;
    }

    public void setMMiniProgramPath(String miniProgramPath)
    {
        mMiniProgramPath = miniProgramPath;
    }

    /**
     * Returns the stored list itself, not a copy. createShareContent appends imgURL through this
     * getter, so the item is changed in place.
     */
    public ArrayList<String> getMPictures()
    {
        return mPictures;
    }

    /**
     * Keeps the caller's reference, so later changes to that list show up in the next share()
     * call.
     */
    public void setMPictures(ArrayList<String> pictures)
    {
        mPictures = pictures;
    }

    public ShareContent.ShareType getMShareContentType()
    {
        return mShareContentType;
    }

    public void setMShareContentType(ShareContent.ShareType shareContentType)
    {
        mShareContentType = shareContentType;
    }

    /**
     * False unless set. ShareLauncher does not read this flag or mNeedToastAfterShare.
     */
    public boolean getMIsWXVideoStyle()
    {
        return mIsWXVideoStyle;
    }

    public void setMIsWXVideoStyle(boolean wxVideoStyle)
    {
        this.mIsWXVideoStyle = wxVideoStyle;
    }

    public boolean getMNeedToastAfterShare()
    {
        return mNeedToastAfterShare;
    }

    public void setMNeedToastAfterShare(boolean needToastAfterShare)
    {
        this.mNeedToastAfterShare = needToastAfterShare;
    }
}
