package com.misalia.app.swing.docdesign;

import com.misalia.app.common.types.ListMode;
import com.misalia.app.uimodel.spec.ListSpecModel;
import com.misalia.framework.ui.model.MenuHost;
import com.misalia.framework.ui.model.SelectionObserver;

import javax.swing.JTabbedPane;

/**
 * Enables and selects only the tab that matches the current list mode, using the tab order set in
 * DimensionListPanel.
 */
class StateTabbedPane extends JTabbedPane implements SelectionObserver, com.misalia.framework.ui.binding.BindingOwner {

    final DimensionListPanel owner;
    
    final int definedTabIndex = 0, expressionTabIndex = 1;
    
    /** The parameter panel whose spec the tabs follow (null for a list panel's tabs). */
    final DimensionSpecPanel specPanel;

    public StateTabbedPane(DimensionListPanel owner, int tabOrientation) {
        super(tabOrientation);
        this.owner = owner;
        this.specPanel = null;
    }

    /** The tabs of a parameter panel, which its spec tells of each change (see modelChanged). */
    public StateTabbedPane(DimensionSpecPanel owner, int tabPlacement) {
        super(tabPlacement);
        this.owner = null;
        this.specPanel = owner;
    }

    /**
     * Enables and selects only the tab of the parameter's list method: the defined list (tab 0) or
     * the expression (tab 1); none while no dimension is chosen.
     */
    @Override
    public void modelChanged(com.misalia.framework.ui.binding.BindingNode node) {
        com.misalia.app.uimodel.documentform.ParameterSpecModel spec = this.specPanel.spec;
        int tab = -1;
        if (spec.getDimensionSelected().getValue() == null) {
            tab = -1;
        } else if (spec.getUnitSelected().getValue() == com.misalia.app.common.document.ListMode.DEFINED_LIST) {
            tab = definedTabIndex;
        } else if (spec.getUnitSelected().getValue() == com.misalia.app.common.document.ListMode.LIST_EXPRESSION) {
            tab = expressionTabIndex;
        }
        for (int i = 0; i < getTabCount(); i++) {
            setEnabledAt(i, tab == i);
        }
        setSelectedIndex(tab);
    }

    @Override
    public void refresh(MenuHost chain) {
        ListSpecModel model = owner.listModel;
        // An index of -1 disables every tab and leaves none selected. This happens when no
        // dimension is chosen or the list mode is neither DEFINED nor EXPRESSION.
        int selectIndex = -1;
        if (model.getSelectedDimension().getValue() == null) {
            selectIndex = -1;
        } else if (model.getListMode().getValue() == ListMode.DEFINED) {
            selectIndex = definedTabIndex;
        } else if (model.getListMode().getValue() == ListMode.EXPRESSION) {
            selectIndex = expressionTabIndex;
        } else
            selectIndex = -1;
        for (int index = 0; index < getTabCount(); index++) {
            setEnabledAt(index, (selectIndex == index));
        }
        setSelectedIndex(selectIndex);
    }

}
