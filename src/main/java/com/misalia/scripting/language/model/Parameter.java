package com.misalia.scripting.language.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Parameter</b></em>'.
 *
 * <p>The following features are supported:
 *
 * <ul>
 *   <li>{@link com.misalia.scripting.language.model.Parameter#getName <em>Name</em>}</li>
 *   <li>{@link com.misalia.scripting.language.model.Parameter#getType <em>Type</em>}</li>
 *   <li>{@link com.misalia.scripting.language.model.Parameter#getValue <em>Value</em>}</li>
 * </ul>
 *
 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getParameter()
 */
public interface Parameter extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getParameter_Name()
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.misalia.scripting.language.model.Parameter#getName <em>Name</em>}' attribute.
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 * @return the value of the '<em>Type</em>' attribute.
	 * @see #setType(String)
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getParameter_Type()
	 */
	String getType();

	/**
	 * Sets the value of the '{@link com.misalia.scripting.language.model.Parameter#getType <em>Type</em>}' attribute.
	 * @param value the new value of the '<em>Type</em>' attribute.
	 * @see #getType()
	 */
	void setType(String value);

	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 * @return the value of the '<em>Value</em>' attribute.
	 * @see #setValue(String)
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getParameter_Value()
	 */
	String getValue();

	/**
	 * Sets the value of the '{@link com.misalia.scripting.language.model.Parameter#getValue <em>Value</em>}' attribute.
	 * @param value the new value of the '<em>Value</em>' attribute.
	 * @see #getValue()
	 */
	void setValue(String value);

} // Parameter
