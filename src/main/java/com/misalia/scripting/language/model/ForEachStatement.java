package com.misalia.scripting.language.model;

import org.eclipse.emf.common.util.EList;

/**
 * Runs its body once for each member of a field's level; the value, when the level needs one,
 * selects the member that the level is taken under.
 */
public interface ForEachStatement extends Element
{
	String getField();

	String getLevel();

	ValueExpression getValue();

	EList<Element> getBody();
}
