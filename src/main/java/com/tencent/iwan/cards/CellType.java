package com.tencent.iwan.cards;

public final class CellType {
    public static final CellType INSTANCE = new CellType();
    private static int headerType;
    private static int userInfoType;
    private static int receivedGiftType;
    private static int gameDownloadType;

    private CellType() {
    }

    public final int getHeaderType() {
        return headerType;
    }

    public final int getUserInfoType() {
        return userInfoType;
    }

    public final int getReceivedGiftType() {
        return receivedGiftType;
    }

    public final int getGameDownloadType() {
        return gameDownloadType;
    }

    static {
        // Results: userInfoType 0, receivedGiftType 2, gameDownloadType 3, and headerType ends at
        // 4; 1 goes unused. Each cell's getItemType returns one of these, so they must
        // stay distinct.
        int i = headerType;
        int i1 = headerType = i + 1;
        userInfoType = i;
        int i2 = i1 + 1;
        headerType = i2;
        int i3 = i2 + 1;
        headerType = i3;
        receivedGiftType = i2;
        headerType = i3 + 1;
        gameDownloadType = i3;
    }
}
