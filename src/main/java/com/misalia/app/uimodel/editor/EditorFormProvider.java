/*
 * Binding factory for the parameter editor: each create call, whatever its key, builds a new
 * MemberData over a new EditorSelectionModel.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;

class EditorFormProvider implements BindingFactory {

    final ParameterEditorUiModel owner;

    EditorFormProvider(ParameterEditorUiModel owner) {
        this.owner = owner;
    }

    @Override
    public Binding create(Object key) {
        return new MemberData(new EditorSelectionModel(owner));
    }
}
