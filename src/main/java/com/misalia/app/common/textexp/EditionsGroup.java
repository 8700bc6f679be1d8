/*
 * Singleton text value for the edition functions, with the type key as its text. The static block
 * registers Item and Cur on TYPE before INSTANCE exists. It also holds the validation helper that
 * both edition functions call.
 */
package com.misalia.app.common.textexp;

import java.util.List;

import com.misalia.basis.label.BaseLocalizedText;

/**
 * 元帳版の一覧を表すテキスト値（ {@link ValueType}）です。
 */
final class EditionsGroup extends AbstractTextValue {
	static final ValueType<EditionsGroup> TYPE = new ValueType<>("Editions",
			new BaseLocalizedText(new String[][] { { "ja", "元帳版群" },
					{ "en", "Editions" } }));

	static final EditionsGroup INSTANCE;

	/**
	 * Adds message 017, which carries the context, and returns true whenever the context is not
	 * volatile. In a volatile context it adds nothing and returns false. EditionItem stops
	 * validating on true; CurrentEditionItem ignores the result.
	 */
	static boolean reportIfEmpty(final ExpressionContext context,
			final List<com.misalia.basis.message.Message> elements) {
		if (context.isVolatile())
			return false;
		elements.add(ErrorMessages.BUNDLE.createMessage("017",
				new Object[] { context }));
		return true;
	}

	private EditionsGroup() {
	}

	@Override
	public ValueType getType() {
		return TYPE;
	}

	@Override
	protected String getText() {
		return TYPE.getKey().toString();
	}

	static {
		TYPE.register(new EditionItem(TYPE, "Item", 1, 1, Stability.STABLE,
				EditionValue.TYPE, new BaseLocalizedText(new String[][] {
						{ "ja", "アイテム" }, { "en", "Item" } })));
		// Cur is TRANSIENT because its key comes from the format context's phase name at
		// evaluation time.
		TYPE.register(new CurrentEditionItem(TYPE, "Cur", 0, 0,
				Stability.TRANSIENT, EditionValue.TYPE, new BaseLocalizedText(
						new String[][] { { "ja", "現在のアイテム" },
								{ "en", "Current Item" } })));

		INSTANCE = new EditionsGroup();
	}
}
