/*
 * Handles the search button of a SelectItemPanel. It opens a chooser seeded with the combo's
 * current item and, when the dialog reports a choice, writes that choice back to the combo. Which
 * dialog opens depends on whether the panel's gadget carries a tree.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.misalia.app.common.list.ObservableTreeModel;

class ItemButtonListener implements ActionListener {
	final SelectItemPanel owner;
	
	ItemButtonListener(SelectItemPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
        Object selected = owner.combo.getSelectedItem();

        // A gadget with a tree opens a TreeDialog, and the choice is taken only when
        // focusDefaultButton() returns true.
        if (owner.delegate.hasValue()) {
        	ObservableTreeModel tree = owner.delegate.getValue();
	    	TreeDialog sel = TreeDialog.create(
	    			owner.frame, 
	    			tree, 
	    			selected, 
	    			owner.context,
	    			owner.ownsDialog,
	    			owner.dialogType,
	    			owner.titleKey,
	    			null);
	    	sel.setVisible(true);
	    	sel.dispose();
	    	if (sel.focusDefaultButton()) {
	    		owner.combo.setSelectedItem(sel.findEnabledButton());
	    	}
	    	sel.dispose();
        }
        else {
            // Without a tree, the panel's flat item list and the context locale feed a
            // MappingDialog, and here the choice is taken when focusDefaultButton() returns false.
            ColumnSelectionModel itemSel = new ColumnSelectionModel(
                    owner.getItems(),
                    selected, 
                    owner.context.getLocale()
            );
            MappingDialog dlg = new MappingDialog(owner.frame, 
            		itemSel, 
            		owner.dialogType,
            		owner.titleKey);
            dlg.setVisible(true);
            if (!dlg.focusDefaultButton()) {
            	owner.combo.setSelectedItem(dlg.findEnabledButton());
            }
            dlg.dispose();
        }
	}
}
