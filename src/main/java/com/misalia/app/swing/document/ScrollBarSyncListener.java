/*
 * Copies the value of whichever of two scroll bar models changed onto the other. The listener is
 * registered on both, so setting the other model calls it again; the updating flag makes that
 * nested call return at once instead of echoing the value back.
 */
package com.misalia.app.swing.document;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ScrollBarSyncListener implements ChangeListener {

	final ScrollSyncManager owner;
	final BoundedRangeModel first;
	final BoundedRangeModel second;
	private boolean updating;

	ScrollBarSyncListener(ScrollSyncManager owner, BoundedRangeModel first, BoundedRangeModel second) {
		super();
		this.owner = owner;
		this.first = first;
		this.second = second;
	}

	@Override
	public void stateChanged(ChangeEvent event) {

		if (this.updating) {
			return;
		}

		try {
			this.updating = true;

			// スクロールの同期
			if (event.getSource() == this.first) {
				this.second.setValue(this.first.getValue());
			} else {
				this.first.setValue(this.second.getValue());
			}

		} finally {
			this.updating = false;
		}

	}

}
