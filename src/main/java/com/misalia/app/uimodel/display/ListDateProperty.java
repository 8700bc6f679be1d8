/*
 * Read-only text of the picker's selected record date, recomputed on every read from the picker's
 * selection. It is null while no record is selected, and otherwise the date's toString.
 */
package com.misalia.app.uimodel.display;

import com.misalia.app.common.ui.ComputedStringProperty;

/**
 * 選択記録の日付プロパティ
 */
class ListDateProperty extends ComputedStringProperty<String> {
    final RecordPickerViewModel owner;

    /**
     * コンストラクタ.
     *
     * @param outer 記録ピックのUIModel
     */
    ListDateProperty(RecordPickerViewModel outer) {
        owner = outer;
    }

    public String get() {
        if (owner.getSelectedRecord() == null) {
            return null;
        }
        return owner.getSelectedRecord().getDate().toString();
    }

    public String getValue() {
        return get();
    }
}
