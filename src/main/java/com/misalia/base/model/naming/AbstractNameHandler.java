/*
 * Maps the header's label onto the subclass's selection and its name onto the selected state, both
 * read and written only through the abstract methods.
 */
package com.misalia.base.model.naming;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * A {@link NameHandler} whose label and name fields read and write its selection and names.
 */
public abstract class AbstractNameHandler implements NameHandler {

    protected AbstractNameHandler() {
    }

    @Override
    public Label label() {
        return Label.of(getSelection());
    }

    /**
     * A read-only handler drops a new label silently, while setName below writes whatever
     * isReadOnly says.
     */
    @Override
    public void setLabel(final Label label) {
        if (!isReadOnly()) {
            setSelection(label);
        }
    }

    @Override
    public LocalizedString getName() {
        return getSelectedState();
    }

    @Override
    public void setName(final LocalizedString name) {
        setState(name);
    }

    @Override
    public boolean isEditable() {
        // Editable and enabled both follow isSelectable.
        return isSelectable();
    }

    @Override
    public boolean isEnabled() {
        return isSelectable();
    }

    @Override
    public boolean hasPendingChange() {
        return false;
    }
}
