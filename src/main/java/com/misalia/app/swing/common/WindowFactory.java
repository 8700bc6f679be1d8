package com.misalia.app.swing.common;

import com.google.inject.assistedinject.Assisted;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.client.command.CommandBus;

import javax.swing.JFrame;

public interface WindowFactory {

	/**
	 * ウィンドウを生成する。
	 *
	 * @param parent   親ウィンドウ
	 * @param appModel アプリケーション管理クラス
	 * @param viewChain VetoChain
	 * @param commandBus CommandBus
	 * @param chooseServerUrlCommand 別のサーバーURL指定コマンド
	 * @param showHelpCommand ヘルプ表示コマンド
	 * @return ウィンドウ
	 */
	AppMenuBar createWindow(
			JFrame           parent
			,ApplicationModel appModel
			,VetoChain        viewChain
			,CommandBus       commandBus
			,@Assisted("chooseServerUrlCommand") ButtonAction  chooseServerUrlCommand
			,@Assisted("showHelpCommand")        ButtonAction  showHelpCommand);

}
