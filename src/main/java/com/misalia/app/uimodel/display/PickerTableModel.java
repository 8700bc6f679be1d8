/*
 * Maps a record to the picker table's cells. Columns 0 to 3 are its date, title, content and
 * sender, in the order of RecordPickerViewModel.columnNames. Values are returned as the record
 * gives them, not turned into text.
 */
package com.misalia.app.uimodel.display;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.domain.model.record.Record;

/**
 * 記録テーブルモデル
 */
class PickerTableModel extends ColumnTableModel<Record> {
    final RecordPickerViewModel owner;

    /**
     * コンストラクタ
     *
     * @param owner 記録ピックのUIModel
     * @param columnNames カラム名
     * @param columnClasses カラムのクラス
     */
    public PickerTableModel(RecordPickerViewModel owner, String[] columnNames, Class[] columnClasses) {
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
