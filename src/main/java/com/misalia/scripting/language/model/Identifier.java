package com.misalia.scripting.language.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Identifier</b></em>'.
 *
 * <p>The following features are supported:
 *
 * <ul>
 *   <li>{@link com.misalia.scripting.language.model.Identifier#getText <em>Text</em>}</li>
 * </ul>
 *
 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getIdentifier()
 */
public interface Identifier extends EObject {
	/**
	 * Returns the value of the '<em><b>Text</b></em>' attribute.
	 * @return the value of the '<em>Text</em>' attribute.
	 * @see #setText(String)
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getIdentifier_Text()
	 */
	String getText();

	/**
	 * Sets the value of the '{@link com.misalia.scripting.language.model.Identifier#getText <em>Text</em>}' attribute.
	 * @param value the new value of the '<em>Text</em>' attribute.
	 * @see #getText()
	 */
	void setText(String value);

} // Identifier
