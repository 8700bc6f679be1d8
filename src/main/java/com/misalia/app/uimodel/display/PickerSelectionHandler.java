/*
 * Forwards a row selection in the picker table to the picker. The selected object is cast to
 * Record and stored through the source, its factory and then the picker, whose setSelectedRecord
 * notifies listeners. The row index is not used.
 */
package com.misalia.app.uimodel.display;

import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.app.domain.model.record.Record;

/**
 * 選択ハンドラ
 */
class PickerSelectionHandler implements SelectionHandler<Record> {
    final PickerSource owner;

    /**
     * コンストラクタ
     *
     * @param outer 選択肢ソース
     */
    PickerSelectionHandler(PickerSource outer) {
        owner = outer;
    }

    public void selectRecord(final int index, final Record record) {
        owner.factory.owner.setSelectedRecord(record);
    }

    @Override
    public void selected(final int index, final Object object) {
        // A row object that is not a Record makes this cast throw.
        selectRecord(index, (Record) object);
    }
}
