package com.misalia.scripting.language.model;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Form</b></em>'.
 *
 * <p>The following features are supported:
 *
 * <ul>
 *   <li>{@link com.misalia.scripting.language.model.Form#getName <em>Name</em>}</li>
 *   <li>{@link com.misalia.scripting.language.model.Form#getDescription <em>Description</em>}</li>
 *   <li>{@link com.misalia.scripting.language.model.Form#getReference <em>Reference</em>}</li>
 *   <li>{@link com.misalia.scripting.language.model.Form#getContents <em>Contents</em>}</li>
 * </ul>
 *
 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getForm()
 */
public interface Form extends Block {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getForm_Name()
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.misalia.scripting.language.model.Form#getName <em>Name</em>}' attribute.
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 * @return the value of the '<em>Description</em>' attribute.
	 * @see #setDescription(String)
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getForm_Description()
	 */
	String getDescription();

	/**
	 * Sets the value of the '{@link com.misalia.scripting.language.model.Form#getDescription <em>Description</em>}' attribute.
	 * @param value the new value of the '<em>Description</em>' attribute.
	 * @see #getDescription()
	 */
	void setDescription(String value);

	/**
	 * Returns the value of the '<em><b>Reference</b></em>' reference.
	 * @return the value of the '<em>Reference</em>' reference.
	 * @see #setReference(Reference)
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getForm_Reference()
	 */
	Reference getReference();

	/**
	 * Sets the value of the '{@link com.misalia.scripting.language.model.Form#getReference <em>Reference</em>}' reference.
	 * @param value the new value of the '<em>Reference</em>' reference.
	 * @see #getReference()
	 */
	void setReference(Reference value);

	/**
	 * Returns the value of the '<em><b>Contents</b></em>' reference list.
	 * The list contents are of type {@link com.misalia.scripting.language.model.Element}.
	 * @return the value of the '<em>Contents</em>' reference list.
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getForm_Contents()
	 */
	EList<Element> getContents();

} // Form
