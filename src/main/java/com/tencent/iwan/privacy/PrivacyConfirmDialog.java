/*
 * A confirmation dialog that can be linked to a PrivacyDialog: both buttons close this dialog, and
 * the positive one also dismisses the linked PrivacyDialog when one has been set. The layout is
 * inflated through view binding in onCreate, and a touch outside the window does not cancel it.
 */
package com.tencent.iwan.privacy;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.iwan.R;
import com.tencent.iwan.databinding.PrivacyConfirmDialogBinding;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.qqlive.module.videoreport.n.b;

public final class PrivacyConfirmDialog extends ReportDialog {

    private PrivacyConfirmDialogBinding binding;

    private PrivacyDialog privacyDialog;

    public PrivacyConfirmDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    public PrivacyDialog getPrivacyDialog() {
        return privacyDialog;
    }

    public void setPrivacyDialog(PrivacyDialog privacyDialog) {
        this.privacyDialog = privacyDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PrivacyConfirmDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);

        // Listeners are attached only after the binding is created here, so they cannot be set
        // before onCreate runs.
        binding.negativeButton.setOnClickListener(this::onCancelClick);
        binding.positiveButton.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View v) {
        this.dismiss();
        b.a().z(v);
    }

    private void onConfirmClick(View v) {
        this.dismiss();
        // The link is optional; without setPrivacyDialog, only this dialog closes.
        if (privacyDialog != null) {
            privacyDialog.dismiss();
        }
        b.a().z(v);
    }

}
