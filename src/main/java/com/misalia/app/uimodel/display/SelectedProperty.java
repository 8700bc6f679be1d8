/*
 * Check-box binding of the editor's selected flag; it reads and writes the editor's field, and a
 * change reports an edit. The editor sets the flag on update when the record has no tags, and
 * renews the record on save while the flag is checked. LabelTableModel locks every cell while it
 * is checked.
 */
package com.misalia.app.uimodel.display;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * 選択カラムバインディング
 */
class SelectedProperty extends BooleanProperty {
    final RecordEditorViewModel owner;

    /**
     * Constructor
     *
     * @param viewModel view model
     * @param owner property owner
     */
    protected SelectedProperty(RecordEditorViewModel viewModel, PropertyOwner owner) {
        super(owner);

        this.owner = viewModel;
    }

    @Override
    public boolean isChecked() {
        return owner.selected;
    }

    public void applyChecked(boolean selected) {
        owner.selected = selected;
        // Marks the editor dirty and notifies after the flag is written.
        owner.onEdited();
    }
}
