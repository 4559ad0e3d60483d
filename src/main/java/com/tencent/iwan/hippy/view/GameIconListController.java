/*
 * Registers the GameIconList view with Hippy and passes its "data" prop string to the view,
 * skipping empty strings.
 */
package com.tencent.iwan.hippy.view;

import android.content.Context;
import android.view.View;

import com.tencent.iwan.hippy.view.wrapper.GameIconList;
import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.uimanager.HippyViewController;

import java.io.IOException;

@HippyController(name = "GameIconList")
public final class GameIconListController extends HippyViewController<GameIconList> {

    @Override
    protected View createViewImpl(Context context) {
        return new GameIconList(context, null, 0, 6, null);
    }

    @HippyControllerProps(name = "data", defaultType = "string", defaultString = "")
    public final void setData(GameIconList gameIconList, String data) throws IOException {
        boolean isEmpty = (data == null || data.length() == 0);
        // Empty data, including the default "", leaves the view's current content in place rather
        // than clearing it; an IOException from setData propagates to the caller.
        if (isEmpty) return;

        gameIconList.setData(data);
    }
}
