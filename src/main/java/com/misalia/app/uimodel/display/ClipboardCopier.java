/*
 * Turns the editor's record and labels into clipboard text. A CsvWriter writes the record, labels
 * and export settings as tab-separated rows into an in-memory buffer, and the buffer's text is
 * offered as a StringSelection. The superclass holds the system clipboard and the configuration,
 * which the writer also reads.
 */
package com.misalia.app.uimodel.display;

import com.misalia.app.common.mlgadgets.ClipboardGadget;
import com.misalia.app.service.record.io.CsvWriter;
import com.misalia.app.common.framework.Configuration;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.StringWriter;

/**
 * クリップボードへのコピー
 */
public class ClipboardCopier extends ClipboardGadget {
    /**
     * The editor whose record, labels and export settings are copied.
     */
    final RecordEditorViewModel owner;

    /**
     * コンストラクタ
     *
     * @param outer 記録編集のUIModel
     * @param preferences 設定
     */
    public ClipboardCopier(RecordEditorViewModel outer, Configuration preferences) {
        super(Toolkit.getDefaultToolkit().getSystemClipboard(), preferences);
        owner = outer;
    }

    public Transferable createTransferable() {
        StringWriter entry = new StringWriter();

        CsvWriter job = new CsvWriter(owner.record,
                owner.labels,
                owner.getExportSettings(),
                entry,
                '\t',
                configuration);
        // The write has to finish before the buffer is read below, or the selection would hold
        // partial text.
        job.write();

        return new StringSelection(entry.toString());
    }
}
