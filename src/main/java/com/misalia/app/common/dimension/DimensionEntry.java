package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.core.Item;

import java.io.Serializable;

/**
 * A dimension of the dimension list editor: its label and name, the expression that defines it,
 * and whether it is predefined (a predefined dimension is neither renamed nor redefined).
 */
public class DimensionEntry implements Item, Serializable {

	private Label label;

	private LocalizedString name;

	private Expression expression;

	private final boolean predefined;

	public DimensionEntry(Label label, LocalizedString name, Expression expression, boolean predefined) {
		this.label = label;
		this.name = name;
		this.expression = expression;
		this.predefined = predefined;
	}

	@Override
	public Label label() {
		return label;
	}

	/** Sets the label to the one that the text spells. */
	public void setLabel(LocalizedText text) {
		this.label = text == null ? null : Label.parse(text.toString());
	}

	@Override
	public LocalizedString name() {
		return name;
	}

	/** Sets the name to the text of the given identifier. */
	public void setName(Identifier identifier) {
		this.name = identifier == null ? null : LocalizedString.fromString(String.valueOf(Label.of(identifier)));
	}

	public boolean isPredefined() {
		return predefined;
	}

	public Expression getExpression() {
		return expression;
	}

	/** Keeps the edited expression as the dimension's own. */
	public void applyExpression(Expression edited) {
		this.expression = edited;
	}

	@Override
	public String toString() {
		return String.valueOf(label);
	}
}
