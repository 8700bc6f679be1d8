package com.misalia.scripting.language.model;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model. It contains accessors for the meta objects that represent
 * each class and each feature of each class.
 *
 * @see com.misalia.scripting.language.model.ScriptingLanguageFactory
 */
public interface ScriptingLanguagePackage extends EPackage {

	/**
	 * The package name.
	 */
	String PACKAGE_NAME = "scriptingLanguage";

	/**
	 * The package namespace URI.
	 */
	String PACKAGE_NS_URI = "http://www.misalia.com/scripting/language/ScriptingLanguage";

	/**
	 * The package namespace name.
	 */
	String PACKAGE_NS_PREFIX = "scriptingLanguage";

	/**
	 * The singleton instance of the package.
	 */
	ScriptingLanguagePackage PACKAGE_INSTANCE = com.misalia.scripting.language.model.impl.ScriptingLanguagePackageImpl.init();

	/**
	 * The same instance under the name by which EMF's tools look a generated package up (the
	 * StandaloneSetup of the workflow that generates the parser).
	 */
	ScriptingLanguagePackage eINSTANCE = PACKAGE_INSTANCE;

	/**
	 * The meta object id for the '{@link com.misalia.scripting.language.model.Parameter <em>Parameter</em>}' class.
	 * @see #getParameter()
	 */
	int PARAMETER = 1;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 */
	int PARAMETER__NAME = 0;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 */
	int PARAMETER__TYPE = 1;

	/**
	 * The feature id for the '<em><b>Value</b></em>' attribute.
	 */
	int PARAMETER__VALUE = 2;

