package com.misalia.app.common.dimension.definition;

import com.misalia.app.common.dimension.expression.ExpressionType;
import com.misalia.app.common.dimension.expression.UnitType;
import com.misalia.basis.core.types.Content;

import java.io.Serializable;

/**
 * The settings of a dimension's sizing expression as a definition stores them, once they were
 * validated: whether the expression is on and optional, its type and unit, the content it shows
 * and its label.
 */
public final class DimensionSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	private final boolean enabled;

	private final boolean optional;

	private final ExpressionType expressionType;

	private final UnitType unitType;

	private final Content selection;

	private final String label;

	public DimensionSettings(boolean enabled, boolean optional, ExpressionType expressionType, UnitType unitType,
			Content selection, String label) {
		this.enabled = enabled;
		this.optional = optional;
		this.expressionType = expressionType;
		this.unitType = unitType;
		this.selection = selection;
		this.label = label;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isOptional() {
		return optional;
	}

	public ExpressionType getExpressionType() {
		return expressionType;
	}

	public UnitType getUnitType() {
		return unitType;
	}

	public Content getSelection() {
		return selection;
	}

	public String getLabel() {
		return label;
	}
}
