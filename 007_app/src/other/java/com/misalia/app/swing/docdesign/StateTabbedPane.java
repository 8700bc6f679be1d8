/*
 * Tab pane for DimensionSpecPanel that follows the model: on each model event it enables and
 * selects only the tab for the chosen list method, and it disables all tabs while no dimension is
 * chosen.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.document.ListMode;
import com.misalia.app.uimodel.documentform.ParameterSpecModel;
import com.misalia.framework.base.events.ModelEvent;
import com.misalia.framework.base.events.ModelListener;

import javax.swing.JTabbedPane;

class StateTabbedPane extends JTabbedPane implements ModelListener {
    /**
     * These indices must match the order in which DimensionSpecPanel adds its tabs: defined list
     * first, expression second.
     */
    final int listTab = 0;
    final int expressionTab = 1;
    final DimensionSpecPanel owner;

    public StateTabbedPane(DimensionSpecPanel owner, int tabPlacement) {
        super(tabPlacement);
        this.owner = owner;
    }

    @Override
    public void modelChanged(ModelEvent event) {
        ParameterSpecModel spec = this.owner.spec;
        int tab = -1;

        if (spec.getDimensionSelected().getValue() == null) {
            tab = -1;
        } else if (spec.getUnitSelected().getValue() == ListMode.DEFINED_LIST) {
            tab = this.listTab;
        } else if (spec.getUnitSelected().getValue() == ListMode.LIST_EXPRESSION) {
            tab = this.expressionTab;
        }

        // Only the tab matching the chosen list method stays enabled.
        for (int i = 0; i < this.getTabCount(); i++) {
            this.setEnabledAt(i, tab == i);
        }

        // A tab of -1 (no dimension, or a method other than the two handled) clears the pane's
        // selection.
        this.setSelectedIndex(tab);
    }
}
