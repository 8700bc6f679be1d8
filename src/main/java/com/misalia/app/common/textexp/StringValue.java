/*
 * Text value type. The static block registers a "Value" definition with argument bounds 0 and 0 on
 * TYPE, and EMPTY is a shared empty instance. The literal flag set at construction is what isError
 * reports.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.BaseLocalizedText;

public final class StringValue extends AbstractTextValue {
	public static final ValueType<StringValue> TYPE = new ValueType<>("StringValue", new BaseLocalizedText(
			new String[][] { { "ja", "文字列値" }, { "en", "String Value" } }));

	static {
		TYPE.register(new StringValueDefinition(
				TYPE,
				"Value",
				0,
				0,
				Stability.STABLE,
				TYPE,
				new BaseLocalizedText(
						new String[][] { { "ja", "値" }, { "en", "Value" } })));
	}

	static final Label NAME = Label.of("VALUE");

	private final boolean literal;
	private final String text;

	public static final StringValue EMPTY = new StringValue("");

	public StringValue(final String text) {
		this(false, text);
	}

	public StringValue(final boolean literal, final String text) {
		this.literal = literal;
		// Null text is stored as "", so getText, equals and hashCode never see null.
		this.text = text == null ? "" : text;
	}

	@Override
	public ValueType getType() {
		return TYPE;
	}

	@Override
	public boolean isError() {
		return literal;
	}

	@Override
	protected String getText() {
		return text;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if ((o == null) || (getClass() != o.getClass())) {
			return false;
		}

		final StringValue y = (StringValue) o;

		// Equality and hashCode use only the text, so two values that differ only in the literal
		// flag are equal.
		if (!text.equals(y.text)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		return text.hashCode();
	}
}
