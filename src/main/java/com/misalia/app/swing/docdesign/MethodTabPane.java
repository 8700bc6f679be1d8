/*
 * Tab pane of the list spec panel that, on every binding change, enables and selects only the tab
 * for the list method chosen in its owner's model.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingListener;
import com.misalia.app.common.domain.ListSpecMethod;
import com.misalia.app.uimodel.docspec.LedgerOptionsModel;

import javax.swing.JTabbedPane;

class MethodTabPane extends JTabbedPane implements BindingListener {
    // tab locations
    final int definedListTabIndex = 0;
    /**
     * Both indices must match the order in which ListSpecPanel adds its tabs.
     */
    final int expressionTabIndex = 1;

    final ListSpecPanel owner;

    /**
     * Creates a tab pane.
     * 
     * @param owner
     *            owner
     * @param tabPlacement
     *            tab placement, e.g. {@link javax.swing.SwingConstants#TOP}
     */
    public MethodTabPane(ListSpecPanel owner, int tabPlacement) {
        super(tabPlacement);
        this.owner = owner;
    }

    // only the tab of the chosen list method is enabled and selected
    @Override
    public void bindingChanged(Binding binding) {
        LedgerOptionsModel m = owner.uiModel;
        // Stays -1 when no dimension is selected or the method is neither value; the loop then
        // disables every tab and setSelectedIndex(-1) leaves none selected. With EXPRESSION the
        // index is 1, so tab 0 is disabled.
        int enabledTabIndex = -1;
        if (m.getLedgerItems().getSelected() == null) {
            enabledTabIndex = -1;
        } else if (m.getSelectionItems().getSelected() == ListSpecMethod.DEFINED_LIST) {
            enabledTabIndex = definedListTabIndex;
        } else if (m.getSelectionItems().getSelected() == ListSpecMethod.EXPRESSION) {
            enabledTabIndex = expressionTabIndex;
        }

        for (int i = 0; i < getTabCount(); i++) {
            setEnabledAt(i, enabledTabIndex == i);
        }
        setSelectedIndex(enabledTabIndex);
    }

}
