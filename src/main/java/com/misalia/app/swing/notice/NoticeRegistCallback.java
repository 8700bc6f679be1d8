/*
 * Save callback for NoticeRegistPanel's ConfirmAction. It applies the editor model's change with
 * the given isSave flag and then hides the panel's dialog, reading the panel's package-private
 * model and dialog fields.
 */
package com.misalia.app.swing.notice;

import com.misalia.app.common.support.ConfirmCallback;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;

/**
 * 保存アクション実行時のコールバックです。
 *
 */
class NoticeRegistCallback implements ConfirmCallback {

    final NoticeRegistPanel panel;

    NoticeRegistCallback(final NoticeRegistPanel panel) {
        this.panel = panel;
    }

    public boolean isEnabled() {
        return panel.model.isLoading();
    }

    @Override
    public void applyChange(final boolean isSave) {
        ((AbstractEditorUiModel) panel.model).applyChange(isSave);
        panel.dialog.setVisible(false);
    }

}
