/*
 * Wraps the dialog model's save command as an action that is enabled whenever the command can
 * execute; save runs it and leaves the dialog open.
 */
package com.misalia.app.swing.translationtable;

import com.misalia.app.common.binding.Action2;
import com.misalia.framework.command.core.Command;

/** 保存ボタン押下時の処理 */
final class SaveAction extends Action2 {
	/** コンストラクタ
	 * @param owner 親ダイアログ
	 */
	SaveAction(ManageTranslationTablesDialog owner) {
		super();
		this.owner = owner;
		// This reads owner.model, so the dialog must assign its model before it constructs this
		// action.
		this.saver = owner.model.getSaveCommand();
	}
	/** 親ダイアログ */
	final ManageTranslationTablesDialog owner;
	/** 保存コマンド */
	private Command saver;
	/** 実行可否 */
	@Override
	public boolean isActionEnabled() { return saver.canExecute(); }
	/** 保存する
	 */
	public void save() {
		saver.execute();
	}
}
