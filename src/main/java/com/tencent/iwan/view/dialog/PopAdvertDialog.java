/*
 * A dialog that shows an advert image and opens the advert's H5 link when the image is tapped.
 * onCreate inflates the binding, wires the close and image clicks, then starts a Fresco fetch of
 * the image URL whose subscriber runs on the IO executor. When a result arrives, the image and
 * then show are posted to the main thread; the failure callback posts nothing, so the dialog stays
 * hidden. Dismissal closes the data source.
 */
package com.tencent.iwan.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tencent.iwan.R;
import com.tencent.iwan.bean.PopAdvertBean;
import com.tencent.iwan.databinding.DialogPopAdvertBinding;
import com.tencent.iwan.framework.AppRouter;
import com.tencent.iwan.framework.dialog.SafeDialog;
import com.tencent.iwan.basicapi.thread.ThreadService;

import java.util.Map;
import java.util.Objects;

public final class PopAdvertDialog extends SafeDialog {
    public DialogPopAdvertBinding binding;
    /**
     * Kept so notifyDismiss can close the fetch; null until onCreate reaches loadAdvertImage.
     */
    private DataSource<CloseableReference<CloseableImage>> imageDataSource;
    private final PopAdvertBean popAdvertBean;

    public PopAdvertDialog(Context context, PopAdvertBean popAdvertBean) {
        super(context, R.style.CommonDialog);
        this.popAdvertBean = popAdvertBean;
    }

    /**
     * show() is called only from the callback onNewResultImpl below, so the dialog stays hidden until that
     * callback runs.
     */
    private final void loadAdvertImage() {

        final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(popAdvertBean.getImgUrl())).build();
        // Requests a decoded image so the result can be checked for a bitmap; no caller context is
        // passed.
        imageDataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null);

        final PopAdvertDialog popAdvertDialog = this;
        DataSource<CloseableReference<CloseableImage>> source = imageDataSource;
        if (source != null) {
            source.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                }

                @Override
                protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    // The reference from getResult belongs to this subscriber, so the finally
                    // block closes it on every path, including after an exception.
                    CloseableReference<CloseableImage> result = dataSource.getResult();
                    try {
                        Map<String, Object> extras = dataSource.getExtras();
                        // The extras name the decoded format; a missing map or key gives null,
                        // which fails the GIF check and falls through to the bitmap check.
                        Object obj = extras == null ? null : extras.get("image_format");
                        CloseableImage closableImage = result != null ? result.get() : null;
                        if (Objects.equals(obj, DefaultImageFormats.GIF.getName())) {
                            // Animated images are left to the view to load from the URL
                            ThreadService.Companion.getInstance().execToMain(() -> showAdvertImage(popAdvertDialog));
                        } else if (closableImage instanceof CloseableBitmap) {
                            Bitmap bitmap = ((CloseableBitmap) closableImage).getUnderlyingBitmap();
                            // A null or recycled bitmap posts no image, but the dialog is still
                            // shown below with the view left empty.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                // Copy, since the decoded bitmap is released with the reference below
                                final Bitmap bm = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                                ThreadService.Companion.getInstance().execToMain(() -> showBitmap(popAdvertDialog, bm));
                            }
                        }
                        // This runs whether or not an image was set, after the image posts
                        // above. It is skipped only if something above threw.
                        ThreadService.Companion.getInstance().execToMain(PopAdvertDialog.this::show);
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

    /**
     * dismiss also closes the image fetch through notifyDismiss.
     */
    private static final void onCloseClicked(PopAdvertDialog popAdvertDialog, View view) {
        popAdvertDialog.dismiss();
        com.tencent.qqlive.module.videoreport.n.b.a().z(view);
    }

    private static final void onJumpClicked(PopAdvertDialog popAdvertDialog, View view) {
        // With no H5 URL the tap neither navigates nor dismisses, and the dialog stays open.
        String h5Url = popAdvertDialog.popAdvertBean.getH5Url();
        if (h5Url != null) {
            AppRouter appNavigator = AppRouter.INSTANCE;
            Context context = popAdvertDialog.getContext();
            appNavigator.openUrl(context, h5Url);
            popAdvertDialog.dismiss();
        }
        com.tencent.qqlive.module.videoreport.n.b.a().z(view);
    }

    @Override
    protected void notifyDismiss(DialogInterface dialogInterface) {
        super.notifyDismiss(dialogInterface);
        DataSource<CloseableReference<CloseableImage>> source = imageDataSource;
        if (source != null) {
            // Closing the data source ends the fetch and releases any result it still holds.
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
        // The binding is created only here, so getBinding returns null until onCreate has run.
        DialogPopAdvertBinding inflate = DialogPopAdvertBinding.inflate(getLayoutInflater());
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        getBinding().advertClose.setOnClickListener(view -> onCloseClicked(this, view));
        getBinding().popAdvert.setOnClickListener(view -> onJumpClicked(this, view));
        // Loading starts last so the binding that the callbacks write into already exists.
        loadAdvertImage();
    }
}
