/*
 * Two-way string binding of the edited record's title. A read gives the title's toString, or null
 * while the editor holds no record. A write parses the text with ContentFormatter, stores it in
 * the record and reports the edit.
 */
package com.misalia.app.uimodel.display;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;
import com.misalia.app.common.format.ContentFormatter;

/**
 * 場所タイトル
 *
 */
class TitleProperty extends StringProperty<String> {
    final RecordEditorViewModel owner;

    /**
     * Constructor
     *
     * @param viewModel view model
     * @param owner property owner
     */
    protected TitleProperty(RecordEditorViewModel viewModel, PropertyOwner owner) {
        super(owner);

        this.owner = viewModel;
    }

    @Override
    public void setValue(final String title) {
        // Needs a loaded record: before the editor's update has run, record is null and this
        // throws.
        owner.record.setTitle(ContentFormatter.parse(title));
        // Marks the editor dirty and notifies its listeners.
        owner.onEdited();
    }

    public String get() {
        if (owner.record == null) {
            return null;
        }
        return owner.record.getTitle().toString();
    }

    public String getValue() {
        return get();
    }
}
