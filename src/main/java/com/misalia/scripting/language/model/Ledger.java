package com.misalia.scripting.language.model;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Ledger</b></em>'.
 *
 * <p>The following features are supported:
 *
 * <ul>
 *   <li>{@link com.misalia.scripting.language.model.Ledger#getName <em>Name</em>}</li>
 *   <li>{@link com.misalia.scripting.language.model.Ledger#getDescription <em>Description</em>}</li>
 *   <li>{@link com.misalia.scripting.language.model.Ledger#getEntries <em>Entries</em>}</li>
 * </ul>
 *
 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getLedger()
 */
public interface Ledger extends Element {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getLedger_Name()
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.misalia.scripting.language.model.Ledger#getName <em>Name</em>}' attribute.
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 * @return the value of the '<em>Description</em>' attribute.
	 * @see #setDescription(String)
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getLedger_Description()
	 */
	String getDescription();

	/**
	 * Sets the value of the '{@link com.misalia.scripting.language.model.Ledger#getDescription <em>Description</em>}' attribute.
	 * @param value the new value of the '<em>Description</em>' attribute.
	 * @see #getDescription()
	 */
	void setDescription(String value);

	/**
	 * Returns the value of the '<em><b>Entries</b></em>' reference list.
	 * The list contents are of type {@link com.misalia.scripting.language.model.Entry}.
	 * @return the value of the '<em>Entries</em>' reference list.
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getLedger_Entries()
	 */
	EList<Entry> getEntries();

} // Ledger
