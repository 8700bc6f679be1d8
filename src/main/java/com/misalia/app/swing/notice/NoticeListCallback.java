/*
 * The delete command behind NoticeListPanel's delete button. It is applicable only once the list
 * model has loaded and a row is selected. apply deletes the selected Record with the given
 * continues flag and then reloads the list, so the table no longer shows the deleted notice.
 */
package com.misalia.app.swing.notice;

import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.domain.model.record.Record;

/**
 * {@link NoticeCollection} の選択通知を削除するコマンド。<br>
 *
 */
class NoticeListCallback implements FormCommand {

    /**
     * The panel is kept instead of the model, and the callback reads panel.model afresh on every
     * check and every apply.
     */
    final NoticeListPanel panel;

    NoticeListCallback(final NoticeListPanel panel) {

        this.panel = panel;
    }

    @Override
    public boolean isApplicable() {

        // 読み込み済みで選択行が存在すれば削除可能にする
        return this.panel.model.isLoaded()
                && this.panel.model.getList().getSelected() != null;
    }

    @Override
    public void apply(final boolean continues) {

        // 選択中の通知
        Record rec = (Record)this.panel.model.getList().getSelected();

        // リスト 選択要素を削除
        this.panel.model.delete(rec, continues);

        // リストを再読み込み
        this.panel.model.reload();
    }
}
