package com.misalia.scripting.language.model.impl;

import com.misalia.scripting.language.model.DimensionReference;
import com.misalia.scripting.language.model.Identifier;
import com.misalia.scripting.language.model.Reference;
import com.misalia.scripting.language.model.ScriptingLanguageLiterals;
import com.misalia.scripting.language.model.ScriptingLanguagePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Reference</b></em>'. '@name' names a script parameter,
 * so as a form's dimension its member is read from the point of view that the parameters come from.
 */
public class ReferenceImpl extends MinimalEObjectImpl.Container implements Reference, DimensionReference {

	private static final String PARAMETER_SCOPE = "POV";

	protected ReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScriptingLanguageLiterals.REFERENCE_CLASS;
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
	public Identifier getIdentifier() {
		return (Identifier) eDynamicGet(ScriptingLanguagePackage.REFERENCE__IDENTIFIER, ScriptingLanguageLiterals.REFERENCE_IDENTIFIER, true, true);
	}

	@Override
	public void setIdentifier(Identifier newValue) {
		eDynamicSet(ScriptingLanguagePackage.REFERENCE__IDENTIFIER, ScriptingLanguageLiterals.REFERENCE_IDENTIFIER, newValue);
	}

	@Override
	public String getValue() {
		return (String) eDynamicGet(ScriptingLanguagePackage.REFERENCE__VALUE, ScriptingLanguageLiterals.REFERENCE_VALUE, true, true);
	}

	@Override
	public void setValue(String newValue) {
		eDynamicSet(ScriptingLanguagePackage.REFERENCE__VALUE, ScriptingLanguageLiterals.REFERENCE_VALUE, newValue);
	}

	@Override
	public String getDimension() {
		return getValue();
	}

	@Override
	public String getSource() {
		return PARAMETER_SCOPE;
	}
} // ReferenceImpl
