/*
 * Names the two ways a member list can be specified, gives each a display text with Japanese and
 * English variants, and parses names into constants.
 */
package com.misalia.app.common.document;

import com.misalia.basis.lang.InvalidValueException;
import com.misalia.basis.core.Localizable;
import com.misalia.basis.label.BaseLocalizedText;

import java.util.Locale;

public enum MemberListSpecType implements Localizable, ValueUnit, com.misalia.app.common.settings.ParameterMode {

	REF("ja;定義済みリストを使用;en;Pre-defined Member List"),
	
	EXPR("ja;メンバリスト式を指定;en;Member List Expression");

	/**
	 * Matching is exact and case-sensitive through valueOf: null returns null, "REF" gives REF,
	 * and "ref" or any unknown name becomes an InvalidValueException.
	 */
	public static MemberListSpecType parse(String name) {
		if (name == null) {
			return null;
		}
		try {
			return MemberListSpecType.valueOf(name);
		} catch (RuntimeException re) {
			throw new InvalidValueException(DocumentConstants.logger.createMessage("002", new Object[]
			        { name }));
		}
	}

	private final BaseLocalizedText displayText;

	private MemberListSpecType(String text) {
		displayText = new BaseLocalizedText(text);
	}

	@Override
	public String getText(Locale locale) {
		return displayText.getText(locale);
	}
}
