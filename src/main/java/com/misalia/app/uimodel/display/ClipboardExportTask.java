/*
 * Clipboard worker for the record editor, built over the system clipboard, the editor and the
 * configuration. Its export job is a ClipboardExportJob over the editor's record, labels and
 * clipboard, and this task is handed to the job as well. Running the task marks the editor dirty
 * and notifies its listeners.
 */
package com.misalia.app.uimodel.display;

import com.misalia.app.common.mlgadgets.ClipboardWorker;
import com.misalia.app.service.record.io.ClipboardExportJob;
import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.ui.BackgroundTask;

import java.awt.Toolkit;

/**
 * クリップボードエクスポートの処理
 */
class ClipboardExportTask extends ClipboardWorker implements Runnable {
    final RecordEditorViewModel owner;

    /**
     * コンストラクタ
     *
     * @param outer 記録編集のUIModel
     * @param preferences 設定
     */
    public ClipboardExportTask(RecordEditorViewModel outer, Configuration preferences) {
        super(Toolkit.getDefaultToolkit().getSystemClipboard(), outer, preferences);
        owner = outer;
    }

    protected BackgroundTask createExportJob() {
        return new ClipboardExportJob(owner.record,
                owner.labels,
                clipboard,
                this);
    }

    @Override
    public void run() {
        // Marks the editor dirty before notifying, so listeners already see the unsaved state.
        owner.setDirty(true);
        owner.notifyChanged();
    }
}
