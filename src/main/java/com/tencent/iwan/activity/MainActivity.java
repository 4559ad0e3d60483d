package com.tencent.iwan.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.iwan.basiccomponent.activity.CommonActivity;
import com.tencent.iwan.bean.GlobalDialogPriority;
import com.tencent.iwan.databinding.ActivityMainBinding;
import com.tencent.iwan.fragment.GiftFragment;
import com.tencent.iwan.fragment.MineFragment;
import com.tencent.iwan.framework.dialog.SafeDialog;
import com.tencent.iwan.framework.dialog.queue.DialogCenter;
import com.tencent.iwan.framework.dialog.queue.DialogTask;
import com.tencent.iwan.framework.livedata.gift.GiftLiveData;
import com.tencent.iwan.upgrade.AppUpgradeInfo;
import com.tencent.iwan.upgrade.UpgradeManager;

import kotlin.Unit;

/**
 * Main screen: the gift tab (index 0) and the mine tab (index 1) in a pager, switched by the
 * bottom menu. On start it checks for an app upgrade and queues the upgrade dialog.
 */
public class MainActivity extends CommonActivity {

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

        // The gift page asks for the scroll-to-top icon on its tab once it is scrolled down.
        GiftLiveData.getShowFastScrollIcon().observe(this, show -> binding.menuView.setHomeIconSelected(Boolean.TRUE.equals(show)));

        checkUpgrade();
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
