package com.misalia.scripting.language.model.impl;

import com.misalia.scripting.language.model.Element;
import com.misalia.scripting.language.model.ScriptingLanguageLiterals;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Element</b></em>'.
 */
public class ElementImpl extends MinimalEObjectImpl.Container implements Element {

	protected ElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScriptingLanguageLiterals.ELEMENT_CLASS;
	}

	/**
	 * The features are held in the object's settings, not in fields, so reflective and typed
	 * access read the same value.
	 */
	@Override
	protected int eStaticFeatureCount() {
		return 0;
	}
} // ElementImpl
