package com.misalia.app.swing.common;

import com.misalia.basis.util.view.ViewContext;

import javax.swing.JFrame;

/**
 * Creates status panels from a parent frame, a panel model and a view context.
 */
public interface PanelFactory {

	/**
	 * パネルクラスのインスタンスを生成する。
	 *
	 * @param frame 親フレーム
	 * @param model 適用アプリケーションの管理クラス
	 * @param context ビューコンテキスト
	 *
	 * @return パネルクラスのインスタンス。
	 */
	UserSettingsDialog createPanel(JFrame frame, ChoiceModel model, ViewContext context);
}
