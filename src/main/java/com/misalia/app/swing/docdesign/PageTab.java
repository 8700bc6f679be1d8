/*
 * Names the tabs of a tabbed page. selectTab ties a JTabbedPane to a Selection of these values: it
 * restores the stored tab, then records each later change through PageTabListener.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.core.ui.selection.Selection;

import javax.swing.JTabbedPane;

enum PageTab {
    BASIC, 
    VALUE_CRITERIA, 
    COLUMN_ROW_DISPLAY_RULE, 
    ARBITRATION_RULE, 
    VALIDATION_SPEC, 
    DRILL_DOWN_SPEC, 
    LOCAL_MASK, 
    REFLECTION_OPTIONS, 
    INPUT_CONDITION;
    
    /**
     * Selects the tab matching the stored selection, then keeps the selection in step with the tabs.
     */
    static void selectTab(
        final JTabbedPane tabbedPane,
        final PageTab[] choices, 
        final int defaultChoice, 
        final Selection<PageTab> selection)
    {
        final PageTab value = selection.getValue();
        if (value != null) {
            // A stored value not found in choices falls back to defaultChoice; with choices
            // {BASIC, LOCAL_MASK} and value LOCAL_MASK the index is 1.
            int selectIndex = defaultChoice;
            for (int index = 0; index < choices.length; index++) {
                if (value == choices[index]) {
                    selectIndex = index;
                    break;
                }
            }
            tabbedPane.setSelectedIndex(selectIndex);
        }
        // Added after the initial selection, so restoring the stored tab sends no update back into
        // selection.
        tabbedPane.addChangeListener(new PageTabListener(selection, choices, tabbedPane));
    }
    
}
