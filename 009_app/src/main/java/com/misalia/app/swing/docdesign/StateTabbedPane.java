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
class StateTabbedPane extends JTabbedPane implements SelectionObserver {

    final DimensionListPanel owner;
    
    final int definedTabIndex = 0, expressionTabIndex = 1;
    
    public StateTabbedPane(DimensionListPanel owner, int tabOrientation) {
        super(tabOrientation);
        this.owner = owner;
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
