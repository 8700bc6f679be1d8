package com.misalia.app.common.master;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.core.Localizable;

import java.util.Locale;

/**
 * Kind of change made to a record. code is the short form used alongside the localized caption in
 * text.
 */
public enum Operation implements Localizable {
	CREATE("C", "ja;作成;en;Create"), UPDATE("U", "ja;更新;en;Update"), DELETE("D", "ja;削除;en;Delete");

	/**
	 * Returns null for a null or unknown name rather than throwing, since valueOf throws a
	 * RuntimeException for both.
	 */
	public static Operation findByName(String name) {
		try {
			return Operation.valueOf(name);
		} catch (RuntimeException ex) {
			return null;
		}
	}

	/**
	 * Returns the operation whose code is given (as stored in the master log), or null for an
	 * unknown or null code.
	 */
	public static Operation fromCode(String code) {
		for (Operation operation : values()) {
			if (operation.code.equals(code)) {
				return operation;
			}
		}
		return null;
	}

	public final String code;
	public final LocalizedString text;

	private Operation(String code, String text) {
		this.code = code;
		this.text = LocalizedString.parse(text);
	}

	@Override
	public String getText(Locale locale) {
		return text.getText(locale);
	}
}
