/*
 * Builds and registers the metamodel of the scripting language: eleven classes, their string
 * attributes and containment references, and the supertype links that make ledgers, blocks, forms,
 * for loops and members into elements. init drives a one-time sequence. First
 * createPackageContents makes each class and feature under its numeric id. Then
 * initializePackageContents names, types and bounds them. Finally the package is frozen and placed
 * in the global registry. The class fields hold the created classes, and each feature getter looks
 * up its feature by id in the owning class's list, so the getters work only after creation.
 */
package com.misalia.scripting.language.model.impl;

import com.misalia.scripting.language.model.Block;
import com.misalia.scripting.language.model.Element;
import com.misalia.scripting.language.model.Entry;
import com.misalia.scripting.language.model.ForLoop;
import com.misalia.scripting.language.model.Form;
import com.misalia.scripting.language.model.Identifier;
import com.misalia.scripting.language.model.Ledger;
import com.misalia.scripting.language.model.Member;
import com.misalia.scripting.language.model.Parameter;
import com.misalia.scripting.language.model.Reference;
import com.misalia.scripting.language.model.Script;
import com.misalia.scripting.language.model.ScriptingLanguageFactory;
import com.misalia.scripting.language.model.ScriptingLanguagePackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>. Classes and features are created in the order of
 * the ids that {@link ScriptingLanguagePackage} declares, so each getter reads its feature by that
 * id.
 */
public class ScriptingLanguagePackageImpl extends EPackageImpl implements ScriptingLanguagePackage {

	/**
	 * Filled by createPackageContents. Until then the class getters return null and the feature
	 * getters throw NullPointerException.
	 */
	private EClass script;
	private EClass parameter;
	private EClass element;
	private EClass ledger;
	private EClass entry;
	private EClass block;
	private EClass form;
	private EClass reference;
	private EClass identifier;
	private EClass forLoop;
	private EClass member;

	/**
	 * Static, so it guards init for the whole class, while the two flags below guard each
	 * instance's own build steps.
	 */
	private static boolean isInited = false;

	private boolean isCreated = false;

	private boolean isInitialized = false;

	/**
	 * Private: instances come only from init, and each is bound to
	 * ScriptingLanguageFactory.INSTANCE as its factory.
	 */
	private ScriptingLanguagePackageImpl() {
		super(PACKAGE_NS_URI, ScriptingLanguageFactory.INSTANCE);
	}

	/**
	 * Creates, registers and initializes the <b>Package</b> for this model; later calls return the
	 * registered one.
	 */
	public static ScriptingLanguagePackage init() {
		// A later call skips the build and returns whatever the registry holds for the namespace
		// URI, which is this package once the first call has finished.
		if (isInited) {
			return (ScriptingLanguagePackage) EPackage.Registry.INSTANCE.getEPackage(PACKAGE_NS_URI);
		}
		Object registered = EPackage.Registry.INSTANCE.get(PACKAGE_NS_URI);
		// The registry may hold a ready package or only a descriptor that builds one on demand.
		// Only a ready ScriptingLanguagePackageImpl is reused; anything else is replaced by a new
		// instance.
		ScriptingLanguagePackageImpl thePackage = registered instanceof ScriptingLanguagePackageImpl ? (ScriptingLanguagePackageImpl) registered : new ScriptingLanguagePackageImpl();
		// Set before the build, so a nested call to init during it takes the early return instead
		// of building a second package.
		isInited = true;
		// Order matters: initialization looks up features made in the first step, and freeze comes
		// after both.
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		thePackage.freeze();
		// Registering last replaces any descriptor with the built package, so later lookups by the
		// URI, such as the factory's init, find this instance.
		EPackage.Registry.INSTANCE.put(PACKAGE_NS_URI, thePackage);
		return thePackage;
	}

	@Override
	public EClass getScript() {
		return script;
	}

