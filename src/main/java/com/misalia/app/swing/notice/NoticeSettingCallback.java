/*
 * Delete callback for NoticeSettingPanel's ConfirmAction. It is enabled only when the records
 * model allows deletion and a record is selected, and applying it deletes the currently selected
 * notice.
 */
package com.misalia.app.swing.notice;

import com.misalia.app.data.model.entity.NoticeRecord;
import com.misalia.app.common.support.ConfirmCallback;

/**
 * 削除アクション実行時のコールバックです。
 *
 */
class NoticeSettingCallback implements ConfirmCallback {

    final NoticeSettingPanel panel;

    NoticeSettingCallback(final NoticeSettingPanel panel) {
        this.panel = panel;
    }

    public boolean isEnabled() {
        return panel.notices.canDelete() && panel.notices.getRecordSource().getSelected() != null;
    }

    @Override
    public void applyChange(final boolean isSave) {
        // The selection is read when applyChange runs, so the notice deleted is whatever row is
        // selected at that moment.
        NoticeRecord notice = (NoticeRecord) panel.notices.getRecordSource().getSelected();
        // isSave is passed straight to deleteRecord, and afterDeletion always follows it.
        panel.notices.deleteRecord(notice, isSave);
        panel.notices.afterDeletion();
    }

}
