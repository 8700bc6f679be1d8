/*
 * Names the property tabs a panel can show, and restores and records the selected tab through a
 * shared Selection.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.basis.util.state.Selection;

import javax.swing.JTabbedPane;

enum PropertyTab {
    BASIC,
    VALUE_CRITERIA,
    COLUMN_ROW_DISPLAY_RULE,
    ARBITRATION_RULE,
    VALIDATION_SPEC,
    DRILL_DOWN_SPEC,
    LOCAL_MASK,
    REFLECTION_OPTIONS,
    INPUT_CONDITION;

    static void bindTabSelection(
            JTabbedPane tabPane,
            PropertyTab[] tabKinds,
            int defaultIndex,
            Selection<PropertyTab> state) {

        // The stored kind is restored before the listener is added, so this restore is not written
        // back. A kind missing from tabKinds falls back to defaultIndex, and a null kind leaves
        // the pane as it is.
        PropertyTab currentTab = state.current();

        if (currentTab != null) {
            int targetIndex = defaultIndex;

            for (int i = 0; i < tabKinds.length; i++) {
                if (currentTab == tabKinds[i]) {
                    targetIndex = i;
                    break;
                }
            }

            tabPane.setSelectedIndex(targetIndex);
        }

        TabChangeListener listener = new TabChangeListener(state, tabKinds, tabPane);
        tabPane.addChangeListener(listener);
    }
}
