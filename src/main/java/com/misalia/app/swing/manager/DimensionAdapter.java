/*
 * Adapts the owner DimensionTabs to TabStateHolder by treating the owner's options array as the
 * tab list. It reads and writes the selection held in the owner's context and forwards listeners
 * to it.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.swing.dimension.TabStateHolder;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.event.StateListener;

class DimensionAdapter implements TabStateHolder {

    final DimensionTabs owner;

    DimensionAdapter(DimensionTabs tabs) {
        owner = tabs;
    }

    @Override
    public int getSelectedIndex() {
        // The tab index is the position of the current selection value within options.
        return ArrayUtil.indexOf(owner.options,
                owner.context.selection.getValue());
    }

    @Override
    public void setSelectedIndex(int index) {
        // Only the value changes and the selection's current scope is kept. An index outside
        // options throws ArrayIndexOutOfBoundsException.
        owner.context.selection.setValue(owner.options[index],
                owner.context.selection.getScope());
    }

    @Override
    public void addSelectionListener(StateListener listener) {
        owner.context.selection.addListener(listener);
    }
}
