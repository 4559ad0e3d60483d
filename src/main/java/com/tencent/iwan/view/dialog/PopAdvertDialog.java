package com.tencent.iwan.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.facebook.imagepipeline.l.b;
import com.tencent.iwan.R;
import com.tencent.iwan.bean.PopAdvertBean;
import com.tencent.iwan.databinding.DialogPopAdvertBinding;
import com.tencent.iwan.framework.AppRouter;
import com.tencent.iwan.framework.dialog.SafeDialog;
import com.tencent.iwan.basicapi.thread.ThreadService;

import e.a.e.c_2;

import java.util.Map;
import java.util.Objects;

/**
 * Popup advert dialog. It becomes visible only after its image request has delivered a result, not
 * when it is created.
 */
public final class PopAdvertDialog extends SafeDialog {
    public DialogPopAdvertBinding binding;
    private c_2<e.a.d.h.a<com.facebook.imagepipeline.i.c_2>> imageDataSource;
    private final PopAdvertBean popAdvertBean;

    public PopAdvertDialog(Context context, PopAdvertBean popAdvertBean) {
        super(context, R.style.CommonDialog);
        this.popAdvertBean = popAdvertBean;
    }

    /**
     * show() is called only from the callback f below, so the dialog stays hidden until that
     * callback runs.
     */
    private final void loadAdvertImage() {

        final com.facebook.imagepipeline.l.a imageRequest = b.r(Uri.parse(popAdvertBean.getImgUrl())).a();
        imageDataSource = com.facebook.drawee.backends.pipeline.c_2.a().a(imageRequest, null);

        final PopAdvertDialog popAdvertDialog = this;
        c_2<e.a.d.h.a<com.facebook.imagepipeline.i.c_2>> source = imageDataSource;
        if (source != null) {
            // The callbacks run on the I/O executor, so changes to the image view are posted to
            // the main thread.
            source.f(new e.a.e.b<e.a.d.h.a<com.facebook.imagepipeline.i.c_2>>() {
                @Override
                protected void e(c_2<e.a.d.h.a<com.facebook.imagepipeline.i.c_2>> dataSource) {
                }

                @Override
                protected void f(c_2<e.a.d.h.a<com.facebook.imagepipeline.i.c_2>> dataSource) {
                    // This reference is closed in the finally block on every path, including when
                    // an exception is thrown.
                    e.a.d.h.a<com.facebook.imagepipeline.i.c_2> result = dataSource.e();
                    try {
                        Map<String, Object> extras = dataSource.getExtras();
                        Object obj = extras == null ? null : extras.get("image_format");
                        com.facebook.imagepipeline.i.c_2 closableImage = result != null ? result.L() : null;
                        if (Objects.equals(obj, e.a.h.b.c.a())) {
                            // Animated images are left to the view to load from the URL
                            ThreadService.Companion.getInstance().execToMain(() -> showAdvertImage(popAdvertDialog));
                        } else if (closableImage instanceof com.facebook.imagepipeline.i.b) {
                            Bitmap bitmap = ((com.facebook.imagepipeline.i.b) closableImage).v();
                            // With no usable bitmap, no image is set and the dialog is still
                            // shown.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                // Copy, since the decoded bitmap is released with the reference below
                                final Bitmap bm = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                                ThreadService.Companion.getInstance().execToMain(() -> showBitmap(popAdvertDialog, bm));
                            }
                        }
                        // This runs whether or not an image was set. It is skipped only if
                        // something above threw.
                        PopAdvertDialog.this.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (result != null) {
                            result.close();
                        }
                    }
                }

                private void showAdvertImage(PopAdvertDialog dialog) {
                    dialog.getBinding().popAdvert.setImageURI(dialog.popAdvertBean.getImgUrl());
                }

                private void showBitmap(PopAdvertDialog dialog, Bitmap bitmap) {
                    dialog.getBinding().popAdvert.setImageBitmap(bitmap);
                }

            }, ThreadService.Companion.getInstance().ioExecutor());
        }
    }

    private static final void onCloseClicked(PopAdvertDialog popAdvertDialog, View view) {
        popAdvertDialog.dismiss();
        com.tencent.qqlive.module.videoreport.n.b.a().z(view);
    }

    private static final void onJumpClicked(PopAdvertDialog popAdvertDialog, View view) {
        String h5Url = popAdvertDialog.popAdvertBean.getH5Url();
        // A null H5 URL leaves the dialog open, but the tap is still reported.
        if (h5Url != null) {
            AppRouter appNavigator = AppRouter.AppNavigator;
            Context context = popAdvertDialog.getContext();
            appNavigator.openUrl(context, h5Url);
            popAdvertDialog.dismiss();
        }
        com.tencent.qqlive.module.videoreport.n.b.a().z(view);
    }

    @Override
    protected void notifyDismiss(DialogInterface dialogInterface) {
        super.notifyDismiss(dialogInterface);
        c_2<e.a.d.h.a<com.facebook.imagepipeline.i.c_2>> source = imageDataSource;
        // imageDataSource is still null if the dialog is dismissed before onCreate has run.
        if (source != null) {
            source.close();
        }
    }

    public final DialogPopAdvertBinding getBinding() {
        return binding;
    }

    public final void setBinding(DialogPopAdvertBinding dialogPopAdvertBinding) {
        this.binding = dialogPopAdvertBinding;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding exists only from onCreate onwards, so getBinding returns null before that.
        DialogPopAdvertBinding inflate = DialogPopAdvertBinding.inflate(getLayoutInflater());
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        getBinding().advertClose.setOnClickListener(view -> onCloseClicked(this, view));
        getBinding().popAdvert.setOnClickListener(view -> onJumpClicked(this, view));
        loadAdvertImage();
    }
}
