package com.misalia.scripting.language.model.impl;

import com.misalia.scripting.language.model.Element;
import com.misalia.scripting.language.model.Parameter;
import com.misalia.scripting.language.model.Script;
import com.misalia.scripting.language.model.ScriptingLanguageLiterals;
import com.misalia.scripting.language.model.ScriptingLanguagePackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Script</b></em>'.
 */
public class ScriptImpl extends MinimalEObjectImpl.Container implements Script {

	protected ScriptImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScriptingLanguageLiterals.SCRIPT_CLASS;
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
	@SuppressWarnings("unchecked")
	public EList<Parameter> getParameters() {
		return (EList<Parameter>) eDynamicGet(ScriptingLanguagePackage.SCRIPT__PARAMETERS, ScriptingLanguageLiterals.SCRIPT_PARAMETERS, true, true);
	}

	@Override
	@SuppressWarnings("unchecked")
	public EList<Element> getElements() {
		return (EList<Element>) eDynamicGet(ScriptingLanguagePackage.SCRIPT__ELEMENTS, ScriptingLanguageLiterals.SCRIPT_ELEMENTS, true, true);
	}
} // ScriptImpl
