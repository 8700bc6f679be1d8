package com.misalia.app.common.dimension.expression;

import com.misalia.app.common.localledger.ValidationContext;
import com.misalia.basis.core.types.Content;
import com.misalia.basis.error.Issue;
import com.misalia.basis.util.logging.LocalizedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The sizing expression of a dimension of the dimension list editor, as the user edits it; a new
 * one is off and measures nothing.
 */
public final class EditableExpression implements Expression, Serializable {

	private static final long serialVersionUID = 1L;

	/** The messages of the checks ("001": an expression that is on measures nothing). */
	private static final LocalizedName messages = new LocalizedName(EditableExpression.class);

	private boolean enabled;

	private boolean optional;

	private ExpressionType expressionType;

	private UnitType unitType;

	private Content selection;

	private String label;

	public EditableExpression() {
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public boolean isOptional() {
		return optional;
	}

	@Override
	public void setOptional(boolean optional) {
		this.optional = optional;
	}

	@Override
	public ExpressionType getExpressionType() {
		return expressionType;
	}

	@Override
	public void setExpressionType(ExpressionType type) {
		this.expressionType = type;
	}

	@Override
	public UnitType getUnitType() {
		return unitType;
	}

	@Override
	public void setUnitType(UnitType unit) {
		this.unitType = unit;
	}

	@Override
	public Content getSelection() {
		return selection;
	}

	@Override
	public void setSelection(Content selection) {
		this.selection = selection;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public List<Issue> validate(ValidationContext context) {
		final List<Issue> issues = new ArrayList<Issue>();
		if (enabled && expressionType == null) {
			issues.add(messages.create("001", context.getDimensionKey()));
		}
		return issues;
	}

	/** A copy that later edits of this expression leave unchanged. */
	@Override
	public EditableExpression snapshot() {
		final EditableExpression copy = new EditableExpression();
		copy.enabled = enabled;
		copy.optional = optional;
		copy.expressionType = expressionType;
		copy.unitType = unitType;
		copy.selection = selection;
		copy.label = label;
		return copy;
	}
}
