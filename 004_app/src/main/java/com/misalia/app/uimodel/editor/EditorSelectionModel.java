package com.misalia.app.uimodel.editor;

import com.misalia.app.common.parameter.selection.ParameterSelection;
import com.misalia.basis.util.text.Strings;

class EditorSelectionModel extends AppAccessModel {

    final ParameterEditorUiModel owner;

    EditorSelectionModel(ParameterEditorUiModel owner) {
        // Passes false as the second argument to AppAccessModel.
        super(owner.selectorModel, false);
        this.owner = owner;
    }

    @Override
    public ParameterSelection getSelection() {
        return owner.selector.getSelection();
    }

    @Override
    public final void setSelection(ParameterSelection selection) {
        // Setting an equal selection returns early, so the owner is not marked dirty.
        if (Strings.equal(owner.selector.getSelection(), selection)) {
            return;
        }

        owner.selector.setSelection(selection);
        owner.markDirty();
    }

    @Override
    public final boolean canEdit() {
        // Follows the owner's editability.
        return owner.isEditable();
    }

    @Override
    public Object buildState() {
        return owner;
    }
}
