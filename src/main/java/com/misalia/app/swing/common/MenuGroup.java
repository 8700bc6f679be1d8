package com.misalia.app.swing.common;

import com.misalia.basis.ui.Displayable;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public interface MenuGroup extends Displayable, Iterable<MenuItem> {

	/**
	 * {@link #getItems()} に対する {@link #iterator()} の実装。
	 */
	@Override
	default Iterator<MenuItem> iterator() {
		// Calls getItems() again on each call, so changing that list while a loop is running over
		// it throws ConcurrentModificationException.
		return getItems().iterator();
	}

	/**
	 * メニューグループのタイトルを返す。
	 *
	 * @return メニューグループのタイトル
	 */
	String getTitle();

	/**
	 * このメニューグループの選択状態を保持するモデル。
	 *
	 * @return このメニューグループの選択状態を保持するモデル。
	 */
	CaptionBundle getModel();

	/**
	 * このメニューに属するメニュー項目を保持するリスト。
	 *
	 * @return このメニューに属するメニュー項目を保持するリスト。
	 */
	ArrayList<MenuItem> getItems();

	/**
	 * The group's title in the locale, as the settings dialog's list shows it.
	 */
	String getDisplayTitle(Locale locale);

	@Override
	default String getDisplayName(Locale locale) {
		return getDisplayTitle(locale);
	}

}
