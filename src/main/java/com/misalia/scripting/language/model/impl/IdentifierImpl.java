package com.misalia.scripting.language.model.impl;

import com.misalia.scripting.language.model.Identifier;
import com.misalia.scripting.language.model.ScriptingLanguageLiterals;
import com.misalia.scripting.language.model.ScriptingLanguagePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Identifier</b></em>'.
 */
public class IdentifierImpl extends MinimalEObjectImpl.Container implements Identifier {

	protected IdentifierImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScriptingLanguageLiterals.IDENTIFIER_CLASS;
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
	public String getText() {
		return (String) eDynamicGet(ScriptingLanguagePackage.IDENTIFIER__TEXT, ScriptingLanguageLiterals.IDENTIFIER_TEXT, true, true);
	}

	@Override
	public void setText(String newValue) {
		eDynamicSet(ScriptingLanguagePackage.IDENTIFIER__TEXT, ScriptingLanguageLiterals.IDENTIFIER_TEXT, newValue);
	}
} // IdentifierImpl
