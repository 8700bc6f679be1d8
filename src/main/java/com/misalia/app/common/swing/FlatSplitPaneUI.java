/*
 * A basic split pane UI whose divider is a FlatSplitPaneDivider, with this UI passed as both the
 * owner and the basic UI.
 */
package com.misalia.app.common.swing;

import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

class FlatSplitPaneUI extends BasicSplitPaneUI {
	public BasicSplitPaneDivider createDefaultDivider() {
		return new FlatSplitPaneDivider(this, this);
	}
}
