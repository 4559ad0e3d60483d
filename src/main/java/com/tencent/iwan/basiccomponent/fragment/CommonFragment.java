/*
 * Fragment base that collects the HTTP request ids that subclasses register and cancels each one
 * through HttpEngine when its view is destroyed. It also hands out ViewModels scoped to this
 * fragment, and in debug builds it times the span from creation to the first resume.
 */
package com.tencent.iwan.basiccomponent.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.iwan.injector.AppContext;
import com.tencent.iwan.injector.log.Logger2;
import com.tencent.iwan.network.HttpEngine;

import java.util.ArrayList;
import java.util.List;

public class CommonFragment extends EventFragment {
    /**
     * Filled through addRequestId. cancelRequests walks this list, and onDestroyView triggers that
     * walk.
     */
    private List<Integer> requestIds = new ArrayList<>();
    private ViewModelProvider viewModelProvider;

    public CommonFragment() {
    }

    public void cancelRequests() {
        for (Integer requestId : requestIds) {
            HttpEngine.cancelRequest(requestId);
        }
    }

    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        if (viewModelProvider == null) {
            // Built on first use with this fragment as owner, so repeated calls with the same
            // class return the same ViewModel instance while this fragment lives.
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider.get(modelClass);
    }

    @Nullable
    @Override
    public Context getContext() {
        Context context = super.getContext();
        // super.getContext() returns null while the fragment is detached; in that case the
        // application context is returned instead of null.
        return context == null ? AppContext.getApplication() : context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The "page_fragment" span opened here is closed in onResume; both calls are skipped unless
        // this is a debug build.
        if (AppContext.isDebug()) {
            Logger2.beginWithTag("page_fragment", getClass().getSimpleName(), "onCreate()");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        cancelRequests();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppContext.isDebug()) {
            Logger2.end("page_fragment", getClass().getSimpleName(), "onResume()");
        }
    }

    public void addRequestId(int requestId) {
        requestIds.add(requestId);
    }
}
