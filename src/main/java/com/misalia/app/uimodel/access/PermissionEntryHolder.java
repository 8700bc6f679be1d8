package com.misalia.app.uimodel.access;

import com.misalia.app.common.list.ValueHolder;
import com.misalia.basis.label.LocalizedString;

/**
 * The names of the editor's current entry, editable while the editor is. Throws
 * NullPointerException before the editor has loaded an entry.
 */
class PermissionEntryHolder implements ValueHolder<LocalizedString> {

    final AccessEditor owner;

    PermissionEntryHolder(AccessEditor owner) {
        this.owner = owner;
    }

    @Override
    public LocalizedString getValue() {
        return owner.result.getSource();
    }

    @Override
    public void setValue(LocalizedString names) {
        owner.result.setTexts(names);
        owner.markModified();
    }

    @Override
    public boolean isEditable() {
        return owner.isEditable();
    }
}
