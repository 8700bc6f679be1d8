/*
 * The close handler for NoticeDialog. canExecute always returns true. closeDialog hides the dialog
 * first and then runs the dialog's editAction, but only if that action reports that it can
 * execute.
 */
package com.misalia.app.swing.notice;

import com.misalia.app.common.ui.DialogCloser;

import java.awt.Window;

/**
 * ダイアログを閉じる。<br>
 *
 */
public final class DialogCloseAction extends DialogCloser {

    /**
     * フォームダイアログ。
     */
    final NoticeDialog dialog;

    /**
     * インスタンス化。<br>
     *
     * @param dialog フォームダイアログ。
     */
    public DialogCloseAction(final NoticeDialog dialog, Window window) {

        super(window);
        this.dialog = dialog;
    }

    @Override
    public boolean canExecute() {

        return true;
    }

    @Override
    public void closeDialog() {

        // The dialog is hidden before the edit action runs, so the notice is no longer on screen
        // when editing begins.
        this.dialog.setVisible(false);

        // 編集アクションが実行可能なら実行する
        if(this.dialog.editAction.canExecute()) {
            this.dialog.editAction.execute();
        }
    }
}
