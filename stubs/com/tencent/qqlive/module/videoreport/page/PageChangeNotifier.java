// Stand-in for the DT reporting SDK's page-change notifier (Tencent "DT" videoreport, not served):
// keeps the listeners; without the SDK's page tracking no page change is detected, so none is told.
package com.tencent.qqlive.module.videoreport.page;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class PageChangeNotifier {
    private static final PageChangeNotifier INSTANCE = new PageChangeNotifier();

    private final List<PageChangeListener> listeners = new CopyOnWriteArrayList<>();

    public interface PageChangeListener {
        void onPageIn(PageNode changedNode, Set<PageNode> selfAndChildNodes, int type);

        void onPageOut(PageNode changedNode, Set<PageNode> selfAndChildNodes, boolean isBySelf);

        void onPageUpdate(PageNode node, int type);
    }

    public static PageChangeNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(PageChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PageChangeListener listener) {
        listeners.remove(listener);
    }
}
