/*
 * Saves through the dialog model's save command and then hides the dialog. The action is enabled
 * whenever that command can execute.
 */
package com.misalia.app.swing.translationtable;

import com.misalia.framework.ui.action.Action2;
import com.misalia.framework.ui.command.Command;

/** 保存して閉じるボタン押下時の処理 */
final class SaveAndCloseAction extends Action2 {
	/** コンストラクタ
	 * @param owner 親ダイアログ
	 */
	SaveAndCloseAction(ManageTranslationTablesDialog owner) {
		super();
		this.owner = owner;
		this.saver = owner.model.getSaveCommand();
	}
	/** 親ダイアログ */
	final ManageTranslationTablesDialog owner;
	/** 保存コマンド */
	private Command saver;
	/** 実行可否 */
	@Override
	public boolean isActionEnabled() { return saver.canExecute(); }
	/** 保存してダイアログを閉じる
	 */
	public void perform() {
		saver.execute();
		// This line is reached only if execute returns normally; setVisible(false) hides the
		// dialog without disposing it.
		owner.setVisible(false);
	}
}