	@Override
	public EReference getScript_Parameters() {
		// getEStructuralFeatures lists only the features a class declares itself, not inherited
		// ones, so each id here indexes within the script class alone.
		return (EReference) script.getEStructuralFeatures().get(SCRIPT__PARAMETERS);
	}

	@Override
	public EReference getScript_Elements() {
		return (EReference) script.getEStructuralFeatures().get(SCRIPT__ELEMENTS);
	}

	@Override
	public EClass getElement() {
		return element;
	}

	@Override
	public EClass getParameter() {
		return parameter;
	}

	@Override
	public EAttribute getParameter_Name() {
		return (EAttribute) parameter.getEStructuralFeatures().get(PARAMETER__NAME);
	}

	@Override
	public EAttribute getParameter_Type() {
		return (EAttribute) parameter.getEStructuralFeatures().get(PARAMETER__TYPE);
	}

	@Override
	public EAttribute getParameter_Value() {
		return (EAttribute) parameter.getEStructuralFeatures().get(PARAMETER__VALUE);
	}

	@Override
	public EClass getLedger() {
		return ledger;
	}

	@Override
	public EAttribute getLedger_Name() {
		return (EAttribute) ledger.getEStructuralFeatures().get(LEDGER__NAME);
	}

	@Override
	public EAttribute getLedger_Description() {
		return (EAttribute) ledger.getEStructuralFeatures().get(LEDGER__DESCRIPTION);
	}

	@Override
	public EReference getLedger_Entries() {
		// Ledger's supertype element declares no features, so LEDGER__ENTRIES indexes the third
		// feature created for ledger, after name and description.
		return (EReference) ledger.getEStructuralFeatures().get(LEDGER__ENTRIES);
	}

	@Override
	public EClass getEntry() {
		return entry;
	}

	@Override
	public EAttribute getEntry_Name() {
		return (EAttribute) entry.getEStructuralFeatures().get(ENTRY__NAME);
	}

	@Override
	public EReference getEntry_Reference() {
		return (EReference) entry.getEStructuralFeatures().get(ENTRY__REFERENCE);
	}

	@Override
	public EClass getReference() {
		return reference;
	}

	@Override
	public EReference getReference_Identifier() {
		return (EReference) reference.getEStructuralFeatures().get(REFERENCE__IDENTIFIER);
	}

	@Override
	public EAttribute getReference_Value() {
		return (EAttribute) reference.getEStructuralFeatures().get(REFERENCE__VALUE);
	}

	@Override
	public EClass getForm() {
		return form;
	}

	@Override
	public EAttribute getForm_Name() {
		return (EAttribute) form.getEStructuralFeatures().get(FORM__NAME);
	}

	@Override
	public EAttribute getForm_Description() {
		return (EAttribute) form.getEStructuralFeatures().get(FORM__DESCRIPTION);
	}

	@Override
	public EReference getForm_Reference() {
		// Form and Entry both contain a Reference, and a contained object has one container, so a
		// reference belongs to at most one form or entry at a time.
		return (EReference) form.getEStructuralFeatures().get(FORM__REFERENCE);
	}

	@Override
	public EReference getForm_Contents() {
		return (EReference) form.getEStructuralFeatures().get(FORM__CONTENTS);
	}

	@Override
	public EClass getIdentifier() {
		return identifier;
	}

	@Override
	public EAttribute getIdentifier_Text() {
		return (EAttribute) identifier.getEStructuralFeatures().get(IDENTIFIER__TEXT);
	}

	@Override
	public EClass getBlock() {
		return block;
	}

	@Override
	public EClass getForLoop() {
		return forLoop;
	}

	@Override
	public EAttribute getForLoop_Init() {
		return (EAttribute) forLoop.getEStructuralFeatures().get(FOR_LOOP__INIT);
	}

	@Override
	public EAttribute getForLoop_Condition() {
		return (EAttribute) forLoop.getEStructuralFeatures().get(FOR_LOOP__CONDITION);
	}

