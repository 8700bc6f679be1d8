/*
 * Text value bound to one field label. It resolves the label's position in a LabelIndex once, at
 * construction, and reads its text back from that index. The numeric views parse that text, so a
 * field holding a number acts as that number wherever status or blankness is read.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.number.Decimal;

import java.util.List;

/**
 * フィールドを表しているテキスト値（{@link ValueType}）です。
 * <p>
 * このテキスト値がテキスト式として評価された場合はフィールドのラベルが生成されます。
 */
final class FieldReference extends AbstractTextValue {
	/**
	 * このテキスト値の型です。
	 */
	static final ValueType<FieldReference> TYPE = new ValueType<>("Field",
			new BaseLocalizedText(new String[][] { { "ja", "フィールド" },
					{ "en", "Field" } }));

	/**
	 * Label given at construction; collect reports it.
	 */
	private final Label name;
	/**
	 * Position from columns.indexOf, or -1 without columns; it is final, so it is never
	 * recomputed.
	 */
	private final int index;
	private final LabelIndex columns;

	public FieldReference(final Label label, final LabelIndex columns) {
		name = label;
		index = (columns == null) ? -1 : columns.indexOf(label);
		this.columns = columns;
	}

	@Override
	public ValueType getType() {
		return TYPE;
	}

	@Override
	protected String getText() {
		// Text is the label at the stored position, or null when there is no index.
		return (columns == null) ? null : columns.labelAt(index);
	}

	@Override
	public Decimal getStatus() {
		// Parses the string form; any non-number becomes ZERO, so text "12" gives 12 and "abc"
		// gives 0.
		final Decimal result = Decimal
				.parse(toString());
		return (result.isNumber()) ? result : Decimal.ZERO;
	}

	@Override
	public boolean isNonBlank() {
		// Blank means zero status: text "0" or any non-numeric text is blank, and "2.5" is not.
		return getStatus().signum() != 0;
	}

	@Override
	public boolean isEmpty() {
		return getStatus().isNumber();
	}

	@Override
	public void collect(final List result) {
		result.add(name);
	}

	@Override
	public boolean isValid() {
		return false;
	}
}
