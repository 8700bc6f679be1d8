/*
 * Exposes the owner's selector selection as a ChangeSet for a form, writing changes back to the
 * selector and marking the owner dirty; editability follows the owner's.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.data.selection.ChangeSet;
import com.misalia.app.common.selection.ChangeSets;
import com.misalia.basis.util.text.Strings;

class EditorSelectionModel extends AppAccessModel {

    final ParameterEditorUiModel owner;

    EditorSelectionModel(ParameterEditorUiModel owner) {
        super(owner.selectorModel, false);
        this.owner = owner;
    }

    @Override
    public ChangeSet getChangeSet() {
        return ChangeSets.of(owner.selector.getSelection());
    }

    @Override
    public final void setChangeSet(ChangeSet selection) {
        // Setting an equal selection returns early, so a no-op write neither touches the selector
        // nor marks the owner dirty.
        if (Strings.equal(getChangeSet(), selection)) {
            return;
        }

        owner.selector.setSelection(ChangeSets.toTuple(selection));
        owner.markDirty();
    }

    @Override
    public final boolean isEditable() {
        return owner.isEditable();
    }

    @Override
    public Object buildState() {
        return owner;
    }
}
