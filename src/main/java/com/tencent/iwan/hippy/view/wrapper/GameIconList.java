/*
 * Shows a horizontally snapping, endless carousel of game icons built from an encoded page
 * response. setData decodes the string, takes the blocks from the second section of the first
 * module, and rebuilds the adapter, snap helper and page listener. Selecting a page sends a Hippy
 * "onSelect" event carrying the block index. currentPage and currentModule are static, so every
 * instance shares them, and a newly constructed list rebuilds from the last loaded module and
 * scrolls back to the last selected page.
 */
package com.tencent.iwan.hippy.view.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.iwan.basicapi.adapter.RecyclerItemClickCallback;
import com.tencent.iwan.basicapi.device.ViewExtKt;
import com.tencent.iwan.basicapi.device.codec.BytesEncoder;
import com.tencent.iwan.basiccomponent.ui.list.decoration.RecyclerViewGapDecoration;
import com.tencent.iwan.basiccomponent.ui.list.page.PageRecyclerView;
import com.tencent.iwan.cell.adapter.RVBaseViewHolder;
import com.tencent.iwan.hippy.databinding.ItemGameIconBinding;
import com.tencent.iwan.log.IWanLog;
import com.tencent.mtt.hippy.uimanager.HippyViewBase;
import com.tencent.mtt.hippy.uimanager.HippyViewEvent;
import com.tencent.mtt.hippy.uimanager.NativeGestureDispatcher;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import trpc.iwan.iwan_game_details.GameBaseInfo;
import trpc.iwan.iwan_game_details.GameInfo;
import trpc.iwan_app.common.Block;
import trpc.iwan_app.common.BlockList;
import trpc.iwan_app.common.GameDetail;
import trpc.iwan_app.common.Module;
import trpc.iwan_app.common.PageResponse;
import trpc.iwan_app.common.Section;

public final class GameIconList extends PageRecyclerView implements HippyViewBase {
    public static final Companion Companion;
    private final LinearLayoutManager linearLayoutManager;
    /**
     * Shared across instances; each setupAdapter scrolls back to this page, and each page
     * selection overwrites it.
     */
    private static int currentPage;
    /**
     * Shared across instances; it is also read when binding items to attach the module's report
     * parameters.
     */
    private static Module currentModule;
    private NativeGestureDispatcher gestureDispatcher;
    private List<Block> blocks;
    private String data;
    /**
     * At 0.57, this one value sets the item view scale, the neighbor scale and the focus scale.
     */
    private final float pageScale;
    private final String eventName;
    /**
     * 22dp converted to pixels; it is used as the decoration gap, the horizontal start offset and
     * part of the snap offset.
     */
    private final float itemGap;

    /**
     * Static accessor so SnapScrollListener can pass this list's layout manager to the snap
     * calculation.
     */
    public static final LinearLayoutManager getLinearLayoutManager(GameIconList list) {
        return list.linearLayoutManager;
    }

    private final void loadBlocks() throws IOException {
        // This decode sits outside the try below, so a malformed string throws IOException out
        // through setData.
        PageResponse pageResponse = PageResponse.ADAPTER.decode(BytesEncoder.decode(data));
        if (pageResponse != null) {
            try {
                // An empty modules list throws here and is caught, leaving both currentModule and
                // blocks unchanged.
                currentModule = pageResponse.modules.get(0);
                List<Block> loaded = null;
                if (currentModule != null) {
                    List<Section> list = currentModule.sections;
                    if (list != null) {
                        // Needs at least two sections; with only one, the get throws and is caught
                        // after currentModule was already replaced, so blocks keeps its old value.
                        Section section = list.get(1);
                        if (section != null) {
                            BlockList blockList = section.block_list;
                            if (blockList != null) {
                                loaded = blockList.blocks;
                            }
                        }
                    }
                }
                // Null whenever any level on the path is missing, which makes setupAdapter return
                // early.
                blocks = loaded;
            }
            catch (Exception exception) {
                IWanLog.logThrowable(exception);
            }
        }
    }

