/*
 * Validation action for the design dialog: it asks the model for matching elements, then either
 * reports that no error was detected or lists them in an error list dialog in validation mode.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.ActionBase;
import com.misalia.app.common.mlgadgets.ErrorListDialog;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * 検証アクション
 *
 */
class ValidateAction extends ActionBase {
	final DesignDialog owner;

	/**
	 * コンストラクタ
	 * @param owner 描画定義ダイアログ
	 */
	ValidateAction(final DesignDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected void perform() {

		final List elements = this.owner.formModel.getMatchingElements();
		if (elements.size() == 0) {
			// メッセージを表示する。
			final String message = this.owner.captions.getString("msg.no.error.detected");
			// The message box is parented to the main frame, not to the design dialog.
			JOptionPane.showMessageDialog(this.owner.frame, message);

		} else {
			final ErrorListDialog viewer = new ErrorListDialog(this.owner.frame,
					ErrorListDialog.VALIDATION_MODE, elements, this.owner.settings);
			viewer.setVisible(true);
			viewer.dispose();
		}
	}
}
