/*
 * Read-only value whose text is looked up from the message source by key on every read, so a
 * changed source is seen at once.
 */
package com.misalia.app.common.list;

import com.misalia.framework.ui.i18n.MessageSource;

/**
 * リソースキー経由の文字列データ。<br>
 *
 *
 */
public final class KeyedStringValue extends ReadOnlyValue {

	private final MessageSource bundle;
	private final String key;

	public KeyedStringValue(MessageSource bundle, String key) {
		this.bundle = bundle;
		this.key = key;
	}

	public String getText() {
		return bundle.getString(key);
	}

	@Override
	public Object getValue() {
		return getText();
	}

}
