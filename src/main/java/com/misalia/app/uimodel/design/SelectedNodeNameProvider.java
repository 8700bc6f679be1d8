package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.ComputedValue;

/**
 * Provides the display name of the current selection.
 */
class SelectedNodeNameProvider extends ComputedValue<String> {

    final TreeEditorController owner;

    /**
     * Creates a new name provider.
     * 
     * @param owner the owning controller.
     */
    SelectedNodeNameProvider(TreeEditorController owner) {
        super();
        this.owner = owner;
    }

    /**
     * Obtains the name of the current selection.
     * 
     * @return the name or {@code null}
     */
    @Override
    public String compute() {
        // With no selection the callback receives null, so the callback decides what to show for
        // an empty selection. Its result is cast to String.
        return (String) owner.nameCallback.apply(
                (null == owner.selection) ? null : (owner.selection.getName()));
    }
}
