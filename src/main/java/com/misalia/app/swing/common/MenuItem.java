package com.misalia.app.swing.common;

import javax.swing.JComponent;

/**
 * A menu entry with a key and a label, whose action can be attached to a button.
 */
public interface MenuItem {

	/**
	 * メニュー項目のキーを返す。
	 *
	 * @return メニュー項目のキー
	 */
	String getKey();

	/**
	 * メニュー項目のラベルを返す。
	 *
	 * @return メニュー項目のラベル
	 */
	String getLabel();

	/**
	 * ボタンとこのボタンのアクション実装クラスを関連付ける。
	 *
	 * @param button ボタン
	 */
	void attachTo(JComponent button);

}