	/**
	 * The number of structural features of the '<em>Parameter</em>' class.
	 */
	int PARAMETER_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link com.misalia.scripting.language.model.Script <em>Script</em>}' class.
	 * @see #getScript()
	 */
	int SCRIPT = 0;

	/**
	 * The feature id for the '<em><b>Parameters</b></em>' reference list.
	 */
	int SCRIPT__PARAMETERS = 0;

	/**
	 * The feature id for the '<em><b>Elements</b></em>' reference list.
	 */
	int SCRIPT__ELEMENTS = 1;

	/**
	 * The number of structural features of the '<em>Script</em>' class.
	 */
	int SCRIPT_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.misalia.scripting.language.model.Element <em>Element</em>}' class.
	 * @see #getElement()
	 */
	int ELEMENT = 2;

	/**
	 * The number of structural features of the '<em>Element</em>' class.
	 */
	int ELEMENT_FEATURE_COUNT = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 */
	int LEDGER__NAME = 0;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 */
	int LEDGER__DESCRIPTION = 1;

	/**
	 * The feature id for the '<em><b>Entries</b></em>' reference list.
	 */
	int LEDGER__ENTRIES = 2;

	/**
	 * The number of structural features of the '<em>Ledger</em>' class.
	 */
	int LEDGER_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link com.misalia.scripting.language.model.Entry <em>Entry</em>}' class.
	 * @see #getEntry()
	 */
	int ENTRY = 4;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 */
	int ENTRY__NAME = 0;

	/**
	 * The feature id for the '<em><b>Reference</b></em>' reference.
	 */
	int ENTRY__REFERENCE = 1;

	/**
	 * The number of structural features of the '<em>Entry</em>' class.
	 */
	int ENTRY_FEATURE_COUNT = 2;

	/**
	 * The feature id for the '<em><b>Value</b></em>' attribute.
	 */
	int REFERENCE__VALUE = 1;

	/**
	 * The feature id for the '<em><b>Identifier</b></em>' reference.
	 */
	int REFERENCE__IDENTIFIER = 0;

	/**
	 * The number of structural features of the '<em>Reference</em>' class.
	 */
	int REFERENCE_FEATURE_COUNT = 2;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 */
	int FORM__NAME = 0;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 */
	int FORM__DESCRIPTION = 1;

	/**
	 * The feature id for the '<em><b>Reference</b></em>' reference.
	 */
	int FORM__REFERENCE = 2;

	/**
	 * The feature id for the '<em><b>Contents</b></em>' reference list.
	 */
	int FORM__CONTENTS = 3;

	/**
	 * The number of structural features of the '<em>Form</em>' class.
	 */
	int FORM_FEATURE_COUNT = 4;

	/**
	 * The number of structural features of the '<em>Block</em>' class.
	 */
	int BLOCK_FEATURE_COUNT = ELEMENT_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.misalia.scripting.language.model.Block <em>Block</em>}' class.
	 * @see #getBlock()
	 */
	int BLOCK = 5;

	/**
	 * The meta object id for the '{@link com.misalia.scripting.language.model.Form <em>Form</em>}' class.
	 * @see #getForm()
	 */
	int FORM = 6;

	/**
	 * The feature id for the '<em><b>Text</b></em>' attribute.
	 */
	int IDENTIFIER__TEXT = 0;

	/**
	 * The number of structural features of the '<em>Identifier</em>' class.
	 */
	int IDENTIFIER_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.misalia.scripting.language.model.Ledger <em>Ledger</em>}' class.
	 * @see #getLedger()
	 */
	int LEDGER = 3;

	/**
	 * The meta object id for the '{@link com.misalia.scripting.language.model.Identifier <em>Identifier</em>}' class.
	 * @see #getIdentifier()
	 */
	int IDENTIFIER = 8;

	/**
	 * The meta object id for the '{@link com.misalia.scripting.language.model.Reference <em>Reference</em>}' class.
	 * @see #getReference()
	 */
	int REFERENCE = 7;

	/**
	 * The meta object id for the '{@link com.misalia.scripting.language.model.ForLoop <em>For Loop</em>}' class.
	 * @see #getForLoop()
	 */
	int FOR_LOOP = 9;

	int FOR_LOOP__INIT = 0;

	int FOR_LOOP__CONDITION = 1;

	int FOR_LOOP__UPDATE = 2;

	int FOR_LOOP__BODY = 3;

	int FOR_LOOP_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link com.misalia.scripting.language.model.Member <em>Member</em>}' class.
	 * @see #getMember()
	 */
	int MEMBER = 10;

	int MEMBER__DECLARED_PARAMETER = 0;

	int MEMBER__INFERRED_PARAMETER = 1;

	int MEMBER_FEATURE_COUNT = 2;

	/**
	 * Returns the meta object for class '{@link com.misalia.scripting.language.model.Script <em>Script</em>}'.
	 * @return the meta object for class '<em>Script</em>'.
	 * @see com.misalia.scripting.language.model.Script
	 */
	EClass getScript();

	/**
	 * Returns the meta object for the reference list '{@link com.misalia.scripting.language.model.Script#getParameters <em>Parameters</em>}'.
	 * @return the meta object for the reference list '<em>Parameters</em>'.
	 * @see com.misalia.scripting.language.model.Script#getParameters()
	 * @see #getScript()
	 */
	EReference getScript_Parameters();

	/**
	 * Returns the meta object for the reference list '{@link com.misalia.scripting.language.model.Script#getElements <em>Elements</em>}'.
	 * @return the meta object for the reference list '<em>Elements</em>'.
	 * @see com.misalia.scripting.language.model.Script#getElements()
	 * @see #getScript()
	 */
	EReference getScript_Elements();

	/**
	 * Returns the meta object for class '{@link com.misalia.scripting.language.model.Element <em>Element</em>}'.
	 * @return the meta object for class '<em>Element</em>'.
	 * @see com.misalia.scripting.language.model.Element
	 */
	EClass getElement();

	/**
	 * Returns the meta object for class '{@link com.misalia.scripting.language.model.Parameter <em>Parameter</em>}'.
	 * @return the meta object for class '<em>Parameter</em>'.
	 * @see com.misalia.scripting.language.model.Parameter
	 */
	EClass getParameter();

	/**
	 * Returns the meta object for the attribute '{@link com.misalia.scripting.language.model.Parameter#getName <em>Name</em>}'.
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.misalia.scripting.language.model.Parameter#getName()
	 * @see #getParameter()
	 */
	EAttribute getParameter_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.misalia.scripting.language.model.Parameter#getType <em>Type</em>}'.
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.misalia.scripting.language.model.Parameter#getType()
	 * @see #getParameter()
	 */
	EAttribute getParameter_Type();

	/**
	 * Returns the meta object for the attribute '{@link com.misalia.scripting.language.model.Parameter#getValue <em>Value</em>}'.
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.misalia.scripting.language.model.Parameter#getValue()
	 * @see #getParameter()
	 */
	EAttribute getParameter_Value();

	/**
	 * Returns the meta object for class '{@link com.misalia.scripting.language.model.Ledger <em>Ledger</em>}'.
	 * @return the meta object for class '<em>Ledger</em>'.
	 * @see com.misalia.scripting.language.model.Ledger
	 */
	EClass getLedger();

	/**
	 * Returns the meta object for the attribute '{@link com.misalia.scripting.language.model.Ledger#getName <em>Name</em>}'.
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.misalia.scripting.language.model.Ledger#getName()
	 * @see #getLedger()
	 */
	EAttribute getLedger_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.misalia.scripting.language.model.Ledger#getDescription <em>Description</em>}'.
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.misalia.scripting.language.model.Ledger#getDescription()
	 * @see #getLedger()
	 */
	EAttribute getLedger_Description();

	/**
	 * Returns the meta object for the reference list '{@link com.misalia.scripting.language.model.Ledger#getEntries <em>Entries</em>}'.
	 * @return the meta object for the reference list '<em>Entries</em>'.
	 * @see com.misalia.scripting.language.model.Ledger#getEntries()
	 * @see #getLedger()
	 */
	EReference getLedger_Entries();

	/**
	 * Returns the meta object for class '{@link com.misalia.scripting.language.model.Entry <em>Entry</em>}'.
	 * @return the meta object for class '<em>Entry</em>'.
	 * @see com.misalia.scripting.language.model.Entry
	 */
	EClass getEntry();

	/**
	 * Returns the meta object for the attribute '{@link com.misalia.scripting.language.model.Entry#getName <em>Name</em>}'.
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.misalia.scripting.language.model.Entry#getName()
	 * @see #getEntry()
	 */
	EAttribute getEntry_Name();

	/**
	 * Returns the meta object for the reference '{@link com.misalia.scripting.language.model.Entry#getReference <em>Reference</em>}'.
	 * @return the meta object for the reference '<em>Reference</em>'.
	 * @see com.misalia.scripting.language.model.Entry#getReference()
	 * @see #getEntry()
	 */
	EReference getEntry_Reference();

	/**
	 * Returns the meta object for class '{@link com.misalia.scripting.language.model.Reference <em>Reference</em>}'.
	 * @return the meta object for class '<em>Reference</em>'.
	 * @see com.misalia.scripting.language.model.Reference
	 */
	EClass getReference();

	/**
	 * Returns the meta object for class '{@link com.misalia.scripting.language.model.Form <em>Form</em>}'.
	 * @return the meta object for class '<em>Form</em>'.
	 * @see com.misalia.scripting.language.model.Form
	 */
	EClass getForm();

	/**
	 * Returns the meta object for the attribute '{@link com.misalia.scripting.language.model.Form#getName <em>Name</em>}'.
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.misalia.scripting.language.model.Form#getName()
	 * @see #getForm()
	 */
	EAttribute getForm_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.misalia.scripting.language.model.Form#getDescription <em>Description</em>}'.
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.misalia.scripting.language.model.Form#getDescription()
	 * @see #getForm()
	 */
	EAttribute getForm_Description();

	/**
	 * Returns the meta object for the reference '{@link com.misalia.scripting.language.model.Form#getReference <em>Reference</em>}'.
	 * @return the meta object for the reference '<em>Reference</em>'.
	 * @see com.misalia.scripting.language.model.Form#getReference()
	 * @see #getForm()
	 */
	EReference getForm_Reference();

	/**
	 * Returns the meta object for the reference list '{@link com.misalia.scripting.language.model.Form#getContents <em>Contents</em>}'.
	 * @return the meta object for the reference list '<em>Contents</em>'.
	 * @see com.misalia.scripting.language.model.Form#getContents()
	 * @see #getForm()
	 */
	EReference getForm_Contents();

	/**
	 * Returns the meta object for class '{@link com.misalia.scripting.language.model.Identifier <em>Identifier</em>}'.
	 * @return the meta object for class '<em>Identifier</em>'.
	 * @see com.misalia.scripting.language.model.Identifier
	 */
	EClass getIdentifier();

	/**
	 * Returns the meta object for the reference '{@link com.misalia.scripting.language.model.Reference#getIdentifier <em>Identifier</em>}'.
	 * @return the meta object for the reference '<em>Identifier</em>'.
	 * @see com.misalia.scripting.language.model.Reference#getIdentifier()
	 * @see #getReference()
	 */
	EReference getReference_Identifier();

	/**
	 * Returns the meta object for the attribute '{@link com.misalia.scripting.language.model.Identifier#getText <em>Text</em>}'.
	 * @return the meta object for the attribute '<em>Text</em>'.
	 * @see com.misalia.scripting.language.model.Identifier#getText()
	 * @see #getIdentifier()
	 */
	EAttribute getIdentifier_Text();

	/**
	 * Returns the meta object for class '{@link com.misalia.scripting.language.model.Block <em>Block</em>}'.
	 * @return the meta object for class '<em>Block</em>'.
	 * @see com.misalia.scripting.language.model.Block
	 */
	EClass getBlock();

	/**
	 * Returns the meta object for the attribute '{@link com.misalia.scripting.language.model.Reference#getValue <em>Value</em>}'.
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.misalia.scripting.language.model.Reference#getValue()
	 * @see #getReference()
	 */
	EAttribute getReference_Value();

	/**
	 * Returns the meta object for class '{@link com.misalia.scripting.language.model.ForLoop <em>For Loop</em>}'.
	 */
	EClass getForLoop();

	EAttribute getForLoop_Init();

	EAttribute getForLoop_Condition();

	EAttribute getForLoop_Update();

	EReference getForLoop_Body();

	/**
	 * Returns the meta object for class '{@link com.misalia.scripting.language.model.Member <em>Member</em>}'.
	 */
	EClass getMember();

	EReference getMember_DeclaredParameter();

	EAttribute getMember_InferredParameter();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @return the factory that creates the instances of the model.
	 */
	ScriptingLanguageFactory getScriptingLanguageFactory();

} // ScriptingLanguagePackage
