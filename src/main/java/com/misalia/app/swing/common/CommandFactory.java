package com.misalia.app.swing.common;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.basis.util.view.ViewContext;

import javax.swing.JFrame;

/**
 * コマンドのファクトリインターフェース。
 */
public interface CommandFactory<T extends ButtonAction> {

	/**
	 * 実装クラスのインスタンスを生成する。
	 *
	 * @param frame JFrame
	 * @param context ビューコンテキスト
	 *
	 * @return ボタンアクションの実装クラスのインスタンス。
	 */
	T create(JFrame frame, ViewContext context);

}
