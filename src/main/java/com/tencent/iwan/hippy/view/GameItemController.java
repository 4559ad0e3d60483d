/*
 * Creates HippyGameItem views for Hippy and maps three props onto them. "data" is an encoded
 * string that BytesEncoder turns into bytes, which are then parsed as a GameDetail and handed to
 * the view. "position" is passed straight through. "element-report-params" becomes the VideoReport
 * element id and params. Both createViewImpl overloads build the view the same way, so initial
 * props reach it only through these setters.
 */
package com.tencent.iwan.hippy.view;

import android.content.Context;

import com.tencent.iwan.basicapi.device.codec.BytesEncoder;
import com.tencent.iwan.hippy.util.HippyMapKt;
import com.tencent.iwan.hippy.view.wrapper.HippyGameItem;
import com.tencent.iwan.log.IWanLog;
import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.common.HippyArray;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.mtt.hippy.uimanager.HippyViewController;
import com.tencent.qqlive.module.videoreport.VideoReport;

import java.util.Map;

import trpc.iwan_app.common.GameDetail;

@HippyController(name = "GameItem")
public final class GameItemController extends HippyViewController<HippyGameItem> {

    @Override
    public void dispatchFunction(HippyGameItem view, String functionName, HippyArray dispatchParams, Promise promise) {
        // Only delegates to the base class, so this controller adds no functions of its own.
        super.dispatchFunction(view, functionName, dispatchParams, promise);
    }

    @Override
    protected HippyGameItem createViewImpl(Context context) {
        return new HippyGameItem(context);
    }

    @Override
    protected HippyGameItem createViewImpl(Context context, HippyMap iniProps) {
        // iniProps is ignored; the view gets its values later through the prop setters.
        return new HippyGameItem(context);
    }

    @HippyControllerProps(name = "data", defaultType = "string", defaultString = "")
    public final void setData(HippyGameItem hippyGameItem, String dataStr) {
        boolean isEmpty = (dataStr == null || dataStr.length() == 0);
        // An empty string only logs; the view keeps whatever game detail it already had.
        if (isEmpty) {
            IWanLog.info("GameItemController", "game data null");
        }
        else {
            try {
                // Decoding runs in two steps, string to bytes and bytes to GameDetail; a failure
                // at either step is caught and printed, and the view keeps its previous detail.
                byte[] bytes = BytesEncoder.decode(dataStr);
                GameDetail gameDetail = GameDetail.ADAPTER.decode(bytes);
                hippyGameItem.setGameDetail(gameDetail);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @HippyControllerProps(name = "position", defaultType = "number")
    public final void setPosition(HippyGameItem hippyGameItem, int position) {
        // The number is forwarded unchanged; no range is checked here.
        hippyGameItem.setPosition(position);
    }

    /**
     * The whole map, "eid" included, goes to setElementParams. If "eid" is missing, String.valueOf turns it
     * into the four-letter id "null" rather than an empty id.
     */
    @HippyControllerProps(name = "element-report-params", defaultType = "map")
    public final void setReportParams(HippyGameItem hippyGameItem, HippyMap reportParams) {
        // A null map leaves the element's earlier id and params untouched.
        if (reportParams == null) return;

        Map<String, Object> reportParamsMap = HippyMapKt.toMap(reportParams);
        Object eid = reportParamsMap.get("eid");
        VideoReport.setElementId(hippyGameItem, String.valueOf(eid));
        VideoReport.setElementParams(hippyGameItem, reportParamsMap);
    }
}
