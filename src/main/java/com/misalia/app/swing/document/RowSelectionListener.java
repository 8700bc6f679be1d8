/*
 * Applies a combo selection to the currently selected sheet element. selected casts the item to
 * Choice. handleSelect then sets it and fires a change, but only when an element is selected and
 * its current choice differs.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.document.DocumentElement;
import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.basis.data.choice.Choice;
import com.misalia.basis.util.lang.ObjectUtil;

class RowSelectionListener implements SelectionHandler<Choice> {
    
    RowSelectionListener(ComboModelSource owner) {
        this.owner = owner;
    }

    final ComboModelSource owner;
    
    public void handleSelect(int row, Choice item) {
        owner.owner.selected.ifPresent((DocumentElement e) -> {
            if (ObjectUtil.differs(item, e.getChoice())) {
                e.setChoice(item);
                owner.owner.fireChanged();
            }
        });
    }

    @Override
    public void selected(int selectedIndex, Object selectedItem) {
        handleSelect(selectedIndex, (Choice) selectedItem);
    }
    
    
} // class
