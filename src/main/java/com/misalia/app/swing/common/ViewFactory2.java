package com.misalia.app.swing.common;

import com.misalia.app.common.ui.FormGadgetBase;

/**
 * {@link FormGadgetBase}に応じて
 * アプリケーション画面に配置されるビューを生成し，取得する。<br>
 */
public interface ViewFactory2 {
	/**
	 * {@link SettingsListModel}を生成する。
	 * @param gadget FormGadgetBase
	 * @return アプリケーション画面に配置されるビュー
	 */
    public SettingsListModel createView(final FormGadgetBase gadget);
}
