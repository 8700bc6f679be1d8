/*
 * Writes a choice picked in the list back into the cell's current item and tells the adapter's
 * model that it changed.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.binding.SelectionCallback;
import com.misalia.basis.data.value.Option;
import com.misalia.basis.util.text.Strings;

class SelectionListener
	implements SelectionCallback<Option> {
	SelectionListener(ItemSource owner) {
		this.owner = owner;
	}

	final ItemSource owner;

	@Override
	public void selected(int index, Option item) {
		// Does nothing when no item is set. With value A, picking A changes nothing; picking B
		// sets B and calls fireChanged.
		owner.owner.selectedItem.ifPresent((v) -> {
			if(Strings.isDifferent(item, v.getValue())) {
				v.setValue(item);
				owner.owner.owner.editor.fireChanged();
			}
		});
	}
}
