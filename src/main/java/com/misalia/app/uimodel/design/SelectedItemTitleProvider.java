package com.misalia.app.uimodel.design;

import com.misalia.app.common.binding.ComputedValue;

/**
 * Provides the display title of the selected item.
 */
class SelectedItemTitleProvider extends ComputedValue<String> {

    final TreeEditorController owner;

    /**
     * Creates a new title provider.
     * 
     * @param owner the owning controller.
     */
    SelectedItemTitleProvider(TreeEditorController owner) {
        super();
        this.owner = owner;
    }

    /**
     * Obtains the title of the currently selected item.
     * 
     * @return the title or {@code null}
     */
    @Override
    public String compute() {
        // With no selection the callback receives null instead of a title, so it decides what to
        // show. The result is cast to String.
        return (String) owner.nameCallback.apply(
                (null == owner.selection) ? null : (owner.selection.getItem().getTitle()));
    }
}
