package com.misalia.scripting.language.model;

import org.eclipse.emf.common.util.EList;

/**
 * Forms run one after the other, each step importing the data that the step before it wrote.
 */
public interface FormSequence extends Element
{
	EList<ActionStatement> getSteps();
}
