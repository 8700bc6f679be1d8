/*
 * The three validation levels in ascending severity, each with localized display text and a
 * message code. NONE has no code, so it never produces a message. fromString parses a level name,
 * and toElement turns a level plus text into a Message through DocumentConstants.logger.
 */
package com.misalia.app.common.document;

import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.Message;
import com.misalia.basis.core.Localizable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public enum ValidationLevel implements Localizable, com.misalia.app.common.spec.RuleType {

	/** バリデーションを行わない。 */
	NONE("ja;バリデーションなし;en;No Validation", null),
	/** 警告。 */
	WARNING("ja;注意;en;Caution", "051"),
	/** エラーレベル。 */
	ERROR("ja;誤り;en;Error", "052");

	public static ValidationLevel fromString(String level) {
		if (level == null)
			return null;

		// valueOf needs the exact constant name, such as "WARNING". An unknown name throws, and
		// that exception is rethrown as a MessageException carrying the input.
		try {
			return valueOf(level);
		} catch (RuntimeException e) {
			throw new MessageException(DocumentConstants.logger.message(
					"007",
					new Object[]{level}));
		}
	}

	private final BaseLocalizedText localizedText;
	private final String code;

	private ValidationLevel(String name, String code) {
		this.localizedText = new BaseLocalizedText(name);
		this.code = code;
	}

	@Override
	public final String getText(Locale locale) {
		return localizedText.getText(locale);
	}

	public final Message toElement(Object id, String message) {
		if (code == null)
			return null;

		// Without an id, both the id and the spacer are empty strings, giving the parts "", "",
		// message; with an id, the spacer is a colon followed by a tab.
		Object idStr = id == null ? "" : id;
		String spacer = id == null ? "" : ":\t";
		return DocumentConstants.logger.message(
				this.code, new Object[]{idStr, spacer, message});
	}

	/**
	 * Returns a new list on each call, holding every level except NONE.
	 */
	public static List<ValidationLevel> getSelectable() {
		List<ValidationLevel> result = new ArrayList<ValidationLevel>();
		result.add(WARNING);
		result.add(ERROR);
		return result;
	}
}
