package com.misalia.scripting.language.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A literal member label, or a reference to the member that a scope holds.
 */
public interface ValueExpression extends EObject
{
	String getLiteral();

	ScopeReference getReference();

	/**
	 * Names the scope (POV or CUR) that the value is read from.
	 */
	interface ScopeReference extends EObject
	{
		String getLocation();
	}
}
