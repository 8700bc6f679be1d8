package com.misalia.app.common.document;

import com.misalia.app.common.schema.fields.OptionItem;
import com.misalia.app.common.schema.fields.OptionList;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;

/**
 * ドキュメント定義のパラメータが値を受け取る位置。名前は次元のラベルです。
 */
public final class Position implements FormField {

	private final Label name;

	/** The parameter's title; null where it has none. */
	private final LocalizedText label;

	Position(Label name, LocalizedText label) {
		this.name = name;
		this.label = label;
	}

	public Label getName() {
		return name;
	}

	/**
	 * @return the name of the dimension, as text
	 */
	public String getId() {
		return name.toString();
	}

	/** The parameter's title; without one, the position is shown by its definition. */
	@Override
	public LocalizedText getLabel() {
		return label;
	}

	@Override
	public Label getKey() {
		return name;
	}

	/**
	 * The choices of the position: the member that the participant's point of view holds for its
	 * dimension, where the definition takes it.
	 */
	@Override
	public Provider getProvider() {
		return (definition, metadata, context, participant, pov) -> {
			final OptionList options = new OptionList();
			final Label member = pov == null ? null : definition.getValue(pov.get(name));
			if (member != null) {
				options.add(new OptionItem(member));
			}
			return options;
		};
	}
}