	@Override
	public EAttribute getForLoop_Update() {
		return (EAttribute) forLoop.getEStructuralFeatures().get(FOR_LOOP__UPDATE);
	}

	@Override
	public EReference getForLoop_Body() {
		return (EReference) forLoop.getEStructuralFeatures().get(FOR_LOOP__BODY);
	}

	@Override
	public EClass getMember() {
		return member;
	}

	@Override
	public EReference getMember_DeclaredParameter() {
		// Member contains its declared parameter, so assigning a parameter taken from a script's
		// parameters list moves it out of that list.
		return (EReference) member.getEStructuralFeatures().get(MEMBER__DECLARED_PARAMETER);
	}

	@Override
	public EAttribute getMember_InferredParameter() {
		return (EAttribute) member.getEStructuralFeatures().get(MEMBER__INFERRED_PARAMETER);
	}

	@Override
	public ScriptingLanguageFactory getScriptingLanguageFactory() {
		// Returns the factory given to the constructor, cast to the model's factory interface.
		return (ScriptingLanguageFactory) getEFactoryInstance();
	}

	/**
	 * Creates the classes and their features, each class and feature under its declared id. Runs
	 * once.
	 */
	public void createPackageContents() {
		// Without the guard, a second run would add a duplicate set of classes to the package and
		// point the fields at them.
		if (isCreated) {
			return;
		}
		isCreated = true;

		// createEClass adds a class with the given classifier id to the package. Each following
		// createEReference or createEAttribute appends a feature with its id, so one class's lines
		// must stay in id order.
		script = createEClass(SCRIPT);
		createEReference(script, SCRIPT__PARAMETERS);
		createEReference(script, SCRIPT__ELEMENTS);

		parameter = createEClass(PARAMETER);
		createEAttribute(parameter, PARAMETER__NAME);
		createEAttribute(parameter, PARAMETER__TYPE);
		createEAttribute(parameter, PARAMETER__VALUE);

		// Element and Block get no features of their own here; the supertype links come only in
		// initializePackageContents.
		element = createEClass(ELEMENT);

		ledger = createEClass(LEDGER);
		createEAttribute(ledger, LEDGER__NAME);
		createEAttribute(ledger, LEDGER__DESCRIPTION);
		createEReference(ledger, LEDGER__ENTRIES);

		entry = createEClass(ENTRY);
		createEAttribute(entry, ENTRY__NAME);
		createEReference(entry, ENTRY__REFERENCE);

		block = createEClass(BLOCK);

		form = createEClass(FORM);
		createEAttribute(form, FORM__NAME);
		createEAttribute(form, FORM__DESCRIPTION);
		createEReference(form, FORM__REFERENCE);
		createEReference(form, FORM__CONTENTS);

		reference = createEClass(REFERENCE);
		createEReference(reference, REFERENCE__IDENTIFIER);
		createEAttribute(reference, REFERENCE__VALUE);

		identifier = createEClass(IDENTIFIER);
		createEAttribute(identifier, IDENTIFIER__TEXT);

		forLoop = createEClass(FOR_LOOP);
		createEAttribute(forLoop, FOR_LOOP__INIT);
		createEAttribute(forLoop, FOR_LOOP__CONDITION);
		createEAttribute(forLoop, FOR_LOOP__UPDATE);
		createEReference(forLoop, FOR_LOOP__BODY);

		member = createEClass(MEMBER);
		createEReference(member, MEMBER__DECLARED_PARAMETER);
		createEAttribute(member, MEMBER__INFERRED_PARAMETER);
	}

