/*
 * Builds the "mine" tab as one vertical RecyclerView. Each section (gifts, downloads, about, menu)
 * is a RecyclerCell wrapping its own RVSimpleAdapter, appended to mainAdapter after a resizable
 * header placeholder and a profile cell. onCreate obtains the view models and requests menu items.
 * onLazyLoad registers LiveData observers on those view models, so it depends on onCreate having
 * run first. Observers rebuild or collapse sections as account, gift history, download list, count
 * and upgrade data arrive, while click handlers route to other pages, dialogs or login and then
 * report the click.
 */
package com.tencent.iwan.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.iwan.account.callback.LoginController;
import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.activity.SettingActivity;
import com.tencent.iwan.basicapi.device.DeviceUtils;
import com.tencent.iwan.basicapi.device.ViewExtKt;
import com.tencent.iwan.basiccomponent.fragment.BaseLayerFragment;
import com.tencent.iwan.bean.MenuItem;
import com.tencent.iwan.cell.adapter.RVBaseCell;
import com.tencent.iwan.cell.adapter.RVSimpleAdapter;
import com.tencent.iwan.cell.basecell.DividerCell;
import com.tencent.iwan.cell.basecell.RecyclerCell;
import com.tencent.iwan.cell.basecell.TitleCell;
import com.tencent.iwan.cell.basecell.ViewCell;
import com.tencent.iwan.config.defaults.BusinessConfigKeys;
import com.tencent.iwan.databinding.FragmentMineTabBinding;
import com.tencent.iwan.download.DownloadTask;
import com.tencent.iwan.framework.AppRouter;
import com.tencent.iwan.framework.dialog.RemindDialog;
import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.cards.CellType;
import com.tencent.iwan.cards.GameDownloadCell;
import com.tencent.iwan.cards.ReceivedGiftCell;
import com.tencent.iwan.cards.UserInfoCell;
import com.tencent.iwan.report.tracking.ReportHelper;
import com.tencent.iwan.share.ShareManager;
import com.tencent.iwan.upgrade.AppUpgradeInfo;
import com.tencent.iwan.upgrade.UpgradeManager;
import com.tencent.iwan.viewmodel.GiftViewModel;
import com.tencent.iwan.viewmodel.MineViewModel;
import com.tencent.qmethod.protection.device.DeviceInfo2;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.collect.ReportAgent;
import com.tencent.qqlive.module.videoreport.policy.ElementExposePolicy;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;
import com.tencent.qqlive.utils.NetworkUtils;
import com.tencent.uicomponent.download.DownloadMapper;
import com.tencent.uicomponent.download.ExperienceData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import trpc.iwan.gift_server.SendHistoryExt;
import trpc.iwan.gift_server.SendHistoryRsp;

public final class MineFragment extends BaseLayerFragment<FragmentMineTabBinding> {
    /**
     * Outer list adapter; every section is added to it as a single RecyclerCell, so the order of
     * add calls fixes the on-screen order.
     */
    private final RVSimpleAdapter mainAdapter = new RVSimpleAdapter(getLifecycle());
    /**
     * Gift section adapter; its title cell stays at position 0, and removeFrom(1) later drops
     * everything after it.
     */
    private final RVSimpleAdapter giftAdapter = new RVSimpleAdapter(getLifecycle());
    /**
     * Download section adapter, laid out like giftAdapter with downloadHeaderCell always at
     * position 0.
     */
    private final RVSimpleAdapter downloadAdapter = new RVSimpleAdapter(getLifecycle());

    private final UserInfoCell profileCell = new UserInfoCell();
    /**
     * The two gift rows are reused objects; bindGiftHistory rebinds their data and never creates
     * new ones.
     */
    private ReceivedGiftCell giftItemCell = new ReceivedGiftCell();
    private ReceivedGiftCell giftItemCell2 = new ReceivedGiftCell();
    private final TitleCell giftHeaderCell = new TitleCell("我的礼包");
    private final TitleCell downloadHeaderCell = new TitleCell("我的下载");
    /**
     * Created lazily by bindDownloads on first use and then kept, so later binds reuse the same
     * cell objects.
     */
    private GameDownloadCell firstDownloadCell;
    private GameDownloadCell secondDownloadCell;

    /**
     * Account controller shared by every login check, login prompt and runAfterLogin call in this
     * fragment.
     */
    private final LoginController accountService = LoginControllerLocator.getController();
    private MineViewModel mineViewModel;
    private GiftViewModel giftViewModel;

