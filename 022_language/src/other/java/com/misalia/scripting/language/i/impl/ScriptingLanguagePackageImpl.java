/*
 * Builds and registers the metadata that describes the scripting language model: eleven
 * metaclasses, their attributes and references, and their supertypes. init creates the singleton,
 * runs createPackageContents to make the empty classes and features, then runs
 * initializePackageContents to give them names, types and bounds. It then freezes the package and
 * stores it in the global package registry under its namespace URI. Every feature getter returns
 * the structural feature at a fixed position. That position, the order of the create calls and the
 * feature IDs switched on in the implementation classes must all agree.
 */
package com.misalia.scripting.language.i.impl;

import com.misalia.scripting.language.model.ControlStructure;
import com.misalia.scripting.language.model.Declaration;
import com.misalia.scripting.language.model.Editions;
import com.misalia.scripting.language.model.Expression;
import com.misalia.scripting.language.model.Form;
import com.misalia.scripting.language.model.Node;
import com.misalia.scripting.language.model.Operator;
import com.misalia.scripting.language.model.Parameter;
import com.misalia.scripting.language.model.Pipeline;
import com.misalia.scripting.language.model.Script;
import com.misalia.scripting.language.model.ScriptingLanguageFactory;
import com.misalia.scripting.language.model.ScriptingLanguagePackage;
import com.misalia.scripting.language.model.Statement;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class ScriptingLanguagePackageImpl extends EPackageImpl implements ScriptingLanguagePackage
{
	/**
	 * Private, and in the shown code called only from init; it passes the namespace URI and the
	 * factory to the base package.
	 */
	private ScriptingLanguagePackageImpl()
	{
		super("http://www.misalia.com/scripting/language/ScriptingLanguage", ScriptingLanguageFactory.INSTANCE);
	}

	/**
	 * Static flag, so init builds the package once per loaded class; later calls return the
	 * registry entry instead.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static ScriptingLanguagePackage init()
	{
		// Repeat calls consult the registry rather than a cached field, so they return whatever is
		// currently registered under the URI.
		if (isInited)
			return (ScriptingLanguagePackage) EPackage.Registry.INSTANCE.getEPackage("http://www.misalia.com/scripting/language/ScriptingLanguage");

		Object registeredScriptingLanguagePackage = EPackage.Registry.INSTANCE.get("http://www.misalia.com/scripting/language/ScriptingLanguage");
		// An instance of this class already in the registry is reused; any other entry, such as an
		// EPackage.Descriptor, is replaced by a new instance.
		ScriptingLanguagePackageImpl theScriptingLanguagePackage = registeredScriptingLanguagePackage instanceof ScriptingLanguagePackageImpl ? (ScriptingLanguagePackageImpl)registeredScriptingLanguagePackage : new ScriptingLanguagePackageImpl();

		// The flag is set before the contents are built, so a nested init call made during
		// construction takes the early return instead of building a second package.
		isInited = true;

		// The order matters: features must exist before initialization indexes into them, and
		// freeze comes after the metadata is complete.
		theScriptingLanguagePackage.createPackageContents();
		theScriptingLanguagePackage.initializePackageContents();
		theScriptingLanguagePackage.freeze();

		// Registration comes after freezing, so the entry stored here is the finished package.
		EPackage.Registry.INSTANCE.put("http://www.misalia.com/scripting/language/ScriptingLanguage", theScriptingLanguagePackage);
		return theScriptingLanguagePackage;
	}

	/**
	 * These metaclass fields stay null until createPackageContents runs; before then the class
	 * getters return null and the feature getters throw NullPointerException.
	 */
	private EClass scriptClass = null;

	private EClass parameterDeclarationClass = null;

	private EClass statementClass = null;

	private EClass formClass = null;

	private EClass formWithOptionalMethodClass = null;

	private EClass pipelineClass = null;

	private EClass formParameterClass = null;

	private EClass controlStructureClass = null;

	private EClass forLoopClass = null;

	private EClass memberClass = null;

	private EClass memberReferenceClass = null;

	@Override
	public EClass getScriptClass()
	{
		return scriptClass;
	}

	@Override
	public EReference getScriptDeclarations()
	{
		// Feature getters index by creation order, so reordering the createEReference or
		// createEAttribute calls changes what these getters return.
		return (EReference)scriptClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getScriptStatements()
	{
		return (EReference)scriptClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getDeclarationClass()
	{
		return parameterDeclarationClass;
	}

	@Override
	public EAttribute getDeclarationName()
	{
		// Index 0 is the first attribute created on the declaration class, the one
		// ParameterDeclarationImpl treats as feature ID 0 in getName and setName.
		return (EAttribute)parameterDeclarationClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getDeclarationValue()
	{
		return (EAttribute)parameterDeclarationClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getDeclarationUnit()
	{
		return (EAttribute)parameterDeclarationClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getStatementClass()
	{
		return statementClass;
	}

	@Override
	public EClass getControlStructureClass()
	{
		// Returns the class created with classifier ID 3, whose attributes sit at indices 0 and 1
		// and whose reference sits at index 2.
		return formClass;
	}

	@Override
	public EAttribute getControlStructureName()
	{
		return (EAttribute)formClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getControlStructureTitle()
	{
		return (EAttribute)formClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getControlStructureParameters()
	{
		return (EReference)formClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getParameterClass()
	{
		return formWithOptionalMethodClass;
	}

	@Override
	public EAttribute getParameterName()
	{
		return (EAttribute)formWithOptionalMethodClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getParameterValue()
	{
		return (EAttribute)formWithOptionalMethodClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getEditionsEntries()
	{
		// Reads index 2 of the class created with ID 4; getParameterName and getParameterValue
		// read indices 0 and 1 of the same class.
		return (EReference)formWithOptionalMethodClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getFormClass()
	{
		return pipelineClass;
	}

	@Override
	public EReference getFormParameters()
	{
		return (EReference)pipelineClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getPipelineClass()
	{
		return formParameterClass;
	}

	@Override
	public EAttribute getPipelineName()
	{
		return (EAttribute)formParameterClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getPipelineStatements()
	{
		return (EReference)formParameterClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getExpressionClass()
	{
		return controlStructureClass;
	}

	@Override
	public EClass getOperatorClass()
	{
		return forLoopClass;
	}

	@Override
	public EAttribute getExpressionText()
	{
		return (EAttribute)forLoopClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getOperatorSymbol()
	{
		return (EAttribute)forLoopClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getExpressionOperator()
	{
		return (EReference)forLoopClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getPipelineCondition()
	{
		// Index 3 is the last of forLoopClass's four features, and the cast to EReference holds
		// because that feature was made with createEReference.
		return (EReference)forLoopClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getBlockClass()
	{
		return memberClass;
	}

	@Override
	public EReference getBlockStatements()
	{
		return (EReference)memberClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getLiteralValue()
	{
		// Index 1 on memberClass is an attribute while index 0 is a reference, because features
		// are numbered in creation order regardless of kind.
		return (EAttribute)memberClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getEditionsClass()
	{
		return memberReferenceClass;
	}

	@Override
	public EAttribute getEditionsName()
	{
		return (EAttribute)memberReferenceClass.getEStructuralFeatures().get(0);
	}

	@Override
	public ScriptingLanguageFactory getFactory()
	{
		return (ScriptingLanguageFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents()
	{
		// Guard flag: a second call returns at once instead of creating duplicate classes and
		// features.
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		scriptClass = createEClass(0);
		// Each call appends one feature to the class under the given feature ID, so positions 0, 1
		// and 2 equal the IDs switched on in the implementation classes.
		createEReference(scriptClass, 0);
		createEReference(scriptClass, 1);

		// Classifier IDs passed to createEClass run from 0 to 10 in this order, and
		// ScriptingLanguageFactoryImpl.create switches on the same numbers.
		parameterDeclarationClass = createEClass(1);
		createEAttribute(parameterDeclarationClass, 0);
		createEAttribute(parameterDeclarationClass, 1);
		createEAttribute(parameterDeclarationClass, 2);

		// The statement class gets no features, so classes that take it as a supertype keep their
		// own features numbered from 0.
		statementClass = createEClass(2);

		formClass = createEClass(3);
		createEAttribute(formClass, 0);
		createEAttribute(formClass, 1);
		createEReference(formClass, 2);

		formWithOptionalMethodClass = createEClass(4);
		createEAttribute(formWithOptionalMethodClass, 0);
		createEAttribute(formWithOptionalMethodClass, 1);
		createEReference(formWithOptionalMethodClass, 2);

		pipelineClass = createEClass(5);
		createEReference(pipelineClass, 0);

		formParameterClass = createEClass(6);
		createEAttribute(formParameterClass, 0);
		createEReference(formParameterClass, 1);

		controlStructureClass = createEClass(7);

		forLoopClass = createEClass(8);
		createEAttribute(forLoopClass, 0);
		createEAttribute(forLoopClass, 1);
		createEReference(forLoopClass, 2);
		createEReference(forLoopClass, 3);

		memberClass = createEClass(9);
		createEReference(memberClass, 0);
		createEAttribute(memberClass, 1);

		memberReferenceClass = createEClass(10);
		createEAttribute(memberReferenceClass, 0);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents()
	{
		// Same one-shot guard as createPackageContents, so names, supertypes and bounds are
		// applied only once.
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("scriptingLanguage");
		setNsPrefix("scriptingLanguage");
		// The namespace URI set here matches the key under which init registers the package and
		// the factory looks it up.
		setNsURI("http://www.misalia.com/scripting/language/ScriptingLanguage");

		// Add supertypes to classes
		formClass.getESuperTypes().add(this.getStatementClass());
		pipelineClass.getESuperTypes().add(this.getStatementClass());
		controlStructureClass.getESuperTypes().add(this.getStatementClass());
		// getExpressionClass returns controlStructureClass, so forLoopClass becomes its subtype
		// and, through it, a subtype of the statement class.
		forLoopClass.getESuperTypes().add(this.getExpressionClass());

		// Initialize classes and features
		initEClass(scriptClass, Script.class, "Script", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The arguments give the target type, the name, lower bound 0, upper bound -1 (unbounded),
		// and flags that make the reference a containment that does not resolve proxies.
		initEReference(getScriptDeclarations(), getDeclarationClass(), null, "parameterDeclarations", null, 0, -1, Script.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getScriptStatements(), getStatementClass(), null, "statements", null, 0, -1, Script.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(parameterDeclarationClass, Declaration.class, "ParameterDeclaration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each attribute is an optional String with bounds 0 to 1 and a null default literal,
		// which matches the null defaults kept in ParameterDeclarationImpl.
		initEAttribute(getDeclarationName(), ecorePackage.getEString(), "dimensionLabel", null, 0, 1, Declaration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDeclarationValue(), ecorePackage.getEString(), "memberListLabel", null, 0, 1, Declaration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDeclarationUnit(), ecorePackage.getEString(), "memberListParameter", null, 0, 1, Declaration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(statementClass, Node.class, "Statement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(formClass, ControlStructure.class, "Form", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getControlStructureName(), ecorePackage.getEString(), "formLabel", null, 0, 1, ControlStructure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getControlStructureTitle(), ecorePackage.getEString(), "method", null, 0, 1, ControlStructure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Target types come from the getters, not the fields, so this list holds instances of
		// formParameterClass, the class getPipelineClass returns.
		initEReference(getControlStructureParameters(), getPipelineClass(), null, "parameters", null, 0, -1, ControlStructure.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(formWithOptionalMethodClass, Form.class, "FormWithOptionalMethod", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getParameterName(), ecorePackage.getEString(), "formLabel", null, 0, 1, Form.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameterValue(), ecorePackage.getEString(), "method", null, 0, 1, Form.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEditionsEntries(), getPipelineClass(), null, "parameters", null, 0, -1, Form.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(pipelineClass, Editions.class, "Pipeline", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// getParameterClass returns formWithOptionalMethodClass, whose instance class is Form,
		// which agrees with the Form list that PipelineImpl keeps under feature ID 0.
		initEReference(getFormParameters(), getParameterClass(), null, "forms", null, 0, -1, Editions.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(formParameterClass, Parameter.class, "FormParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPipelineName(), ecorePackage.getEString(), "dimensionLabel", null, 0, 1, Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound 1 makes this a single-valued containment holding at most one instance of
		// memberClass, the class getBlockClass returns.
		initEReference(getPipelineStatements(), getBlockClass(), null, "member", null, 0, 1, Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(controlStructureClass, Statement.class, "ControlStructure", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(forLoopClass, Pipeline.class, "ForLoop", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getExpressionText(), ecorePackage.getEString(), "dimensionLabel", null, 0, 1, Pipeline.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getOperatorSymbol(), ecorePackage.getEString(), "memberListLabel", null, 0, 1, Pipeline.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getExpressionOperator(), getBlockClass(), null, "memberListParameter", null, 0, 1, Pipeline.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// An unbounded list typed by the statement class, so instances of its subtypes, such as
		// formClass or pipelineClass, can be stored in it.
		initEReference(getPipelineCondition(), getStatementClass(), null, "statements", null, 0, -1, Pipeline.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(memberClass, Expression.class, "Member", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A single containment targeting memberReferenceClass, the class returned by
		// getEditionsClass and the last one created.
		initEReference(getBlockStatements(), getEditionsClass(), null, "memberReference", null, 0, 1, Expression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLiteralValue(), ecorePackage.getEString(), "memberLabel", null, 0, 1, Expression.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(memberReferenceClass, Operator.class, "MemberReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEditionsName(), ecorePackage.getEString(), "memberVariable", null, 0, 1, Operator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://www.misalia.com/scripting/language/ScriptingLanguage");
	}

} //ScriptingLanguagePackageImpl
