package com.misalia.app.swing.manager;

import com.misalia.app.swing.dimension.TabSelectionTarget;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.group.GroupListener;

/**
 * Lets a dimension panel read and change the selected member kind by mapping tab indexes onto the
 * owning tab's memberKinds array. All selection state stays in the manager's selection bus.
 */
class DimensionCallback implements TabSelectionTarget {
	
	/** Owner instance */
	final DimensionNavTab owner;
	
	/**
	 * ctor
	 * @param dntb
	 * 		owner instance
	 */
	DimensionCallback(final DimensionNavTab dntb) {
		this.owner = dntb;
	}
	
	@Override
	public int getSelectedIndex() {
		// Returns the position of the current selection in memberKinds; with memberKinds {A, B}
		// and B selected, the result is 1.
		return ArrayUtil.indexOf(
				this.owner.memberKinds,
				this.owner.manager.selectionBus.getSelection());
	}
	
	@Override
	public void setSelectedIndex(int index) {
		// Changes only the selection kind and keeps the selected object. An index outside
		// memberKinds throws ArrayIndexOutOfBoundsException.
		this.owner.manager.selectionBus.select(
				this.owner.memberKinds[index],
				this.owner.manager.selectionBus.getSelectedObject());
	}
	@Override
	public void addSelectionListener(
			final GroupListener l) {
		this.owner.manager.selectionBus.addListener(l);
	}
	
}