    private final void setupAdapter() {
        // A null or empty list stops here: scrollToPage below calls onPageSelected at once, which
        // divides by the block count.
        if (this.blocks == null || this.blocks.isEmpty()) {
            return;
        }
        // The layout manager is set in the constructor, so on every run this drops the scroll and
        // fling listeners attached by a previous setup before new ones are added.
        if (this.getLayoutManager() != null) {
            this.clearOnScrollListeners();
            this.setOnFlingListener(null);
        }
        List<Block> list = this.blocks;
        SnapPageAdapter snapPageAdapter = new SnapPageAdapter(list);
        this.setAdapter(snapPageAdapter);
        snapPageAdapter.notifyDataSetChanged();
        snapPageAdapter.setScale(this.pageScale);
        GiftPageRecyclerHelper giftPageRecyclerHelper = new GiftPageRecyclerHelper(this);
        giftPageRecyclerHelper.setNeighborScale(this.pageScale);
        // Pages are 70dp wide; this width feeds both the offset and the snap-offset math below.
        float pageWidth = ViewExtKt.dpToPx(this, 70.0f);
        giftPageRecyclerHelper.setPageWidth(pageWidth);
        giftPageRecyclerHelper.setFocusScale(this.pageScale);
        float startOffset = -this.itemGap;
        float shrunkWidth = pageWidth * (1.0f - giftPageRecyclerHelper.getFocusScale());
        // At density 1, with focus scale 0.57: 70 × 0.43 = 30.1, halved gives 15.05, and -22 +
        // 15.05 = -6.95 pixels.
        giftPageRecyclerHelper.setOffsetX(startOffset + shrunkWidth / 2.0f);
        // At density 1 this is 22 + 35 - 1 = 56, truncated to int.
        giftPageRecyclerHelper.getSnapHelper().setSnapOffset((int)(this.itemGap + giftPageRecyclerHelper.getPageWidth() / 2.0f - 1.0f));
        giftPageRecyclerHelper.setOffsetY(ViewExtKt.dpToPx(this, 4.0f));
        // Tapping an icon smooth-scrolls it to the snap position rather than selecting it
        // directly.
        snapPageAdapter.setClickListener(new SnapScrollListener(giftPageRecyclerHelper, this));
        this.setOnPageChangeListener(new PageRecyclerView.OnPageChangeListener(){

            @Override
            public void onPageSelected(int position) {
                QAPMActionInstrumentation.onPageSelectedEnter(position, this);
                // Stores the raw adapter position, not the block index, so the next setup restores
                // the same spot in the endless range.
                currentPage = position;
                List<Block> currentBlocks = GameIconList.this.blocks;
                // Maps the endless position onto a block, for example position 7 with 3 blocks
                // gives index 1, which is sent as the event payload.
                int index = position % currentBlocks.size();
                linearLayoutManager.findViewByPosition(position);
                GameIconList.this.sendEvent(GameIconList.this, eventName, index);
                QAPMActionInstrumentation.onPageSelectedExit();
            }
        });
        // Restores the last selected page using the shared static, measured with the same item gap
        // used above.
        giftPageRecyclerHelper.scrollToPage(currentPage, this.itemGap);
    }

    private final void sendEvent(View view, String eventName, int index) {
        // The block index is sent as the event's parameter object.
        new HippyViewEvent(eventName).send(view, index);
    }

    public final String getData() {
        return this.data;
    }

    /**
     * Null or empty data is stored but triggers no reload, so the current adapter and blocks stay
     * in place.
     */
    public final void setData(String data) throws IOException {
        this.data = data;
        boolean isEmpty = data == null || data.length() == 0;
        if (!isEmpty) {
            this.loadBlocks();
            this.setupAdapter();
        }
    }

    @Override
    public NativeGestureDispatcher getGestureDispatcher() {
        return this.gestureDispatcher;
    }

    @Override
    public void setGestureDispatcher(NativeGestureDispatcher nativeGestureDispatcher) {
        this.gestureDispatcher = nativeGestureDispatcher;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean handled = super.onTouchEvent(motionEvent);
        NativeGestureDispatcher nativeGestureDispatcher = this.gestureDispatcher;
        boolean dispatched = false;
        if (nativeGestureDispatcher != null) {
            dispatched = nativeGestureDispatcher.handleTouchEvent(motionEvent);
        }
        // Both results are computed before combining, so the Hippy dispatcher sees every event the
        // list receives.
        return handled | dispatched;
    }

    public GameIconList(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // Orientation 0 is horizontal and the layout is not reversed.
        this.linearLayoutManager = new LinearLayoutManager(context, 0, false);
        this.pageScale = 0.57f;
        this.eventName = "onSelect";
        this.itemGap = ViewExtKt.dpToPx(this, 22.0f);
        // Disabling clipping lets items moved by the X and Y offsets or the scaling draw outside
        // their slots and into the padding.
        this.setClipChildren(false);
        this.setClipToPadding(false);
        this.setPadding(0, (int)ViewExtKt.dpToPx(this, 4.5f), 0, 0);
        this.setLayoutManager(this.linearLayoutManager);
        RecyclerViewGapDecoration recyclerViewGapDecoration = new RecyclerViewGapDecoration();
        recyclerViewGapDecoration.setGap((int)this.itemGap);
        this.addItemDecoration(recyclerViewGapDecoration);
        // Reuse the module loaded by an earlier instance, if any.
        Module module = currentModule;
        if (module != null) {
            List<Block> list = null;
            List<Section> sections = module.sections;
            // Unlike loadBlocks, this checks for a second section first, so a short module yields
            // null blocks and setupAdapter returns without building anything.
            if (sections != null && sections.size() > 1) {
                Section section = sections.get(1);
                if (section != null) {
                    BlockList blockList = section.block_list;
                    if (blockList != null) {
                        list = blockList.blocks;
                    }
                }
            }
            this.blocks = list;
            this.setupAdapter();
        }
    }

