package com.misalia.scripting.language.model;

import org.eclipse.emf.common.util.EList;

/**
 * A statement that applies an action, such as CALCULATE, to a target form over the referenced
 * dimensions. A step of a {@link FormSequence} has the same shape, with an optional action.
 */
public interface ActionStatement extends Element
{
	String getAction();

	String getTarget();

	EList<DimensionReference> getReferences();
}
