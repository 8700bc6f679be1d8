/*
 * Singleton text value whose only function, Item, builds field references; its text is the type
 * key. INSTANCE is created by its field initializer before the static block assigns TYPE and
 * registers Item; this order holds because the constructor does not read TYPE.
 */
package com.misalia.app.common.textexp;

import java.util.List;

import com.misalia.basis.label.BaseLocalizedText;

/**
 * フィールド参照の一覧を提供する Field Reference 関数の集合です。
 */
public final class FieldRefsGroup extends AbstractTextValue {
	public static final ValueType<FieldRefsGroup> TYPE;

	public static final FieldRefsGroup INSTANCE = new FieldRefsGroup();

	/**
	 * Returns false for every input and adds no message, so FieldRefItem always goes on to its
	 * label check.
	 */
	static boolean isExempt(final ExpressionContext context,
			final List<com.misalia.basis.message.Message> elements) {
		return false;
	}

	private FieldRefsGroup() {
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
		TYPE = new ValueType<>(
				"FieldRefs", new BaseLocalizedText(new String[][] {
						{ "ja", "フィールド参照群" }, { "en", "Field references" } }));
		TYPE.register(new FieldRefItem(TYPE, "Item", 1, 1, Stability.STABLE,
				FieldReference.TYPE, new BaseLocalizedText(new String[][] {
						{ "ja", "アイテム" }, { "en", "Item" } })));
	}
}
