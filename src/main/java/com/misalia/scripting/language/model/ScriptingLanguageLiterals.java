package com.misalia.scripting.language.model;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

public interface ScriptingLanguageLiterals {
	/**
	 * The meta object literal for the '{@link com.misalia.scripting.language.model.Element <em>Element</em>}' class.
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getElement()
	 */
	EClass ELEMENT_CLASS = ScriptingLanguagePackage.PACKAGE_INSTANCE.getElement();
	/**
	 * The meta object literal for the '<em><b>Parameters</b></em>' reference list feature.
	 */
	EReference SCRIPT_PARAMETERS = ScriptingLanguagePackage.PACKAGE_INSTANCE.getScript_Parameters();
	/**
	 * The meta object literal for the '<em><b>Elements</b></em>' reference list feature.
	 */
	EReference SCRIPT_ELEMENTS = ScriptingLanguagePackage.PACKAGE_INSTANCE.getScript_Elements();
	/**
	 * The meta object literal for the '{@link com.misalia.scripting.language.model.Parameter <em>Parameter</em>}' class.
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getParameter()
	 */
	EClass PARAMETER_CLASS = ScriptingLanguagePackage.PACKAGE_INSTANCE.getParameter();
	/**
	 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
	 */
	EAttribute PARAMETER_NAME = ScriptingLanguagePackage.PACKAGE_INSTANCE.getParameter_Name();
	/**
	 * The meta object literal for the '<em><b>Type</b></em>' attribute feature.
	 */
	EAttribute PARAMETER_TYPE = ScriptingLanguagePackage.PACKAGE_INSTANCE.getParameter_Type();
	/**
	 * The meta object literal for the '<em><b>Value</b></em>' attribute feature.
	 */
	EAttribute PARAMETER_VALUE = ScriptingLanguagePackage.PACKAGE_INSTANCE.getParameter_Value();
	/**
	 * The meta object literal for the '{@link com.misalia.scripting.language.model.Script <em>Script</em>}' class.
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getScript()
	 */
	EClass SCRIPT_CLASS = ScriptingLanguagePackage.PACKAGE_INSTANCE.getScript();
	/**
	 * The meta object literal for the '{@link com.misalia.scripting.language.model.Ledger <em>Ledger</em>}' class.
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getLedger()
	 */
	EClass LEDGER_CLASS = ScriptingLanguagePackage.PACKAGE_INSTANCE.getLedger();
	/**
	 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
	 */
	EAttribute LEDGER_NAME = ScriptingLanguagePackage.PACKAGE_INSTANCE.getLedger_Name();
	/**
	 * The meta object literal for the '<em><b>Description</b></em>' attribute feature.
	 */
	EAttribute LEDGER_DESCRIPTION = ScriptingLanguagePackage.PACKAGE_INSTANCE.getLedger_Description();
	/**
	 * The meta object literal for the '<em><b>Entries</b></em>' reference list feature.
	 */
	EReference LEDGER_ENTRIES = ScriptingLanguagePackage.PACKAGE_INSTANCE.getLedger_Entries();
	/**
	 * The meta object literal for the '{@link com.misalia.scripting.language.model.Entry <em>Entry</em>}' class.
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getEntry()
	 */
	EClass ENTRY_CLASS = ScriptingLanguagePackage.PACKAGE_INSTANCE.getEntry();
	/**
	 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
	 */
	EAttribute ENTRY_NAME = ScriptingLanguagePackage.PACKAGE_INSTANCE.getEntry_Name();
	/**
	 * The meta object literal for the '<em><b>Reference</b></em>' reference feature.
	 */
	EReference ENTRY_REFERENCE = ScriptingLanguagePackage.PACKAGE_INSTANCE.getEntry_Reference();
	/**
	 * The meta object literal for the '{@link com.misalia.scripting.language.model.Reference <em>Reference</em>}' class.
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getReference()
	 */
	EClass REFERENCE_CLASS = ScriptingLanguagePackage.PACKAGE_INSTANCE.getReference();
	/**
	 * The meta object literal for the '{@link com.misalia.scripting.language.model.Form <em>Form</em>}' class.
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getForm()
	 */
	EClass FORM_CLASS = ScriptingLanguagePackage.PACKAGE_INSTANCE.getForm();
	/**
	 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
	 */
	EAttribute FORM_NAME = ScriptingLanguagePackage.PACKAGE_INSTANCE.getForm_Name();
	/**
	 * The meta object literal for the '<em><b>Description</b></em>' attribute feature.
	 */
	EAttribute FORM_DESCRIPTION = ScriptingLanguagePackage.PACKAGE_INSTANCE.getForm_Description();
	/**
	 * The meta object literal for the '<em><b>Reference</b></em>' reference feature.
	 */
	EReference FORM_REFERENCE = ScriptingLanguagePackage.PACKAGE_INSTANCE.getForm_Reference();
	/**
	 * The meta object literal for the '<em><b>Contents</b></em>' reference list feature.
	 */
	EReference FORM_CONTENTS = ScriptingLanguagePackage.PACKAGE_INSTANCE.getForm_Contents();
	/**
	 * The meta object literal for the '{@link com.misalia.scripting.language.model.Identifier <em>Identifier</em>}' class.
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getIdentifier()
	 */
	EClass IDENTIFIER_CLASS = ScriptingLanguagePackage.PACKAGE_INSTANCE.getIdentifier();
	/**
	 * The meta object literal for the '<em><b>Identifier</b></em>' reference feature.
	 */
	EReference REFERENCE_IDENTIFIER = ScriptingLanguagePackage.PACKAGE_INSTANCE.getReference_Identifier();
	/**
	 * The meta object literal for the '<em><b>Text</b></em>' attribute feature.
	 */
	EAttribute IDENTIFIER_TEXT = ScriptingLanguagePackage.PACKAGE_INSTANCE.getIdentifier_Text();
	/**
	 * The meta object literal for the '{@link com.misalia.scripting.language.model.Block <em>Block</em>}' class.
	 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getBlock()
	 */
	EClass BLOCK_CLASS = ScriptingLanguagePackage.PACKAGE_INSTANCE.getBlock();
	/**
	 * The meta object literal for the '<em><b>Value</b></em>' attribute feature.
	 */
	EAttribute REFERENCE_VALUE = ScriptingLanguagePackage.PACKAGE_INSTANCE.getReference_Value();
}
