package com.misalia.app.swing.system;

import com.misalia.app.common.binding.DialogCallbacks;

/**
 * Commit hides the setting dialog first. It then verifies a newly created secret, or deletes the
 * existing one.
 */
class MfaDialogCallbacks implements DialogCallbacks {
    final MfaSettingDialog dialog;

    MfaDialogCallbacks(MfaSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean canCommit() {
        // A newly created secret may be committed (then verified); the model's canCommit covers
        // only the deletion of an existing one.
        return dialog.model.isJustCreated() || dialog.model.canCommit();
    }

    @Override
    public void commit(final boolean backup) {
        dialog.setVisible(false);
        if (dialog.model.isJustCreated())
            applyWithVerification(backup);
        else
            applyDirectly(backup);
    }

    private void applyWithVerification(boolean backup) {
        final MfaCodeDialog verificationDialog = new MfaCodeDialog(dialog.getOwnerFrame(), dialog.context);
        // One accepted code ends the loop. A wrong code shows an error and asks again, with no
        // limit on retries.
        int attempts = 1;
        // Ask for a code until one is verified; cancelling leaves without saving.
        while (attempts > 0) {
            verificationDialog.showDialog();
            if (!verificationDialog.isAccepted()) {
                verificationDialog.dispose();
                return;
            }
            if (dialog.model.verifyCode(verificationDialog.getResultCode()))
                --attempts;
            else
                verificationDialog.showCodeError();
        }
        verificationDialog.dispose();
        // This is reached only after a code was verified.
        dialog.model.regenerateSecret(backup);
    }

    private void applyDirectly(boolean backup) {
        dialog.model.delete(backup);
    }
}
