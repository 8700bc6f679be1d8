package com.misalia.scripting.language.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Reference</b></em>'.
 *
 * <p>The following features are supported:
 *
 * <ul>
 *   <li>{@link com.misalia.scripting.language.model.Reference#getIdentifier <em>Identifier</em>}</li>
 *   <li>{@link com.misalia.scripting.language.model.Reference#getValue <em>Value</em>}</li>
 * </ul>
 *
 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getReference()
 */
public interface Reference extends EObject {
	/**
	 * Returns the value of the '<em><b>Identifier</b></em>' reference.
	 * @return the value of the '<em>Identifier</em>' reference.
	 * @see #setIdentifier(Identifier)
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getReference_Identifier()
	 */
	Identifier getIdentifier();

	/**
	 * Sets the value of the '{@link com.misalia.scripting.language.model.Reference#getIdentifier <em>Identifier</em>}' reference.
	 * @param value the new value of the '<em>Identifier</em>' reference.
	 * @see #getIdentifier()
	 */
	void setIdentifier(Identifier value);

	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 * @return the value of the '<em>Value</em>' attribute.
	 * @see #setValue(String)
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getReference_Value()
	 */
	String getValue();

	/**
	 * Sets the value of the '{@link com.misalia.scripting.language.model.Reference#getValue <em>Value</em>}' attribute.
	 * @param value the new value of the '<em>Value</em>' attribute.
	 * @see #getValue()
	 */
	void setValue(String value);

} // Reference
