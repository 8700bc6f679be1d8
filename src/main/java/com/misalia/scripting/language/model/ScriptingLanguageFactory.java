package com.misalia.scripting.language.model;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each class of the model.
 *
 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage
 */
public interface ScriptingLanguageFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	ScriptingLanguageFactory INSTANCE = com.misalia.scripting.language.model.impl.ScriptingLanguageFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Script</em>'.
	 * @return a new object of class '<em>Script</em>'.
	 */
	Script createScript();

	/**
	 * Returns a new object of class '<em>Parameter</em>'.
	 * @return a new object of class '<em>Parameter</em>'.
	 */
	Parameter createParameter();

	/**
	 * Returns a new object of class '<em>Element</em>'.
	 * @return a new object of class '<em>Element</em>'.
	 */
	Element createElement();

	/**
	 * Returns a new object of class '<em>Ledger</em>'.
	 * @return a new object of class '<em>Ledger</em>'.
	 */
	Ledger createLedger();

	/**
	 * Returns a new object of class '<em>Entry</em>'.
	 * @return a new object of class '<em>Entry</em>'.
	 */
	Entry createEntry();

	/**
	 * Returns a new object of class '<em>Block</em>'.
	 * @return a new object of class '<em>Block</em>'.
	 */
	Block createBlock();

	/**
	 * Returns a new object of class '<em>Form</em>'.
	 * @return a new object of class '<em>Form</em>'.
	 */
	Form createForm();

	/**
	 * Returns a new object of class '<em>Reference</em>'.
	 * @return a new object of class '<em>Reference</em>'.
	 */
	Reference createReference();

	/**
	 * Returns a new object of class '<em>Identifier</em>'.
	 * @return a new object of class '<em>Identifier</em>'.
	 */
	Identifier createIdentifier();

	/**
	 * Returns a new object of class '<em>For Loop</em>'.
	 */
	ForLoop createForLoop();

	/**
	 * Returns a new object of class '<em>Member</em>'.
	 */
	Member createMember();

	/**
	 * Returns the package supported by this factory.
	 * @return the package supported by this factory.
	 */
	ScriptingLanguagePackage getScriptingLanguagePackage();

} // ScriptingLanguageFactory
