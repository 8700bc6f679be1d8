/*
 * Factory that turns a model class into a new, empty instance of its implementation. create
 * dispatches on the class's classifier id to one typed create method per class. init returns the
 * factory already registered for the package's namespace URI, and builds a new one only when none
 * is found or the lookup throws.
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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class ScriptingLanguageFactoryImpl extends EFactoryImpl implements ScriptingLanguageFactory {

	/**
	 * Returns the factory registered for the package's namespace URI, else a new one.
	 */
	public static ScriptingLanguageFactory init() {
		// Any exception from the registry lookup is only logged, so init always returns a factory
		// and falls back to a new one on failure.
		try {
			ScriptingLanguageFactory theFactory = (ScriptingLanguageFactory) EPackage.Registry.INSTANCE.getEFactory(ScriptingLanguagePackage.PACKAGE_NS_URI);
			if (theFactory != null) {
				return theFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ScriptingLanguageFactoryImpl();
	}

	/**
	 * Public so that init's fallback can construct it directly.
	 */
	public ScriptingLanguageFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Classifier ids are the ones ScriptingLanguagePackageImpl passes to createEClass. For
		// example, create(getMember()) reaches case MEMBER and returns a new MemberImpl.
		switch (eClass.getClassifierID()) {
			case ScriptingLanguagePackage.SCRIPT: return createScript();
			case ScriptingLanguagePackage.PARAMETER: return createParameter();
			case ScriptingLanguagePackage.ELEMENT: return createElement();
			case ScriptingLanguagePackage.LEDGER: return createLedger();
			case ScriptingLanguagePackage.ENTRY: return createEntry();
			case ScriptingLanguagePackage.BLOCK: return createBlock();
			case ScriptingLanguagePackage.FORM: return createForm();
			case ScriptingLanguagePackage.REFERENCE: return createReference();
			case ScriptingLanguagePackage.IDENTIFIER: return createIdentifier();
			case ScriptingLanguagePackage.FOR_LOOP: return createForLoop();
			case ScriptingLanguagePackage.MEMBER: return createMember();
			// Any other id, including one for a class with no case here, fails with an
			// IllegalArgumentException naming the class.
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Script createScript() {
		return new ScriptImpl();
	}

	@Override
	public Parameter createParameter() {
		return new ParameterImpl();
	}

	@Override
	public Element createElement() {
		// Element is declared non-abstract, so plain elements can be created besides its
		// subclasses.
		return new ElementImpl();
	}

	@Override
	public Ledger createLedger() {
		return new LedgerImpl();
	}

	@Override
	public Entry createEntry() {
		return new EntryImpl();
	}

	@Override
	public Block createBlock() {
		return new BlockImpl();
	}

	@Override
	public Form createForm() {
		return new FormImpl();
	}

	@Override
	public Reference createReference() {
		return new ReferenceImpl();
	}

	@Override
	public Identifier createIdentifier() {
		return new IdentifierImpl();
	}

	@Override
	public ForLoop createForLoop() {
		return new ForLoopImpl();
	}

	@Override
	public Member createMember() {
		return new MemberImpl();
	}

	@Override
	public ScriptingLanguagePackage getScriptingLanguagePackage() {
		// Returns the package this factory belongs to, cast to the model's package interface.
		return (ScriptingLanguagePackage) getEPackage();
	}

} // ScriptingLanguageFactoryImpl
