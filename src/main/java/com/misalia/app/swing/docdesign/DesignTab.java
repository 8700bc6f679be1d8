package com.misalia.app.swing.docdesign;

import com.misalia.framework.ui.model.SelectionHolder;

import javax.swing.JTabbedPane;

/**
 * A section to show.
 *
 */
enum DesignTab {
    BASIC,
    VALUE_CRITERIA,
    COLUMN_ROW_DISPLAY_RULE,
    ARBITRATION_RULE,
    /**
     * Validation spec.
     */
    VALIDATION_SPEC,
    /**
     * Drill down spec.
     */
    DRILL_DOWN_SPEC,
    LOCAL_MASK,
    /**
     * Options for input reflection.
     */
    REFLECTION_OPTIONS,
    INPUT_CONDITION;

    /**
     * Binds a tabbed pane with tab sections to a selection.
     * 
     * @param pane
     *            the tabbed pane
     * @param panels
     *            the panels, in the order of occurrence in the tabbed pane
     * @param initalIndex
     *            index to select when the stored section is not among the panels
     * @param selection
     *            associated selection model
     */
    static void bindTabSelection(JTabbedPane pane, DesignTab[] panels, int initalIndex,
            SelectionHolder<DesignTab> selection) {
        // initalIndex is used only when a stored section exists but is not among the panels. With
        // no stored section, the pane's current selection is left as is.
        int selectedIndex = initalIndex;
        DesignTab selected = selection.getSelection();
        if (selected != null) {
            // Example: with panels {BASIC, LOCAL_MASK} and LOCAL_MASK stored, index 1 is selected.
            for (int i = 0; i < panels.length; i++) {
                if (selected == panels[i]) {
                    selectedIndex = i;
                    break;
                }
            }
            pane.setSelectedIndex(selectedIndex);
        }

        // The listener is added after the initial selection is applied, so restoring the selection
        // is not written back into the model.
        pane.addChangeListener(new TabSelectionListener(selection, panels, pane));
    }
}
