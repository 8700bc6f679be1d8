/*
 * Table model for the editor's label rows. Each Item shows its label, its name and a Boolean that
 * is true when the edited record holds a tag for that item's id. Ticking or clearing the third
 * cell adds or removes the label on the record and reports the edit. The whole table is read-only
 * while the editor's selected flag is set.
 */
package com.misalia.app.uimodel.display;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.domain.model.record.Item;
import com.misalia.app.domain.model.record.Tag;

import java.util.Iterator;
import java.util.Set;

/**
 * ラベルテーブルモデル
 */
class LabelTableModel extends ColumnTableModel<Item> {
    final RecordEditorViewModel owner;

    /**
     * コンストラクタ
     *
     * @param owner 記録編集のUIModel
     * @param columnNames カラム名
     * @param columnClasses カラムのクラス
     */
    public LabelTableModel(RecordEditorViewModel owner, String[] columnNames, Class[] columnClasses) {
        super(columnNames, columnClasses);
        this.owner = owner;
    }

    @Override
    public Object getValueAt(final Item item, final int columnIndex) {
        switch (columnIndex) {
            case 0:
                return item.getLabel();
            case 1:
                return item.getName();
            case 2:
                // The raw Set cast views getTags as a set of Tag whatever type it is declared
                // with. The scan is linear, with one equals call per tag.
                Iterator<Tag> i = ((Set<Tag>) (Set) owner.record.getTags()).iterator();
                while (i.hasNext()) {
                    // Casting to Object makes this a value equals, so a primitive label id is
                    // boxed first. Example: with tags for label ids 3 and 7, an item with id 7
                    // shows true and an item with id 5 shows false.
                    if (((Object) i.next().getLabelId()).equals(item.getId())) {
                        return Boolean.valueOf(true);
                    }
                }
                return Boolean.valueOf(false);
            default:
                // Only the three columns of RecordEditorViewModel.columnNames exist.
                throw new IllegalArgumentException("Column Index [" + columnIndex + "] not defined.");
        }
    }

    @Override
    public boolean isCellEditable(final Item labelId, final int columnIndex) {
        // The editor sets this flag on update when the record has no tags. While the flag is on,
        // no cell of any row can be edited.
        if (owner.selectedProperty.isChecked()) {
            return false;
        }
        // With the flag off, the Boolean column is always editable; the other columns follow the
        // superclass.
        if (columnIndex == 2) {
            return true;
        }
        return super.isCellEditable(labelId, columnIndex);
    }

    @Override
    public void setValueAt(final Item labelId, final int columnIndex, final Object aValue) {
        if (columnIndex == 2) {
            // aValue must not be null; any value other than Boolean true clears the label.
            if (aValue.equals(Boolean.valueOf(true))) {
                owner.record.addLabel(labelId.getId());
            } else {
                owner.record.removeLabel(labelId.getId());
            }
        }
        // The superclass receives every column's value, not only column 2's.
        super.setValueAt(labelId, columnIndex, aValue);
        // Reports the edit to the editor after the record has changed.
        owner.onEdited();
    }
}
