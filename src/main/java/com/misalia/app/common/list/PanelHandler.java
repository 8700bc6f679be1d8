/*
 * The hooks PanelManager uses to pick, build, keep and remove a panel and its menu bar. Only
 * isActive must be implemented. The defaults keep a panel while its handler is active, never
 * rebuild its menu, build neither a panel nor a menu bar, and report no message.
 */
package com.misalia.app.common.list;

import com.misalia.basis.message.Message;

import javax.swing.JMenuBar;
import javax.swing.JPanel;


/**
 * UIの状態と動作、パネルを定義します。
 * <p>
 *   パネルは、メインメニューの生成と排他制御されるUIの表示領域をもちます。
 * 
 */
public abstract class PanelHandler {
	
	protected abstract boolean isActive();

	protected boolean isSticky() {
		return false;
	}

	/**
	 * PanelManager.isPanelUpdateNeeded returns the inverse of this, so the default true means the
	 * current panel never needs an update.
	 */
	protected boolean canApply(JPanel panel, Object object0, Object object1) {
		return true;
	}

	/**
	 * When this is true and the panel is kept, PanelManager rebuilds only the menu bar on each
	 * refresh.
	 */
	protected boolean isEditable() {
		return false;
	}

	protected JPanel createPanel() {
		return null;
	}

	protected JMenuBar createMenuBar(JPanel panel) {
		return null;
	}

	protected Message getPanelContext(JPanel panel) {
		return null;
	}

	protected void onDetach(JPanel panel) {
		// NOP
	}
}
