package com.misalia.scripting.language.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Entry</b></em>'.
 *
 * <p>The following features are supported:
 *
 * <ul>
 *   <li>{@link com.misalia.scripting.language.model.Entry#getName <em>Name</em>}</li>
 *   <li>{@link com.misalia.scripting.language.model.Entry#getReference <em>Reference</em>}</li>
 * </ul>
 *
 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getEntry()
 */
public interface Entry extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getEntry_Name()
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.misalia.scripting.language.model.Entry#getName <em>Name</em>}' attribute.
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Reference</b></em>' reference.
	 * @return the value of the '<em>Reference</em>' reference.
	 * @see #setReference(Reference)
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getEntry_Reference()
	 */
	Reference getReference();

	/**
	 * Sets the value of the '{@link com.misalia.scripting.language.model.Entry#getReference <em>Reference</em>}' reference.
	 * @param value the new value of the '<em>Reference</em>' reference.
	 * @see #getReference()
	 */
	void setReference(Reference value);

} // Entry
