/*
 * Adapts the owner's current base to a name-and-label model. Name and type are both computed from
 * currentBase() on each call, and only type edits are written back. Editability and locales are
 * delegated to the owner, while the model always reports itself as non-null and not visible.
 */
package com.misalia.app.uimodel.dimension2;

import com.misalia.basis.model.text.AbstractNameLabelModel;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.model.text.TextKey;

import java.util.Locale;

final class DimensionStateImpl extends AbstractNameLabelModel {

    final DimensionModel owner;

    DimensionStateImpl(final DimensionModel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public TextKey getName() {
        return TextKey.of(
                this.owner.currentBase());
    }

    /**
     * Names cannot be edited here; the name is derived from the current details.
     */
    public void setName(final TextKey name) {}

    public boolean isNull() {
        return false;
    }

    public LocalizedText getType() {
        return LocalizedText.of(
                this.owner.currentBase());
    }

    /**
     * Type edits write the details' label and mark the owner modified.
     */
    public void setType(final LocalizedText type) {
        // currentBase() is dereferenced directly, so a type edit with no current base throws a
        // NullPointerException before the owner is marked modified.
        this.owner.currentBase().setLabel(type);
        this.owner.markModified();
    }

    public boolean isEditable() {
        return this.owner.isEditable();
    }

    public boolean isVisible() {
        return false;
    }

    public Locale[] getLocales() {
        return this.owner.getLocaleArray();
    }
}
