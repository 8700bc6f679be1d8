package com.misalia.scripting.language.model.impl;

import com.misalia.scripting.language.model.ValueExpression;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The member in a for loop's brackets: the name of a scope (POV or CUR, in any letter case) is a
 * reference to the member that the scope holds, any other text is the member's label.
 */
public class ValueExpressionImpl extends MinimalEObjectImpl.Container implements ValueExpression, ValueExpression.ScopeReference {

	private static final String POINT_OF_VIEW = "POV";

	private static final String CURRENT_SCOPE = "CUR";

	private final String text;

	public ValueExpressionImpl(String text) {
		super();
		this.text = text;
	}

	private boolean isScope() {
		return POINT_OF_VIEW.equalsIgnoreCase(text) || CURRENT_SCOPE.equalsIgnoreCase(text);
	}

	@Override
	public String getLiteral() {
		return isScope() ? null : text;
	}

	@Override
	public ScopeReference getReference() {
		return isScope() ? this : null;
	}

	@Override
	public String getLocation() {
		return text;
	}
} // ValueExpressionImpl
