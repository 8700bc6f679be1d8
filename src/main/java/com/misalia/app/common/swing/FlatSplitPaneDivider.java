/*
 * A split pane divider whose setBorder does nothing, so any border, including one the look and
 * feel installs, is dropped; ui keeps the owning FlatSplitPaneUI.
 */
package com.misalia.app.common.swing;

import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

class FlatSplitPaneDivider extends BasicSplitPaneDivider {
	final FlatSplitPaneUI ui;

	FlatSplitPaneDivider(FlatSplitPaneUI ui, BasicSplitPaneUI basicUI) {
		super(basicUI);
		this.ui = ui;
	}
	
	public void setBorder(Border border) {
	}
}
