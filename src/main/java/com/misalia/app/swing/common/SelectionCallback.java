/*
 * Receives the user's choice from FieldsDialog and writes it into the owning
 * SelectionDialogService. It marks the selection confirmed and stores the key, path, value type
 * and value, which the service's getters then return.
 */
package com.misalia.app.swing.common;

import com.misalia.basis.text.item.ItemKey;
import com.misalia.core.model.key.ItemPath;
import com.misalia.core.model.key.Value;
import com.misalia.core.model.key.ValueType;

/**
 * キーの選択コールバック。
 */
class SelectionCallback implements KeyValueHandler {
    final SelectionDialogService owner;

    /**
     * @param owner 選択結果を受け取るサービス
     */
    SelectionCallback(SelectionDialogService owner) {
        this.owner = owner;
    }

    @Override
    public void handle(
            ItemKey key,
            ItemPath path,
            ValueType<? extends Value> valueType,
            Object value) {
        owner.confirmed = true;
        owner.selectedItem = key;
        owner.selectedTarget = path;
        owner.selectedType = valueType;
        owner.selectedValue = value;
    }
}
