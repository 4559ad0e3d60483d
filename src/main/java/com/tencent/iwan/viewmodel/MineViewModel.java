/*
 * Holds the data of the mine tab in four LiveData fields: the signed-in account, the menu rows
 * fetched as JSON from a config server, and the game download tasks together with their count.
 * Each refresh method fills its own fields independently, so a screen observes the getters and
 * calls refreshAccountInfo, refreshDownloadList and loadMenuItems in any order. Values are posted
 * with postValue, so they reach observers on the main thread whichever thread produced them.
 */
package com.tencent.iwan.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.tencent.iwan.account.service.LoginControllerLocator;
import com.tencent.iwan.basiccomponent.jetpack.BaseViewModel;
import com.tencent.iwan.basiccomponent.util.SafeGson;
import com.tencent.iwan.bean.BaseResponse;
import com.tencent.iwan.bean.MenuItem;
import com.tencent.iwan.download.DownloadTask;
import com.tencent.iwan.download.Downloader;
import com.tencent.iwan.network.api.RequestBuilder;
import com.tencent.iwan.network.api.RequestData;
import com.tencent.iwan.network.api.Response;
import com.tencent.iwan.protocol.ProtocolAdapters;
import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

import java.util.List;

/**
 * Data of the mine tab: the signed-in account, the server-configured menu rows and the game
 * downloads.
 */
public final class MineViewModel extends BaseViewModel {

    /**
     * Config endpoint whose JSON answer is parsed into a BaseResponse holding the list of
     * MenuItem.
     */
    private static final String MENU_URL =
            "https://config.example/cache/wuji/object?appid=YOUR_APP_ID&schemaid=iwan_menu&schemakey=YOUR_SCHEMA_KEY";

    private final MutableLiveData<IVBLoginBaseAccountInfo> accountLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<MenuItem>> menuLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<DownloadTask>> downloadListLiveData = new MutableLiveData<>();
    /**
     * Posted together with downloadListLiveData, so the count always matches the list posted just
     * before it.
     */
    private final MutableLiveData<Integer> countLiveData = new MutableLiveData<>();

    public MutableLiveData<IVBLoginBaseAccountInfo> getAccountLiveData() {
        return accountLiveData;
    }

    public MutableLiveData<List<MenuItem>> getMenuLiveData() {
        return menuLiveData;
    }

    public MutableLiveData<List<DownloadTask>> getDownloadListLiveData() {
        return downloadListLiveData;
    }

    /**
     * Number of game downloads.
     */
    public MutableLiveData<Integer> getCountLiveData() {
        return countLiveData;
    }

    /**
     * Publishes the current account, null when signed out.
     */
    public void refreshAccountInfo() {
        // Reads the account from the login controller at call time; calling again after sign-in or
        // sign-out publishes the new state.
        accountLiveData.postValue(LoginControllerLocator.getController().getLoginAccountInfo());
    }

    /**
     * Reads the game downloads on the IO thread.
     */
    public void refreshDownloadList() {
        execIOTask(() -> {
            List<DownloadTask> tasks = Downloader.findTasks("game");
            downloadListLiveData.postValue(tasks);
            // A null task list counts as 0, so count observers always get a number even when the
            // list observers get null.
            countLiveData.postValue(tasks == null ? 0 : tasks.size());
        });
    }

    /**
     * Fetches the menu rows from the config server. A failed or unreadable answer publishes
     * nothing.
     */
    public void loadMenuItems() {
        // The text adapter delivers the body as a String, which is parsed here rather than by the
        // network layer.
        RequestBuilder<Object, String> builder = ProtocolAdapters.getTextAdapter();
        builder.setUrl(MENU_URL);
        builder.setListener(new RequestBuilder.NoOpListener<Object, String>() {
            @Override
            public void onSuccess(RequestData<Object> request, Response<String> response) {
                // The TypeToken keeps the generic type BaseResponse<List<MenuItem>> so Gson builds
                // MenuItem objects instead of maps.
                BaseResponse<List<MenuItem>> data = SafeGson.fromJsonWithNewGson(response.getParsed(),
                        new TypeToken<BaseResponse<List<MenuItem>>>() {
                        }.getType());
                // Only a successful answer with data is posted; an unparsable body, a failed
                // answer or a missing list leaves the earlier menu in place.
                if (data != null && data.success() && data.getData() != null) {
                    menuLiveData.postValue(data.getData());
                }
            }
        });
        // Registers the request id with BaseViewModel.
        addRequestId(builder.send());
    }
}
