package com.tencent.iwan.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.reflect.TypeToken;
import com.tencent.iwan.basiccomponent.activity.CommonActivity;
import com.tencent.iwan.basiccomponent.fragment.BaseFragment;
import com.tencent.iwan.basiccomponent.util.SafeGson;
import com.tencent.iwan.bean.BaseResponse;
import com.tencent.iwan.bean.GlobalDialogPriority;
import com.tencent.iwan.bean.PopAdvertBean;
import com.tencent.iwan.databinding.ActivityMainBinding;
import com.tencent.iwan.fragment.GiftFragment;
import com.tencent.iwan.fragment.MineFragment;
import com.tencent.iwan.framework.dialog.SafeDialog;
import com.tencent.iwan.framework.dialog.queue.DialogCenter;
import com.tencent.iwan.framework.dialog.queue.DialogTask;
import com.tencent.iwan.framework.livedata.gift.GiftLiveData;
import com.tencent.iwan.network.api.RequestBuilder;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.Response;
import com.tencent.iwan.protocol.ProtocolAdapters;
import com.tencent.iwan.upgrade.AppUpgradeInfo;
import com.tencent.iwan.upgrade.UpgradeManager;
import com.tencent.iwan.view.dialog.PopAdvertDialog;

import java.util.List;

import kotlin.Unit;

/**
 * Main screen: the gift tab (index 0) and the mine tab (index 1) in a pager, switched by the
 * bottom menu. On start it checks for an app upgrade and loads the popup adverts, and queues their
 * dialogs.
 */
public class MainActivity extends CommonActivity {

    private static final String POP_ADVERT_URL =
            "https://config.example/cache/wuji/object?appid=YOUR_APP_ID&schemaid=iwan_pop_advert&schemakey=YOUR_SCHEMA_KEY";

    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return position == 0 ? new GiftFragment() : new MineFragment();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // A swipe selects the matching tab; a tab tap shows its page.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                binding.menuView.setSelectedIndex(position);
            }
        });
        binding.menuView.setMenuListener((lastIndex, index) -> binding.viewPager.setCurrentItem(index, false));
        binding.menuView.setSelectedIndex(0);
        // The back key goes first to the page shown, which may consume it.
        setBackPressProxy(() -> {
            Fragment page = getSupportFragmentManager().findFragmentByTag("f" + binding.viewPager.getCurrentItem());
            return page instanceof BaseFragment && ((BaseFragment) page).handleBackPressed();
        });

        // The gift page asks for the scroll-to-top icon on its tab once it is scrolled down.
        GiftLiveData.getShowFastScrollIcon().observe(this, show -> binding.menuView.setHomeIconSelected(Boolean.TRUE.equals(show)));

        checkUpgrade();
        loadPopAdvert();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DialogCenter.getInstance().start(this);
    }

    /**
     * A newer version is offered once the cloud interval since the last "later" has passed, or
     * always when it is forced. The dialog goes through the dialog queue with its priority.
     */
    private void checkUpgrade() {
        UpgradeManager.instance.checkUpgrade(info -> {
            if (info != null && info.hasNewVersion() && UpgradeManager.instance.shouldShowDialog(info)) {
                DialogCenter.getInstance().postTask(this, new UpgradeDialogTask(info));
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * The first advert that is open is queued; a failed or unreadable answer shows none.
     */
    private void loadPopAdvert() {
        RequestBuilder<Object, String> builder = ProtocolAdapters.getTextAdapter();
        builder.setUrl(POP_ADVERT_URL);
        builder.setListener(new RequestBuilder.NoOpListener<Object, String>() {
            @Override
            public void onSuccess(RequestData<Object> request, Response<String> response) {
                BaseResponse<List<PopAdvertBean>> data = SafeGson.fromJsonWithNewGson(response.getParsed(),
                        new TypeToken<BaseResponse<List<PopAdvertBean>>>() {
                        }.getType());
                if (data == null || !data.success() || data.getData() == null) {
                    return;
                }
                for (PopAdvertBean bean : data.getData()) {
                    if (bean.isOpen()) {
                        runOnUiThread(() -> DialogCenter.getInstance().postTask(MainActivity.this, new PopAdvertDialogTask(bean)));
                        return;
                    }
                }
            }
        });
        builder.send();
    }

    private final class PopAdvertDialogTask extends DialogTask {
        private final PopAdvertBean bean;

        PopAdvertDialogTask(PopAdvertBean bean) {
            super(GlobalDialogPriority.PRIORITY_COMMON);
            this.bean = bean;
        }

        /**
         * Created here, the dialog loads its image and shows itself once the image has come.
         */
        @Override
        public SafeDialog createDialog() {
            PopAdvertDialog dialog = new PopAdvertDialog(MainActivity.this, bean);
            dialog.create();
            return dialog;
        }
    }

    private final class UpgradeDialogTask extends DialogTask {
        private final AppUpgradeInfo info;

        UpgradeDialogTask(AppUpgradeInfo info) {
            super(info.forceUpgrade ? GlobalDialogPriority.PRIORITY_FORCE_APP_UPDATE : GlobalDialogPriority.PRIORITY_APP_UPDATE);
            this.info = info;
        }

        /**
         * The upgrade dialog shows itself when created.
         */
        @Override
        public SafeDialog createDialog() {
            return UpgradeManager.instance.showUpgradeDialog(MainActivity.this, info);
        }
    }
}
