/*
 * An Entry model object with a name and a reference, both kept in EMF's dynamic settings rather
 * than in Java fields. Each accessor passes the package's feature ID and the feature object to
 * eDynamicGet or eDynamicSet.
 */
package com.misalia.scripting.language.model.impl;

import com.misalia.scripting.language.model.Entry;
import com.misalia.scripting.language.model.Reference;
import com.misalia.scripting.language.model.ScriptingLanguageLiterals;
import com.misalia.scripting.language.model.ScriptingLanguagePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Entry</b></em>'.
 */
public class EntryImpl extends MinimalEObjectImpl.Container implements Entry {

	protected EntryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScriptingLanguageLiterals.ENTRY_CLASS;
	}

	/**
	 * The features are held in the object's settings, not in fields, so reflective and typed
	 * access read the same value.
	 */
	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}

	@Override
	public String getName() {
		return (String) eDynamicGet(ScriptingLanguagePackage.ENTRY__NAME, ScriptingLanguageLiterals.ENTRY_NAME, true, true);
	}

	@Override
	public void setName(String newValue) {
		eDynamicSet(ScriptingLanguagePackage.ENTRY__NAME, ScriptingLanguageLiterals.ENTRY_NAME, newValue);
	}

	@Override
	public Reference getReference() {
		// With resolve set to true, a reference that is still a proxy is resolved before it is
		// returned, so callers get the loaded object when it can be found.
		return (Reference) eDynamicGet(ScriptingLanguagePackage.ENTRY__REFERENCE, ScriptingLanguageLiterals.ENTRY_REFERENCE, true, true);
	}

	@Override
	public void setReference(Reference newValue) {
		eDynamicSet(ScriptingLanguagePackage.ENTRY__REFERENCE, ScriptingLanguageLiterals.ENTRY_REFERENCE, newValue);
	}
} // EntryImpl
