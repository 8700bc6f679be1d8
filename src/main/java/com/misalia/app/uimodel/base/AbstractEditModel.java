package com.misalia.app.uimodel.base;

import com.misalia.app.common.binding.ModelParent;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.uimodel.editor.AbstractEditorModel;

/**
 * An editor model that loads, edits and saves one object, editable while its parent's condition
 * holds: the {@link AbstractEditorModel} of the selection editor.
 */
public abstract class AbstractEditModel extends AbstractEditorModel {

    protected AbstractEditModel(final ModelParent parent) {
        super(null, null == parent ? ModelContext.DEFAULT : ModelContext.of(parent));
    }
}