    /**
     * Top padding that is applied to a section title only while that section has rows below it.
     */
    private final int cellSpacing = (int) ViewExtKt.dpToPxSystem(15.5f);
    /**
     * Minimum height of the header placeholder; HeaderOverScrollListener never shrinks it below
     * this value.
     */
    private final int headerHeight = (int) ViewExtKt.dpIntToPxSystem(90);
    // Container cell that holds the configurable menu entries
    private final RecyclerCell spacerCell = new RecyclerCell();
    /**
     * Filled by bindMenuItems; spacerCell hosts it inside mainAdapter.
     */
    private final RVSimpleAdapter menuAdapter = new RVSimpleAdapter();

    public MineFragment() {
        // The gift rows hide their own dividers because each section ends with a separate
        // DividerCell instead.
        giftItemCell.setDividerVisible(false);
        giftItemCell2.setDividerVisible(false);
    }

    @Override
    public void onLazyLoad() {
        initGiftSection();
        initDownloadSection();
        initAboutSection();
        initMenuSection();

        // The field is copied to a local before the null check; the same pattern repeats for every
        // view model access below.
        MineViewModel mineVM = mineViewModel;
        if (mineVM != null) {
            LiveData<IVBLoginBaseAccountInfo> liveData = mineVM.getAccountLiveData();
            if (liveData != null) {
                // Observers use the fragment itself as lifecycle owner, so they stop delivering
                // once the fragment's lifecycle is destroyed.
                liveData.observe(this, this::onAccountUpdated);
            }
        }

        MineViewModel mineVM2 = mineViewModel;
        if (mineVM2 != null) {
            LiveData<List<MenuItem>> liveData2 = mineVM2.getMenuLiveData();
            if (liveData2 != null) {
                // The menu request started in onCreate delivers its result here.
                liveData2.observe(this, this::bindMenuItems);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // View models must be set here because onLazyLoad and onVisible read them and skip their
        // work when they are null.
        super.onCreate(savedInstanceState);
        mineViewModel = getViewModel(MineViewModel.class);
        giftViewModel = getViewModel(GiftViewModel.class);

        MineViewModel mineVM = mineViewModel;
        if (mineVM != null) {
            // Starts the menu fetch early; the list is turned into cells later by bindMenuItems.
            mineVM.loadMenuItems();
        }
    }

    @Override
    protected void initViews() {
        // Wires the settings icon, builds the header and profile rows, then registers the top-bar
        // report parameters on the same icon.
        getBinding().mineSetting.setOnClickListener(view -> onSettingClick(this, view));
        initMainList();
        reportTopBarExposure();
    }

    @Override
    public void onVisible() {
        // Runs on every time the tab becomes visible, not only the first time, so account and
        // download data are re-requested on each return to the tab.
        super.onVisible();
        refreshData();
        if (accountService.isLogin()) {
            GiftViewModel giftVM = giftViewModel;
            if (giftVM != null) {
                // Gift history is fetched only when logged in; the result arrives through the
                // history observer registered in initGiftSection.
                giftVM.fetchSendHistory(1, 2);
            }
        }
    }

    @Override
    public boolean useTitleBar() {
        // No title bar; the settings icon and header background come from the binding instead.
        return false;
    }

    @Override
    public FragmentMineTabBinding createViewBinding() {
        FragmentMineTabBinding inflate = FragmentMineTabBinding.inflate(getLayoutInflater());
        return inflate;
    }

    @Override
    public String getPageId() {
        return "iwan_game_personal_center";
    }

    /**
     * The first mainAdapter row is an empty FrameLayout sized to headerHeight. It reserves space
     * over mineBg, which setRoomHeader hands to the list, and the over-scroll listener resizes
     * that placeholder.
     */
    private void initMainList() {
        getBinding().mineRecycler.setAdapter(mainAdapter);
        getBinding().mineRecycler.setLayoutManager(new LinearLayoutManager(getHostActivity()));

        final FrameLayout frameLayout = new FrameLayout(getBinding().getRoot().getContext());
        ViewCell viewCell = new ViewCell(frameLayout, CellType.INSTANCE.getHeaderType());
        ViewGroup.LayoutParams layoutParams = viewCell.contentParams;
        layoutParams.height = headerHeight;
        frameLayout.setLayoutParams(layoutParams);
        mainAdapter.add(viewCell);

        getBinding().mineRecycler.setRoomHeader(getBinding().mineBg);
        getBinding().mineRecycler.setOverScrollChange(new HeaderOverScrollListener(frameLayout, this));

        profileCell.setClickListener(view -> onLoginClick(this, view));
        // The profile row starts with whatever account the controller holds now; onAccountUpdated
        // refreshes it later.
        profileCell.setData(accountService.getLoginAccountInfo());
        mainAdapter.add(profileCell);
    }

    /**
     * Only triggers the two refreshes; results come back through the account and download-list
     * LiveData observers registered in onLazyLoad.
     */
    private final void refreshData() {
        MineViewModel mineVM = mineViewModel;
        if (mineVM != null) {
            mineVM.refreshAccountInfo();
        }

        MineViewModel mineVM2 = mineViewModel;
        if (mineVM2 != null) {
            mineVM2.refreshDownloadList();
        }
    }

    /**
     * Called for every account emission. A logged-in user gets a fresh gift-history fetch, and a
     * logged-out user gets the gift section collapsed to its title at once by binding a null list.
     */
    private final void onAccountUpdated(IVBLoginBaseAccountInfo userInfo) {
        profileCell.setData(userInfo);
        profileCell.bindUserInfo();
        if (accountService.isLogin()) {
            GiftViewModel giftVM = giftViewModel;
            if (giftVM != null) {
                giftVM.fetchSendHistory(1, 2);
            }
        } else {
            bindGiftHistory(null);
        }
    }

    /**
     * Registers two observers. The count observer updates the title's right-hand text, and the
     * list observer rebuilds the rows through bindDownloads.
     */
    private final void initDownloadSection() {
        RecyclerCell recyclerCell = new RecyclerCell();
        recyclerCell.setData(downloadAdapter);
        mainAdapter.add(recyclerCell);

        // Both the title click and its reporter go to the full downloads page handling and report;
        // the reporter is a stateless singleton.
        downloadHeaderCell.setClickListener(view -> onDownloadClick(view));
        downloadHeaderCell.setReporter(DownloadsReportClick.INSTANCE);
        downloadAdapter.add(downloadHeaderCell);

        MineViewModel mineVM = mineViewModel;
        if (mineVM != null) {
            LiveData<Integer> liveData = mineVM.getCountLiveData();
            if (liveData != null) {
                liveData.observe(this, (Observer<? super Integer>) (Observer<Integer>) num -> onDownloadCountChanged(this, num));
            }
        }

        MineViewModel mineVM2 = mineViewModel;
        if (mineVM2 != null) {
            LiveData<List<DownloadTask>> liveData2 = mineVM2.getDownloadListLiveData();
            if (liveData2 != null) {
                liveData2.observe(this, list -> bindDownloads(list));
            }
        }
    }

    /**
     * A count of 3 gives "3" followed by the suffix, and 0 clears the text. A null count takes the
     * first branch because of the null check. The title cell is then re-notified so the new text
     * is drawn.
     */
    private static final void onDownloadCountChanged(MineFragment this$0, Integer count) {
        if (count == null || count.intValue() != 0) {
            this$0.downloadHeaderCell.setMoreText(count + "款游戏");
        } else {
            this$0.downloadHeaderCell.setMoreText("");
        }
        this$0.downloadAdapter.notifyCellChanged(this$0.downloadHeaderCell);
    }

    /**
     * The initial layout depends on login state at this moment. Logged in gives the title, two
     * placeholder gift rows and a 20 divider. Logged out gives only the title with reset padding.
     * The history observer then replaces this through onGiftHistoryChanged.
     */
    private void initGiftSection() {
        RecyclerCell recyclerCell = new RecyclerCell();
        recyclerCell.setData(giftAdapter);
        mainAdapter.add(recyclerCell);

        TitleCell titleCell = giftHeaderCell;
        ConstraintLayout root = getBinding().getRoot();
        // The 2.5 dp bottom padding matches the padding bindGiftHistory sets when rows are
        // present.
        titleCell.setPaddingBottom(ViewExtKt.dpToPx(root, 2.5f));
        giftHeaderCell.setClickListener(view -> onGiftClick(this, view));
        giftHeaderCell.setReporter(GiftsReportClick.INSTANCE);
        giftAdapter.add(giftHeaderCell);

        if (accountService.isLogin()) {
            giftAdapter.add(giftItemCell);
            giftAdapter.add(giftItemCell2);
            giftAdapter.add(DividerCell.factory.create(20.0f));
        } else {
            giftHeaderCell.resetPadding();
            giftAdapter.notifyCellChanged(giftHeaderCell);
        }

        GiftViewModel giftVM = giftViewModel;
        if (giftVM != null) {
            LiveData<SendHistoryRsp> liveData = giftVM.getHistoryLiveData();
            if (liveData != null) {
                liveData.observe(this, rsp -> onGiftHistoryChanged(this, rsp));
            }
        }
    }

    private static final void onGiftClick(MineFragment this$0, View view) {
        // runAfterLogin is handed the stateless OpenReceivedGiftsAction, so a logged-out tap goes
        // through login before the gifts page opens.
        this$0.accountService.runAfterLogin(OpenReceivedGiftsAction.INSTANCE);
        ReportAgent.getInstance().onViewClicked(view);
    }

    /**
     * total stays 0 when rsp or its num_total is null, which clears the title text. num_total of 5
     * shows "5" plus the suffix. The history list, or null when rsp is null, then goes to
     * bindGiftHistory.
     */
    private static final void onGiftHistoryChanged(MineFragment this$0, SendHistoryRsp rsp) {
        int total = 0;
        if (rsp != null) {
            Integer numTotal = rsp.num_total;
            if (numTotal != null) {
                total = numTotal;
            }
        }
        if (total == 0) {
            this$0.giftHeaderCell.setMoreText("");
        } else {
            this$0.giftHeaderCell.setMoreText(rsp.num_total + "个礼包");
        }
        this$0.bindGiftHistory(rsp != null ? rsp.history : null);
    }

    private static final void onSettingClick(MineFragment this$0, View it) {
        // Settings opens as a separate activity started from the host activity context.
        Intent intent = new Intent(this$0.getHostActivity(), SettingActivity.class);
        this$0.startActivity(intent);
        ReportAgent.getInstance().onViewClicked(it);
    }

    // Opens the feedback page with the current account and device info as query parameters
    private final void openFeedback() {
        // A missing account makes each account-derived value null, so the query is still built. In
        // clientInfo, brand, model and SDK level are joined by encoded spaces and followed by the
        // user id and a login label separated by slashes. Login type 0 selects one label and any
        // other value selects the other.
        IVBLoginBaseAccountInfo userInfo = accountService.getLoginAccountInfo();
        String url = new StringBuilder("nickname=")
                .append(Uri.encode(userInfo != null ? userInfo.getNickName() : null))
                .append("&avatar=")
                .append(Uri.encode(userInfo != null ? userInfo.getHeadImageUrl() : null))
                .append("&openid=")
                .append(Uri.encode(userInfo != null ? userInfo.getOpenId() : null))
            .append("&clientInfo=")
            .append(Uri.encode(DeviceUtils.getBrand()))
            .append("%20")
            .append(Uri.encode(DeviceInfo2.getModel()))
            .append("%20")
            .append(Build.VERSION.SDK_INT)
            .append("/userId:")
            .append(userInfo != null ? Long.valueOf(userInfo.getVideoUserId()) : null)
            .append('/')
            .append(accountService.getLoginType() == 0 ? "QQ" : "WX")
            .append("&os=android")
            .append("&netType=")
            .append(NetworkUtils.getNetworkType())
            .append("&osVersion=")
            .append(DeviceUtils.getOsVersion())
            .append("&clientVersion=")
            .append(DeviceUtils.getAppVersion())
            .toString();
        // When the fragment has no host activity, nothing is opened.
        FragmentActivity context = getHostActivity();
        if (context != null) {
            AppRouter.INSTANCE.openUrl(context, "https://support.qq.com/products/YOUR_PRODUCT_ID?" + url);
        }
    }

    private static final void onLoginClick(MineFragment this$0, View it) {
        // Logged-in users only get the click report; the login page opens only when no one is
        // logged in.
        if (!this$0.accountService.isLogin()) {
            LoginController iAccountService = this$0.accountService;
            iAccountService.startLoginPage();
        }
        ReportAgent.getInstance().onViewClicked(it);
    }

    /**
     * With at least one task, the whole cell list is rebuilt as the title, one or two download
     * rows and a 20 divider, then swapped in with setCells. For 3 tasks that gives title, rows for
     * tasks 0 and 1, and a divider; the third task is not shown. A null or empty list removes
     * every row after the title and resets its padding.
     */
    private final void bindDownloads(List<DownloadTask> gameList) {
        if ((gameList != null ? gameList.size() : 0) >= 1) {
            ArrayList<RVBaseCell<?, ?>> cellList = new ArrayList<>();
            cellList.add(downloadHeaderCell);

            GameDownloadCell downloadCell = firstDownloadCell;
            if (downloadCell == null) {
                downloadCell = createDownloadCell();
            }
            firstDownloadCell = downloadCell;
            if (downloadCell != null) {
                GameDownloadCell cellInfo = downloadCell;
                DownloadMapper downloadMapper = DownloadMapper.INSTANCE;
                DownloadTask downloadTask = gameList.get(0);
                // Each row's data is mapped from the task's header map, so whatever DownloadMapper
                // reads from those headers decides what the row shows.
                Map<String, String> map = downloadTask != null ? downloadTask.getHeaders() : null;
                ExperienceData fromMap = downloadMapper.fromMap(map);
                cellInfo.setData(fromMap);
                ExperienceData data = cellInfo.getData();
                if (data != null) {
                    // The index passed here (0, then 1 for the second row) becomes the click index
                    // in the row's report parameters.
                    data.setExtras(getDownloadReportParams(0));
                }
                ExperienceData data2 = cellInfo.getData();
                if (data2 != null) {
                    data2.setDescription(getPageId());
                }
                cellList.add(cellInfo);
            }

            if ((gameList != null ? gameList.size() : 0) >= 2) {
                GameDownloadCell downloadCell2 = secondDownloadCell;
                if (downloadCell2 == null) {
                    downloadCell2 = createDownloadCell();
                }
                secondDownloadCell = downloadCell2;
                if (downloadCell2 != null) {
                    GameDownloadCell cellInfo2 = downloadCell2;
                    DownloadMapper downloadMapper2 = DownloadMapper.INSTANCE;
                    DownloadTask downloadTask2 = gameList.get(1);
                    Map<String, String> map2 = downloadTask2 != null ? downloadTask2.getHeaders() : null;
                    ExperienceData fromMap2 = downloadMapper2.fromMap(map2);
                    cellInfo2.setData(fromMap2);
                    ExperienceData data3 = cellInfo2.getData();
                    if (data3 != null) {
                        data3.setExtras(getDownloadReportParams(1));
                    }
                    ExperienceData data4 = cellInfo2.getData();
                    if (data4 != null) {
                        data4.setDescription(getPageId());
                    }
                    cellList.add(cellInfo2);
                }
                downloadAdapter.notifyCellsChanged(downloadHeaderCell, secondDownloadCell);
            }

            // Padding is set only in this branch; the else branch resets it so a collapsed section
            // shows just the plain title.
            downloadHeaderCell.setPaddingTop(cellSpacing);
            TitleCell titleCell = downloadHeaderCell;
            ConstraintLayout root = getBinding().getRoot();
            titleCell.setPaddingBottom(ViewExtKt.dpToPx(root, 2.5f));
            cellList.add(DividerCell.factory.create(20.0f));
            downloadAdapter.setCells(cellList);
        } else {
            // Position 0 is the title cell, so this keeps it and removes the rest.
            downloadAdapter.removeFrom(1);
            downloadHeaderCell.resetPadding();
            downloadAdapter.notifyCellChanged(downloadHeaderCell);
        }
    }

    /**
     * Works like bindDownloads but always uses the two fixed gift cells. One entry yields title,
     * first row and divider, two or more entries add the second row, and any entries past index 1
     * are ignored. A null or empty list also clears the title's count text.
     */
    private final void bindGiftHistory(List<SendHistoryExt> gifts) {
        if ((gifts != null ? gifts.size() : 0) >= 1) {
            ArrayList<RVBaseCell<?, ?>> cellList = new ArrayList<>();
            cellList.add(giftHeaderCell);

            RVBaseCell<?, ?> firstGiftCell = giftItemCell;
            SendHistoryExt sendHistoryExt = null;
            ((ReceivedGiftCell) firstGiftCell).setData(gifts != null ? (SendHistoryExt) gifts.get(0) : null);
            cellList.add(giftItemCell);

            if ((gifts != null ? gifts.size() : 0) >= 2) {
                RVBaseCell<?, ?> secondGiftCell = giftItemCell2;
                if (gifts != null) {
                    sendHistoryExt = (SendHistoryExt) gifts.get(1);
                }
                ((ReceivedGiftCell) secondGiftCell).setData(sendHistoryExt);
                cellList.add(giftItemCell2);
            }

            giftHeaderCell.setPaddingTop(cellSpacing);
            TitleCell titleCell = giftHeaderCell;
            ConstraintLayout root = getBinding().getRoot();
            titleCell.setPaddingBottom(ViewExtKt.dpToPx(root, 2.5f));
            cellList.add(DividerCell.factory.create(20.0f));
            giftAdapter.setCells(cellList);
        } else {
            giftAdapter.removeFrom(1);
            giftHeaderCell.setMoreText("");
            giftHeaderCell.resetPadding();
            giftAdapter.notifyCellChanged(giftHeaderCell);
        }
    }

    /**
     * Holds three rows in its own adapter: a share row, the update-check row from addUpdateItem
     * and a feedback row. The update row is inserted between the other two by the call order.
     */
    private final void initAboutSection() {
        RecyclerCell recyclerCell = new RecyclerCell();
        RVSimpleAdapter aboutAdapter = new RVSimpleAdapter();
        recyclerCell.setData(aboutAdapter);
        mainAdapter.add(recyclerCell);

        TitleCell shareCell = new TitleCell("推荐给朋友");
        shareCell.setMoreText("一起来领游戏福利");
        shareCell.setClickListener(view -> onShareClick(this, view));
        // Reporter for the share row; when invoked with the view, it sends a "more" event carrying
        // the bottom-settings parameters.
        final class ReportMoreAction extends Lambda<Unit> implements Function1<View, Unit> {
            public final void reportMore(View it) {
                HashMap<String, Object> params = MineFragment.this.buildBottomSettingsParams();
                ReportHelper.INSTANCE.sendReport(it, "more", params);
            }

            @Override
            public Unit invoke(View view) {
                reportMore(view);
                return Unit.INSTANCE;
            }

            ReportMoreAction() {
                super(1);
            }
        }
        shareCell.setReporter(new ReportMoreAction());
        aboutAdapter.add(shareCell);

        addUpdateItem(aboutAdapter);

        TitleCell feedbackCell = new TitleCell("意见反馈");
        // Zero top padding, also used by the update row, so these rows sit directly under the one
        // above them.
        feedbackCell.setPaddingTop(0);
        feedbackCell.setMoreText("给产品提个建议吧");
        feedbackCell.setClickListener(view -> onFeedbackClick(this, view));
        // Reporter for the feedback row; it goes through reportWithParams rather than sendReport,
        // unlike the share and update reporters.
        final class FeedbackAction extends Lambda<Unit> implements Function1<View, Unit> {
            public final void reportFeedback(View it) {
                HashMap<String, Object> params = MineFragment.this.buildBottomSettingsParams();
                ReportHelper.INSTANCE.reportWithParams(it, "feedback", params);
            }

            @Override
            public Unit invoke(View view) {
                reportFeedback(view);
                return Unit.INSTANCE;
            }

            FeedbackAction() {
                super(1);
            }
        }
        feedbackCell.setReporter(new FeedbackAction());
        aboutAdapter.add(feedbackCell);
    }

    /**
     * Shared parameter map for the about rows; getBottomReportMap exposes it to UpdateCheckAction,
     * which adds a flag before reporting.
     */
    private final HashMap<String, Object> buildBottomSettingsParams() {
        return ReportHelper.buildParamsWithDefaults(ReportHelper.INSTANCE, "bottom_settings", "bottom_settings", "底部设置", 4, 0, 16, null);
    }

    /**
     * The menu container is added now, while the menu rows themselves are appended later by
     * bindMenuItems.
     */
    private final void initMenuSection() {
        spacerCell.setData(menuAdapter);
        mainAdapter.add(spacerCell);
    }

    /**
     * Items whose show flag is false are skipped, and a null list does nothing. New title cells
     * are appended to menuAdapter; rows already present are not removed.
     */
    private final void bindMenuItems(List<MenuItem> list) {
        if (list != null) {
            for (MenuItem menuItem : list) {
                if (!menuItem.getShow()) {
                    continue;
                }

                TitleCell item = new TitleCell(menuItem.getTitle());
                // Each lambda captures its own menuItem, so a click always acts on the item that
                // created the row.
                item.setClickListener(view -> onMenuItemClick(menuItem, this, view));
                menuAdapter.add(item);
            }
        }
    }

    /**
     * Type 1 opens the item's H5 URL, through runAfterLogin when the item needs login. Type 2
     * shows the remind dialog. Other types do nothing but report. A missing host activity also
     * skips opening, and the click is reported in every case.
     */
    private static final void onMenuItemClick(MenuItem menuItem, MineFragment this$0, View view) {
        int type = menuItem.getType();
        if (type != 1) {
            if (type == 2) {
                this$0.showRemindDialog(menuItem);
            }
        } else {
            FragmentActivity activity = this$0.getHostActivity();
            if (activity != null) {
                if (menuItem.getNeedLogin()) {
                    final class OpenUrlAction extends Lambda<Unit> implements Function0<Unit> {
                        @Override
                        public Unit invoke() {
                            openUrl();
                            return Unit.INSTANCE;
                        }

                        public final void openUrl() {
                            AppRouter.INSTANCE.openUrl(activity, menuItem.getH5url());
                        }

                        OpenUrlAction() {
                            super(0);
                        }
                    }
                    // The action holds the activity and item captured at click time, so the URL
                    // opens against that activity once login completes.
                    LoginControllerLocator.getController().runAfterLogin(new OpenUrlAction());
                } else {
                    AppRouter.INSTANCE.openUrl(activity, menuItem.getH5url());
                }
            }
        }
        ReportAgent.getInstance().onViewClicked(view);
    }

    /**
     * Builds a dialog from the item's title and content with a single positive button that only
     * dismisses it; passing null for the negative button leaves it without action.
     */
    private final void showRemindDialog(MenuItem item) {
        FragmentActivity fragment = getHostActivity();
        if (fragment != null) {
            RemindDialog.Builder builder = new RemindDialog.Builder(fragment);
            builder.setTitle(item.getTitle());
            builder.setMessage(item.getContent(), false);
            builder.setPositiveButton("我知道了", (dialog, which) -> dismissDialog(dialog, which));
            builder.setNegativeButton(null, null);
            builder.build().show();
        }
    }

    private static final void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private final void addUpdateItem(RVSimpleAdapter adapter) {
        // The title text shows the current version name, and the red dot starts from the stored
        // flag in aboutRedDotKv.
        final TitleCell cellUpdate = new TitleCell("检查更新");
        cellUpdate.setMoreText("版本" + AppContext.versionName);
        cellUpdate.setPaddingTop(0);
        cellUpdate.setClickListener(view -> onUpdateCheckClick(this, view));
        cellUpdate.setShowRedDot(BusinessConfigKeys.aboutRedDotKv.get());
        final class UpdateCheckAction extends Lambda<Unit> implements Function1<View, Unit> {
            public final void reportUpdate(View it) {
                HashMap<String, Object> param = MineFragment.getBottomReportMap(MineFragment.this);
                // The upgrade info can still be empty. In that case hasUpdate is null and
                // String.valueOf gives "null", so is_red_tips is "null", "true" or "false".
                AppUpgradeInfo information = (AppUpgradeInfo) UpgradeManager.instance.getInfoLiveData().getValue();
                Boolean hasUpdate = information != null ? Boolean.valueOf(information.hasNewVersion()) : null;
                param.put("is_red_tips", String.valueOf(hasUpdate));
                ReportHelper.INSTANCE.sendReport(it, "open_layer", param);
            }

            @Override
            public Unit invoke(View view) {
                reportUpdate(view);
                return Unit.INSTANCE;
            }

            UpdateCheckAction() {
                super(1);
            }
        }
        cellUpdate.setReporter(new UpdateCheckAction());
        adapter.add(cellUpdate);

        // Every upgrade-info emission hides the loading dialog started by onUpdateCheckClick and
        // re-reads the red-dot flag, then redraws only this cell.
        UpgradeManager.instance.getInfoLiveData().observe(this, upgradeInfo -> {
            dismissLoadingDialog();
            cellUpdate.setShowRedDot(BusinessConfigKeys.aboutRedDotKv.get());
            adapter.notifyCellChanged(cellUpdate);
        });
    }

    private static final void onUpdateCheckClick(MineFragment this$0, View view) {
        // The check runs first and the transparent loader stays up until the upgrade-info observer
        // in addUpdateItem dismisses it.
        UpgradeManager.instance.checkUpgradeAndShow(this$0.getHostActivity());
        this$0.showTransparentLoading(null);
        ReportAgent.getInstance().onViewClicked(view);
    }

    /**
     * The module index is fixed, and clickIndex is the row position (0 or 1) inside the download
     * section.
     */
    private final HashMap<String, Object> getDownloadReportParams(int clickIndex) {
        return ReportHelper.INSTANCE.buildParams("my_downloads", "my_downloads", "我的下载", 3, clickIndex);
    }

    /**
     * Attaches the top-bar module parameters to the settings icon, then sets its exposure policy
     * to REPORT_NONE so its appearance is not reported as an exposure.
     */
    private final void reportTopBarExposure() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("iwan_mod_id", "top_bar");
        params.put("iwan_mod_type", "top_bar");
        params.put("iwan_mod_title", "顶部模块");
        params.put("mod_idx", 0);

        ImageView imageView = getBinding().mineSetting;
        ReportHelper.INSTANCE.sendReport(imageView, "setting", params);
        VideoReport.setElementExposePolicy(getBinding().mineSetting, ElementExposePolicy.REPORT_NONE);
    }

    /**
     * Download rows hide their own divider and more text because the section title carries the
     * count and a DividerCell closes the section.
     */
    private GameDownloadCell createDownloadCell() {
        GameDownloadCell cell = new GameDownloadCell();
        cell.setDividerVisible(false);
        cell.setMoreVisible(false);
        return cell;
    }

    private static final void onDownloadClick(View view) {
        // Opening the downloads page needs no context or login check here.
        AppRouter.INSTANCE.openMyDownloads();
        ReportAgent.getInstance().onViewClicked(view);
    }

    private static final void onShareClick(MineFragment this$0, View it) {
        FragmentActivity context = this$0.getHostActivity();
        if (context != null) {
            // The share dialog is tagged with the "mineTab" source and opens only when a host
            // activity exists; the click is reported either way.
            ShareManager.INSTANCE.createDialog(context, "mineTab").show();
        }
        ReportAgent.getInstance().onViewClicked(it);
    }

    private static final void onFeedbackClick(MineFragment this$0, View view) {
        // Builds the feedback URL from the current account and device, then reports the click.
        this$0.openFeedback();
        ReportAgent.getInstance().onViewClicked(view);
    }

    /**
     * Static bridge to the private parameter builder, used by UpdateCheckAction.
     */
    public static final HashMap getBottomReportMap(MineFragment f) {
        return f.buildBottomSettingsParams();
    }

    /**
     * Static bridge to the private header height, used by HeaderOverScrollListener.
     */
    public static final int getHeaderHeight(MineFragment f) {
        return f.headerHeight;
    }

    /**
     * Over-scroll callback given to the recycler view; it holds the header placeholder and the
     * fragment so it can read headerHeight.
     */
    static final class HeaderOverScrollListener extends Lambda<Unit> implements Function1<Float, Unit> {
        final FrameLayout $layout;
        final MineFragment this$0;

        // Grows the header placeholder with the over-scroll distance, never below the header height
        public final void onOverScroll(float dx) {
            // Suppose headerHeight is 270 px and the layout is 300 px. dx of 40 gives 340, while
            // dx of -50 gives max(270, 250) = 270. The height grows from the current measured
            // height, so repeated callbacks accumulate.
            this.$layout.getLayoutParams().height = Math.max(MineFragment.getHeaderHeight(this.this$0), (int) (this.$layout.getHeight() + dx));
            this.$layout.requestLayout();
        }

        @Override
        public Unit invoke(Float value) {
            // The boxed Float from the callback is unboxed here.
            onOverScroll(value.floatValue());
            return Unit.INSTANCE;
        }

        HeaderOverScrollListener(FrameLayout frameLayout, MineFragment mineFragment) {
            super(1);
            this.$layout = frameLayout;
            this.this$0 = mineFragment;
        }
    }

    /**
     * Runs after login from the gift header and opens the My Gifts page.
     */
    static final class OpenReceivedGiftsAction extends Lambda<Unit> implements Function0<Unit> {
        /**
         * Stateless, so one shared instance serves every gift title click.
         */
        public static final OpenReceivedGiftsAction INSTANCE = new OpenReceivedGiftsAction();

        public final void openReceivedGifts() {
            AppRouter.INSTANCE.jumpReceivedGift();
        }

        @Override
        public Unit invoke() {
            openReceivedGifts();
            return Unit.INSTANCE;
        }

        OpenReceivedGiftsAction() {
            super(0);
        }
    }

    /**
     * Reporter for the gift title cell; it sends a "more_cont" event with module index 2, while
     * the download title uses index 3.
     */
    static final class GiftsReportClick extends Lambda<Unit> implements Function1<View, Unit> {
        public static final GiftsReportClick INSTANCE = new GiftsReportClick();

        public final void reportGiftsClick(View v) {
            ReportHelper.INSTANCE.reportAny(v, "more_cont", "my_gifts", "my_gifts", "我的礼包", 2);
        }

        @Override
        public Unit invoke(View view) {
            reportGiftsClick(view);
            return Unit.INSTANCE;
        }

        GiftsReportClick() {
            super(1);
        }
    }

    /**
     * Reporter for the download title cell; it reports through reportView with the download module
     * values, including the same index 3 used by getDownloadReportParams.
     */
    static final class DownloadsReportClick extends Lambda<Unit> implements Function1<View, Unit> {
        public static final DownloadsReportClick INSTANCE = new DownloadsReportClick();

        public final void reportMoreClick(View v) {
            ReportHelper.INSTANCE.reportView(v, "more_cont", "my_downloads", "my_downloads", "我的下载", 3);
        }

        @Override
        public Unit invoke(View view) {
            reportMoreClick(view);
            return Unit.INSTANCE;
        }

        DownloadsReportClick() {
            super(1);
        }

    }
}
