package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanBinding;

/** Radio button to select settings panel. */
public final class SpecTabSelector implements BooleanBinding {
    /** Owner model. */
    private final DocumentSpecModel owner;

    /** kind of the tab. */
    private final SpecSlotKind kind;

    /**
     * create new instance.
     *
     * @param model owner document spec model
     * @param k kind of the tab.
     */
    public SpecTabSelector(DocumentSpecModel model, SpecSlotKind k) {
        owner = model;
        kind = k;
    }

    /**
     * Always enabled.
     *
     * @inheritDoc
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * Check if this panel is selected.
     *
     * @return true if the settings panel is selected.
     */
    @Override
    public boolean isSelected() {
        // The tabs act as radio buttons over a single kind. Selecting an axis element or a cell
        // slot therefore deselects every tab.
        return owner.selectedKind == kind;
    }

    /**
     * Select this panel.
     *
     * @param selected selected status.
     */
    @Override
    public void setSelected(boolean selected) {
        // Deselecting is ignored. A tab loses selection only when another kind is chosen, and
        // choosing a tab hides any axis or cell selection.
        if (!selected) {
            return;
        }
        owner.selectedKind = kind;
        owner.refreshView();
    }

    /**
     * Whether this tab is the one to show (the design panel's pages ask it so).
     *
     * @return true if the settings panel is selected.
     */
    public boolean isActive() {
        return isSelected();
    }
}
