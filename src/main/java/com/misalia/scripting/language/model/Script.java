package com.misalia.scripting.language.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Script</b></em>'.
 *
 * <p>The following features are supported:
 *
 * <ul>
 *   <li>{@link com.misalia.scripting.language.model.Script#getParameters <em>Parameters</em>}</li>
 *   <li>{@link com.misalia.scripting.language.model.Script#getElements <em>Elements</em>}</li>
 * </ul>
 *
 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getScript()
 */
public interface Script extends EObject {
	/**
	 * Returns the value of the '<em><b>Parameters</b></em>' reference list.
	 * The list contents are of type {@link com.misalia.scripting.language.model.Parameter}.
	 * @return the value of the '<em>Parameters</em>' reference list.
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getScript_Parameters()
	 */
	EList<Parameter> getParameters();

	/**
	 * Returns the value of the '<em><b>Elements</b></em>' reference list.
	 * The list contents are of type {@link com.misalia.scripting.language.model.Element}.
	 * @return the value of the '<em>Elements</em>' reference list.
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getScript_Elements()
	 */
	EList<Element> getElements();

} // Script
