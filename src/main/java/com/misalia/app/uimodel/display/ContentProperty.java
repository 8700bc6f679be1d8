/*
 * Two-way string binding of the edited record's content. A read gives the content's text, or null
 * while the editor holds no record. A write parses the text with NameFormatter, stores it in the
 * record and reports the edit.
 */
package com.misalia.app.uimodel.display;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;
import com.misalia.app.common.format.NameFormatter;

/**
 * 内容タイトル
 *
 *
 */
class ContentProperty extends StringProperty<String> {
    final RecordEditorViewModel owner;

    /**
     * Constructor
     *
     * @param viewModel view model
     * @param owner property owner
     */
    protected ContentProperty(RecordEditorViewModel viewModel, PropertyOwner owner) {
        super(owner);

        this.owner = viewModel;
    }

    @Override
    public void setValue(final String content) {
        // Needs a loaded record: before the editor's update has run, record is null and this
        // throws.
        owner.record.setContent(NameFormatter.parse(content));
        // onEdited marks the editor dirty and notifies its listeners.
        owner.onEdited();
    }

    public String get() {
        if (owner.record == null) {
            return null;
        }
        return owner.record.getContent().toString();
    }

    public String getValue() {
        return get();
    }
}