	/**
	 * Names the package, sets the supertypes and completes each class and feature. Runs once,
	 * after {@link #createPackageContents()}.
	 */
	public void initializePackageContents() {
		// Called before createPackageContents, the class fields are still null, and the first
		// supertype line fails with NullPointerException.
		if (isInitialized) {
			return;
		}
		isInitialized = true;

		setName(PACKAGE_NAME);
		setNsPrefix(PACKAGE_NS_PREFIX);
		setNsURI(PACKAGE_NS_URI);

		// Form extends block, which extends element, so a form is an element too and can stand in
		// Script.elements, Form.contents and ForLoop.body. Script, Parameter, Entry, Reference and
		// Identifier are not elements.
		ledger.getESuperTypes().add(element);
		block.getESuperTypes().add(element);
		form.getESuperTypes().add(block);
		forLoop.getESuperTypes().add(element);
		member.getESuperTypes().add(element);

		// Every class is made concrete and not an interface, which lets
		// ScriptingLanguageFactoryImpl create each one, Element and Block included.
		initEClass(script, Script.class, "Script", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// An upper bound of -1 makes a list; 1 makes a single value, and with lower bound 0 that
		// value is optional.
		initContainment(getScript_Parameters(), parameter, "parameters", -1, Script.class);
		initContainment(getScript_Elements(), element, "elements", -1, Script.class);

		initEClass(parameter, Parameter.class, "Parameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initString(getParameter_Name(), "name", Parameter.class);
		initString(getParameter_Type(), "type", Parameter.class);
		initString(getParameter_Value(), "value", Parameter.class);

		initEClass(element, Element.class, "Element", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(ledger, Ledger.class, "Ledger", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initString(getLedger_Name(), "name", Ledger.class);
		initString(getLedger_Description(), "description", Ledger.class);
		initContainment(getLedger_Entries(), entry, "entries", -1, Ledger.class);

		initEClass(entry, Entry.class, "Entry", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initString(getEntry_Name(), "name", Entry.class);
		initContainment(getEntry_Reference(), reference, "reference", 1, Entry.class);

		initEClass(block, Block.class, "Block", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(form, Form.class, "Form", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initString(getForm_Name(), "name", Form.class);
		initString(getForm_Description(), "description", Form.class);
		initContainment(getForm_Reference(), reference, "reference", 1, Form.class);
		initContainment(getForm_Contents(), element, "contents", -1, Form.class);

		initEClass(reference, Reference.class, "Reference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initContainment(getReference_Identifier(), identifier, "identifier", 1, Reference.class);
		initString(getReference_Value(), "value", Reference.class);

		initEClass(identifier, Identifier.class, "Identifier", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initString(getIdentifier_Text(), "text", Identifier.class);

		initEClass(forLoop, ForLoop.class, "ForLoop", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initString(getForLoop_Init(), "init", ForLoop.class);
		initString(getForLoop_Condition(), "condition", ForLoop.class);
		initString(getForLoop_Update(), "update", ForLoop.class);
		initContainment(getForLoop_Body(), element, "body", -1, ForLoop.class);

		initEClass(member, Member.class, "Member", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The declared parameter is optional; when it is null, MemberImpl falls back to the
		// inferred parameter string for the dimension and to CUR for the scope.
		initContainment(getMember_DeclaredParameter(), parameter, "declaredParameter", 1, Member.class);
		initString(getMember_InferredParameter(), "inferredParameter", Member.class);

		// Puts the package into a resource under its namespace URI, so references to its classes
		// by that URI can be resolved.
		createResource(PACKAGE_NS_URI);
	}

	// An optional single string with a null default.
	private void initString(EAttribute attribute, String name, Class<?> owner) {
		// Not unsettable with a null default, so a null value counts as not set and unsetting
		// restores null.
		initEAttribute(attribute, ecorePackage.getEString(), name, null, 0, 1, owner, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	}

	// The parsed children are owned by their parent, so every reference of the model contains its
	// target; upperBound is 1 or -1 (a list).
	private void initContainment(EReference ref, EClass type, String name, int upperBound, Class<?> owner) {
		// Composite makes the reference a containment. The null after the type leaves it without
		// an opposite feature, so a child reaches its parent only through eContainer, and proxies
		// are not resolved on access.
		initEReference(ref, type, null, name, null, 0, upperBound, owner, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
	}

} // ScriptingLanguagePackageImpl
