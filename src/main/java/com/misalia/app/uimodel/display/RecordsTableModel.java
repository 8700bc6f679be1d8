/*
 * Maps a record to the record list's cells. Columns 0 to 3 are its date, title, content and
 * sender, in the order of RecordsViewModel.columnNames. Values are returned unconverted.
 */
package com.misalia.app.uimodel.display;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.domain.model.record.Record;

/**
 * ENTRY一覧
 *
 */
class RecordsTableModel extends ColumnTableModel<Record> {
    final RecordsViewModel owner;

    /**
     * コンストラクタ
     *
     * @param owner 記録一覧のUIModel
     * @param columnNames カラム名
     * @param columnClasses カラムのクラス
     */
    public RecordsTableModel(RecordsViewModel owner, String[] columnNames, Class[] columnClasses) {
        super(columnNames, columnClasses);
        this.owner = owner;
    }

    @Override
    public Object getValueAt(final Record record, final int columnIndex) {
        switch (columnIndex) {
            case 0:
                return record.getDate();
            case 1:
                return record.getTitle();
            case 2:
                return record.getContent();
            case 3:
            return record.getSender();
            default:
                // Example: index 4 throws IllegalArgumentException with the message Column Index
                // [4] not defined.
                throw new IllegalArgumentException("Column Index [" + columnIndex + "] not defined.");
        }
    }
}
