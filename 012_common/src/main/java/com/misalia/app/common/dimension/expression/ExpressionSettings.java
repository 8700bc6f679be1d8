package com.misalia.app.common.dimension.expression;

import com.misalia.app.common.dimension.definition.DimensionSettings;
import com.misalia.app.common.localledger.ValidationContext;
import com.misalia.basis.core.types.Content;
import com.misalia.basis.error.Issue;

import java.util.Collections;
import java.util.List;

/**
 * The settings of a dimension's sizing expression as the dimension editor edits them: whether the
 * expression is on and optional, what it measures, what it counts in, the content it shows and its
 * label. The flags may be changed only where the settings allow it.
 *
 * <p>Every {@link Expression} has them: by default an expression is off, measures nothing, shows
 * nothing and none of its settings may be changed (an {@link EditableExpression} may be edited).</p>
 */
public interface ExpressionSettings {

	default boolean isEnabled() {
		return false;
	}

	default void setEnabled(boolean enabled) {
		throw new UnsupportedOperationException(getClass().getName() + " is not edited");
	}

	/** Whether the expression may be switched on or off: once it measures something. */
	default boolean isExpressionEnabled() {
		return getExpressionType() != null;
	}

	default boolean isOptional() {
		return false;
	}

	default void setOptional(boolean optional) {
		throw new UnsupportedOperationException(getClass().getName() + " is not edited");
	}

	/** Whether the expression may be made optional: while it is on. */
	default boolean isOptionEnabled() {
		return isEnabled();
	}

	default ExpressionType getExpressionType() {
		return null;
	}

	default void setExpressionType(ExpressionType type) {
		throw new UnsupportedOperationException(getClass().getName() + " is not edited");
	}

	default UnitType getUnitType() {
		return null;
	}

	default void setUnitType(UnitType unit) {
		throw new UnsupportedOperationException(getClass().getName() + " is not edited");
	}

	/** Whether the expression counts in a unit. */
	default boolean isUnitSet() {
		return getUnitType() != null;
	}

	default Content getSelection() {
		return null;
	}

	default void setSelection(Content selection) {
		throw new UnsupportedOperationException(getClass().getName() + " is not edited");
	}

	default String getLabel() {
		return null;
	}

	default void setLabel(String label) {
		throw new UnsupportedOperationException(getClass().getName() + " is not edited");
	}

	/** The issues that keep the settings from being stored, for the dimension of the context; none by default. */
	default List<Issue> validate(ValidationContext context) {
		return Collections.emptyList();
	}

	/** The settings as a definition stores them. */
	default DimensionSettings createSettings() {
		return new DimensionSettings(isEnabled(), isOptional(), getExpressionType(), getUnitType(), getSelection(),
				getLabel());
	}
}