    // Default-arguments constructor: bit 2 defaults attributeSet to null, bit 4 defaults defStyle to 0.
    public GameIconList(Context context, AttributeSet attributeSet, int defStyle, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyle);
    }

    public GameIconList(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only defStyle to 0 and keeps the given attributeSet.
        this(context, attributeSet, 0, 4, null);
    }

    static {
        Companion = new Companion(null);
    }

    /**
     * Holds no members; it only exists as the static Companion instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Adapter over a fixed block list that wraps positions onto blocks and shows each block's
     * decoded game icon. It applies one uniform scale to every bound item.
     */
    public final class SnapPageAdapter
    extends RecyclerView.Adapter<RVBaseViewHolder<ItemGameIconBinding>> {
        private RecyclerItemClickCallback clickListener;
        /**
         * Fixed at construction; a later load builds a new adapter instead of updating this list.
         */
        private List<Block> blocks;
        private float scale;

        public final RecyclerItemClickCallback getClickListener() {
            return this.clickListener;
        }

        public final void setClickListener(RecyclerItemClickCallback recyclerItemClickCallback) {
            this.clickListener = recyclerItemClickCallback;
        }

        public final void setScale(float scale) {
            this.scale = scale;
        }

        @Override
        public RVBaseViewHolder<ItemGameIconBinding> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            ItemGameIconBinding itemGameIconBinding = ItemGameIconBinding.inflate(ViewExtKt.getInflater(viewGroup), viewGroup, false);
            return new RVBaseViewHolder<ItemGameIconBinding>(itemGameIconBinding);
        }

        // Effectively endless, so positions wrap around the blocks.
        @Override
        public int getItemCount() {
            // Returning 0 for a null or empty list means onBindViewHolder is never called, so its
            // modulo never divides by zero.
            if (this.blocks == null || this.blocks.isEmpty()) {
                return 0;
            }
            return Integer.MAX_VALUE;
        }

        private void onItemViewClick(RVBaseViewHolder<ItemGameIconBinding> holder, int index, View view) {
            RecyclerItemClickCallback recyclerItemClickCallback = this.getClickListener();
            if (recyclerItemClickCallback != null) {
                View itemView = holder.itemView;
                recyclerItemClickCallback.onItemClick(holder, index, itemView);
            }
            com.tencent.qqlive.module.videoreport.n.b.a().z(view);
        }

        @Override
        public void onBindViewHolder(RVBaseViewHolder<ItemGameIconBinding> holder, int position) {
            // The scale is reset on every bind, so a recycled view starts from the base scale
            // regardless of how it was last shown.
            holder.itemView.setScaleY(this.scale);
            holder.itemView.setScaleX(this.scale);
            try {
                // The same wrap as in page selection: position 7 with 3 blocks binds block 1.
                int index = position % this.blocks.size();
                Block block = this.blocks.get(index);
                // Decodes the block's payload bytes as a GameDetail; any failure here or below is
                // printed and skips the rest of this binding.
                GameDetail gameDetail = GameDetail.ADAPTER.decode(block.data.value);
                SimpleDraweeView simpleDraweeView = holder.getBinding().gameIcon;
                String icon = null;
                if (gameDetail != null) {
                    GameInfo gameInfo = gameDetail.game_info;
                    if (gameInfo != null) {
                        GameBaseInfo gameBaseInfo = gameInfo.game_base_info;
                        if (gameBaseInfo != null) {
                            icon = gameBaseInfo.icon;
                        }
                    }
                }
                // Null when any level of the detail is missing.
                simpleDraweeView.setImageURI(icon);
                // The click passes the block index, not the adapter position, to the callback.
                holder.itemView.setOnClickListener(view -> onItemViewClick(holder, index, view));
                com.tencent.qqlive.module.videoreport.VideoReport.setElementId(holder.itemView, "game");
                com.tencent.qqlive.module.videoreport.VideoReport.setElementParams(holder.itemView, block.report_dict);
                View itemView = holder.itemView;
                Module module = currentModule;
                Map map = null;
                if (module != null) {
                    map = module.report_dict;
                }
                com.tencent.qqlive.module.videoreport.VideoReport.setElementParams(itemView, map);
                com.tencent.qqlive.module.videoreport.VideoReport.setElementExposePolicy(holder.itemView, com.tencent.qqlive.module.videoreport.policy.ElementExposePolicy.REPORT_ALL);
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            com.tencent.qqlive.module.videoreport.n.b.a().r(holder, position, this.getItemId(position));
        }

        public SnapPageAdapter(List<Block> blocks) {
            this.blocks = blocks;
            this.scale = 1.0f;
        }
    }
}
