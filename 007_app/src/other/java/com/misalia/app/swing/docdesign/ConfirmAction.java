/*
 * Action that checks the design dialog's settings panel and, only when the input is accepted,
 * marks the dialog as confirmed and hides it; DesignDialog.isConfirmed reads this flag.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.ActionBase;
import com.misalia.app.common.mlgadgets.ValidatingPanel;

/**
 * 確定アクション
 */
class ConfirmAction extends ActionBase {
	final DesignDialog owner;

	/**
	 * 確定済みの状態の場合に true
	 */
	private boolean confirmed;

	public ConfirmAction(final DesignDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void perform() {
		// When confirmInput rejects the input, the flag stays false and the dialog stays open.
		if (ValidatingPanel.confirmInput(this.owner.settingsPanel, this.owner.frame, this.owner.captions, "dialog.title.form.design")) {
			// 確定済みとする。
			this.confirmed = true;
			// ダイアログを閉じる。
			this.owner.setVisible(false);
		}
	}

	/**
	 * 確定済みの状態を評価します。
	 * @return 確定済みの状態の場合に true
	 */
	public boolean isConfirmed() {
		return this.confirmed;
	}
}
