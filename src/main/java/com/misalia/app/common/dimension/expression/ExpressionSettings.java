package com.misalia.app.common.dimension.expression;

import com.misalia.app.common.dimension.definition.DimensionSettings;
import com.misalia.app.common.localledger.ValidationContext;
import com.misalia.basis.core.types.Content;
import com.misalia.basis.error.Issue;

import java.util.Collections;
import java.util.List;

/**
 * How a member list expands, as the dimension editor edits it: the expansion method with its
 * include-peg ("enabled") and parent-first ("optional") flags, the peg member type ("unit") and the
 * peg member ("selection"), and the member criteria ("label"). A flag may be changed only where
 * the method offers it.
 *
 * <p>Every {@link Expression} has them; a {@link MemberListExpression} holds them, while an
 * expression that is no member list has none and none may be changed.</p>
 */
public interface ExpressionSettings {

	default boolean isEnabled() {
		return false;
	}

	default void setEnabled(boolean enabled) {
		throw new UnsupportedOperationException(getClass().getName() + " is not edited");
	}

	/** Whether an expansion method is set, so that the include-peg flag and the peg member may be edited. */
	default boolean isExpressionEnabled() {
		return getExpressionType() != null;
	}

	default boolean isOptional() {
		return false;
	}

	default void setOptional(boolean optional) {
		throw new UnsupportedOperationException(getClass().getName() + " is not edited");
	}

	/** Whether the parent-first flag may be changed. */
	default boolean isOptionEnabled() {
		return isEnabled();
	}

	default ExpansionMethod getExpressionType() {
		return null;
	}

	default void setExpressionType(ExpansionMethod method) {
		throw new UnsupportedOperationException(getClass().getName() + " is not edited");
	}

	default PegMemberType getUnitType() {
		return null;
	}

	default void setUnitType(PegMemberType type) {
		throw new UnsupportedOperationException(getClass().getName() + " is not edited");
	}

	/** Whether the peg member type needs a peg member. */
	default boolean isUnitSet() {
		return getUnitType() == PegMemberType.MEMBER;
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
