package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;
import com.misalia.basis.label.LocalizedString;

class CaseNameProperty extends StringProperty<String> {
    final CaseSelectorModel owner;

    /**
     * Constructor.
     *
     * @param cvm owner model.
     * @param parent the parent model.
     */
    public CaseNameProperty(CaseSelectorModel cvm, PropertyOwner parent) {
        super(parent);
        owner = cvm;
    }

    /**
     * Return true if an entry is selected.
     *
     * @return true if an entry is selected.
     */
    public boolean isEditable() {
        // Editable whenever an entry is current; the model's writable state is not consulted here.
        return owner.currentEntry != null;
    }

    /**
     * Gets the name of the current entry.
     *
     * @return current name.
     */
    public String getValue() {
        // Returns null while no entry is current.
        if (owner.currentEntry == null) {
            return null;
        }
        return LocalizedString.textOf(owner.currentEntry.getName(), owner.getLocaleArray()[0]);
    }

    /**
     * Set the name of the current entry.
     *
     * @param s name to be set.
     */
    @Override
    public void setValue(String s) {
        // With no current entry, the new name is dropped without notice.
        if (owner.currentEntry == null) {
            return;
        }
        owner.currentEntry.setName(LocalizedString.withLocaleText(owner.currentEntry.getName(), owner.getLocaleArray()[0], s));
    }
}
