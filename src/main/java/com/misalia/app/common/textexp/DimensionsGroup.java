/*
 * Singleton text value for the set of dimension functions; its text is the type key. The static
 * block registers the Label, Cur and Item functions on TYPE before creating INSTANCE, so once the
 * class is initialized, lookups through TYPE see all three.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;

/**
 * ディメンションの一覧を表すテキスト値（{@link ValueType}）です。
 * テキストとしては型のキーが生成されます。
 * <p>
 * このグループ配下には、{@link LabelItem}, {@link CurrentDimension}, 
 * {@link DimensionItem} の計3つのテキスト関数が用意されています。
 */
final class DimensionsGroup extends AbstractTextValue {
	static final ValueType<DimensionsGroup> TYPE = new ValueType<>(
			"Dimensions", new BaseLocalizedText(new String[][] {
					{ "ja", "ディメンション群" }, { "en", "Dimensions" } }));

	static final DimensionsGroup INSTANCE;

	private DimensionsGroup() {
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
		// Item is registered with 1, 1 where the others use 0, 0, matching the parameter slot it
		// reads. Cur alone is TRANSIENT, since its result comes from the environment.
		TYPE.register(new LabelItem(TYPE, "Label", 0, 0, Stability.STABLE,
				StringValue.TYPE, new BaseLocalizedText(new String[][] {
						{ "ja", "ラベル" }, { "en", "Label" } })));
		TYPE.register(new CurrentDimension(TYPE, "Cur", 0, 0,
				Stability.TRANSIENT, DimensionElement.TYPE,
				new BaseLocalizedText(new String[][] {
						{ "ja", "現在のディメンション" },
						{ "en", "Current Dimension" } })));
		TYPE.register(new DimensionItem(TYPE, "Item", 1, 1, Stability.STABLE,
				DimensionElement.TYPE, new BaseLocalizedText(new String[][] {
						{ "ja", "アイテム" }, { "en", "Item" } })));
		INSTANCE = new DimensionsGroup();
	}
}
