package com.misalia.scripting.language.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Element</b></em>'.
 *
 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getElement()
 */
public interface Element extends EObject {} // Element
