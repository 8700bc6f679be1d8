/*
 * The save command behind NoticeEditPanel's save button. It is applicable only while the panel's
 * model reports isValid. apply passes the continuous flag to the model's applyChange and then
 * hides the panel's dialog.
 */
package com.misalia.app.swing.notice;

import com.misalia.app.common.ui.FormCommand;

/**
 * お知らせ編集ダイアログ終了コマンド。<br>
 *
 */
class NoticeEditCallback implements FormCommand {

    final NoticeEditPanel panel;

    /**
     * The command keeps the panel itself, not the model or the dialog, and reads panel.model and
     * panel.dialog each time it is called.
     */
    NoticeEditCallback(final NoticeEditPanel panel) {

        this.panel = panel;
    }

    @Override
    public boolean isApplicable() {

        return this.panel.model.isValid();
    }

    @Override
    public void apply(final boolean continuous) {

        // 編集内容を反映する
        this.panel.model.applyChange(continuous);

        // お知らせ編集ダイアログを閉じる
        this.panel.dialog.setVisible(false);
    }
}
