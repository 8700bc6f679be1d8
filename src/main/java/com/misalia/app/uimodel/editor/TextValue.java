/*
 * Editable string value whose text lives in the paged editor's text field, not in this object, so
 * every read and write goes to that shared field.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.EditableValue;
import com.misalia.app.common.ui.PropertyOwner;

class TextValue extends EditableValue<String> {

    final PagedEditorUiModel owner;

    TextValue(PagedEditorUiModel owner, PropertyOwner parent, boolean guarded) {
        super(parent, guarded);
        this.owner = owner;
    }

    @Override
    public void setText(String value) {
        // Only stores the text in the owner; this method tells no listeners itself.
        owner.text = value;
    }

    public String getText() {
        return owner.text;
    }

    @Override
    public String getValue() {
        return getText();
    }
}
