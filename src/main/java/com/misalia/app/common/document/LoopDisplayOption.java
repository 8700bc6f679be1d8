/*
 * Lists the loop display choices, each carrying localized display text and whether it is shown by
 * default. fromName turns a configured name into a constant and reports unknown names as
 * configuration errors, while getDefault gives the choice used when none is set.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.option.OptionSettings;
import com.misalia.basis.exception.ConfigurationException;
import com.misalia.basis.core.Localizable;
import com.misalia.basis.label.BaseLocalizedText;

import java.util.Locale;

/**
 * ループの表示オプション。
 *
 */
public enum LoopDisplayOption implements Localizable {
	
	/** ループヘッダ行を表示。 */
	LOOP_HEADERS("ja;ループヘッダ行を表示;en;Display loop header rows", true),
	/** ループ項目を最初の明細行に表示。 */
	FIRST_DETAILS("ja;ループ項目を最初の明細行に表示;en;Display loop items on first details", false),
	;
	
	/**
	 * 名前からインスタンスを取得する。
	 *
	 * @param name 名前。
	 * @return インスタンス。名前が <code>null</code> なら <code>null</code>。
	 * @throws ConfigurationException 不正な名前。
	 */
	public static LoopDisplayOption fromName(String name) {
		// A missing name yields null rather than the default.
		if (name == null) return null;
		try {
			// valueOf needs the exact constant name, so a difference in case fails; the failure is
			// rethrown as a ConfigurationException carrying message 059 and the name.
			return LoopDisplayOption.valueOf(name);
		} catch (RuntimeException illegal) {
			throw new ConfigurationException(DocumentConstants.logger.getMessage("059", name));
		}
	}
	
	/** @return パラメータ未指定時の既定値。<code>LoopDisplayOption#LOOP_HEADERS</code>。 */
	public static LoopDisplayOption getDefault() { return LoopDisplayOption.LOOP_HEADERS; }
	
	private final BaseLocalizedText label;
	
	private final boolean visibleByDefault;
	
	private LoopDisplayOption(String text, boolean visibleByDefault) {
		// The text string is parsed by BaseLocalizedText into the per-locale texts read back in
		// getText.
		this.label = new BaseLocalizedText(text);
		this.visibleByDefault = visibleByDefault;
	}
	
	@Override
	public String getText(Locale locale) { return label.getText(locale); }
	
	/**
	 * 既定の表示設定を返す。
	 *
	 * @return 既定で表示する場合は <code>true</code>。
	 */
	public boolean isVisibleByDefault() { return this.visibleByDefault; }
	
	/**
	 * Returns the settings unchanged for every constant.
	 */
	OptionSettings resolve(OptionSettings settings) { return settings; }
}
