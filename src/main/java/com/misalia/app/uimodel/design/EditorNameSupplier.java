package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.ComputedValue;

/**
 * A supplier of the name of the editor.
 */
class EditorNameSupplier extends ComputedValue<String> {

    final TreeEditorPanel owner;

    /**
     * Creates a new name supplier.
     * 
     * @param owner the owning editor.
     */
    EditorNameSupplier(TreeEditorPanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * Obtains the name of the editor.
     * 
     * @return the name.
     */
    @Override
    public String compute() {
        // The callback receives the current item model, which may be null. The panel's callback
        // must already be set.
        return (String) owner.callback.apply( owner.getEditorModel() );
    }
}
