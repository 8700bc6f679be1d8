package com.misalia.scripting.language.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A dimension and the scope (POV or CUR) that its member is read from.
 */
public interface DimensionReference extends EObject
{
	String getDimension();

	String getSource();
}
