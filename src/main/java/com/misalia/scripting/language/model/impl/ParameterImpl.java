/*
 * Script parameter model object holding three optional strings, name, type and value, in EMF's
 * dynamic settings. A parameter can sit in a script's parameters list or be a member's declared
 * parameter; MemberImpl reads its name as the dimension and its type as the scope.
 */
package com.misalia.scripting.language.model.impl;

import com.misalia.scripting.language.model.Parameter;
import com.misalia.scripting.language.model.ScriptingLanguageLiterals;
import com.misalia.scripting.language.model.ScriptingLanguagePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Parameter</b></em>'.
 */
public class ParameterImpl extends MinimalEObjectImpl.Container implements Parameter {

	protected ParameterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScriptingLanguageLiterals.PARAMETER_CLASS;
	}

	/**
	 * The features are held in the object's settings, not in fields, so reflective and typed
	 * access read the same value.
	 */
	@Override
	protected int eStaticFeatureCount() {
		// With a static count of zero, each PARAMETER__* id is used unchanged as the settings
		// index, so each id must equal the feature's position in the class for typed and
		// reflective access to agree.
		return 0;
	}

	@Override
	public String getName() {
		return (String) eDynamicGet(ScriptingLanguagePackage.PARAMETER__NAME, ScriptingLanguageLiterals.PARAMETER_NAME, true, true);
	}

	@Override
	public void setName(String newValue) {
		eDynamicSet(ScriptingLanguagePackage.PARAMETER__NAME, ScriptingLanguageLiterals.PARAMETER_NAME, newValue);
	}

	@Override
	public String getType() {
		// Null until set, since the attribute's default is null; MemberImpl.getSource passes this
		// value on as the scope.
		return (String) eDynamicGet(ScriptingLanguagePackage.PARAMETER__TYPE, ScriptingLanguageLiterals.PARAMETER_TYPE, true, true);
	}

	@Override
	public void setType(String newValue) {
		eDynamicSet(ScriptingLanguagePackage.PARAMETER__TYPE, ScriptingLanguageLiterals.PARAMETER_TYPE, newValue);
	}

	@Override
	public String getValue() {
		return (String) eDynamicGet(ScriptingLanguagePackage.PARAMETER__VALUE, ScriptingLanguageLiterals.PARAMETER_VALUE, true, true);
	}

	@Override
	public void setValue(String newValue) {
		eDynamicSet(ScriptingLanguagePackage.PARAMETER__VALUE, ScriptingLanguageLiterals.PARAMETER_VALUE, newValue);
	}
} // ParameterImpl
