/*
 * A Form model object whose name, description, reference and contents live in EMF's dynamic
 * settings, and which also answers as an ActionStatement. Its action is the fixed CALCULATE and
 * its target is its name. Its dimension references are gathered afresh on each call from the
 * reference and the contents.
 */
package com.misalia.scripting.language.model.impl;

import com.misalia.scripting.language.model.ActionStatement;
import com.misalia.scripting.language.model.DimensionReference;
import com.misalia.scripting.language.model.Element;
import com.misalia.scripting.language.model.Form;
import com.misalia.scripting.language.model.Reference;
import com.misalia.scripting.language.model.ScriptingLanguageLiterals;
import com.misalia.scripting.language.model.ScriptingLanguagePackage;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Form</b></em>'. A called form is calculated, so the
 * form is also the statement that applies CALCULATE to its target over the dimensions it names.
 */
public class FormImpl extends BlockImpl implements Form, ActionStatement {

	private static final String CALCULATE = "CALCULATE";

	protected FormImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScriptingLanguageLiterals.FORM_CLASS;
	}

	@Override
	public String getName() {
		return (String) eDynamicGet(ScriptingLanguagePackage.FORM__NAME, ScriptingLanguageLiterals.FORM_NAME, true, true);
	}

	@Override
	public void setName(String newValue) {
		eDynamicSet(ScriptingLanguagePackage.FORM__NAME, ScriptingLanguageLiterals.FORM_NAME, newValue);
	}

	@Override
	public String getDescription() {
		return (String) eDynamicGet(ScriptingLanguagePackage.FORM__DESCRIPTION, ScriptingLanguageLiterals.FORM_DESCRIPTION, true, true);
	}

	@Override
	public void setDescription(String newValue) {
		eDynamicSet(ScriptingLanguagePackage.FORM__DESCRIPTION, ScriptingLanguageLiterals.FORM_DESCRIPTION, newValue);
	}

	@Override
	public Reference getReference() {
		return (Reference) eDynamicGet(ScriptingLanguagePackage.FORM__REFERENCE, ScriptingLanguageLiterals.FORM_REFERENCE, true, true);
	}

	@Override
	public void setReference(Reference newValue) {
		eDynamicSet(ScriptingLanguagePackage.FORM__REFERENCE, ScriptingLanguageLiterals.FORM_REFERENCE, newValue);
	}

	@Override
	@SuppressWarnings("unchecked")
	public EList<Element> getContents() {
		return (EList<Element>) eDynamicGet(ScriptingLanguagePackage.FORM__CONTENTS, ScriptingLanguageLiterals.FORM_CONTENTS, true, true);
	}

	@Override
	public String getAction() {
		// Nothing in the model is read here, so every form reports CALCULATE whatever it contains.
		return CALCULATE;
	}

	@Override
	public String getTarget() {
		// Null when the form has no name set.
		return getName();
	}

	/**
	 * The member reference after 'for' first, then the members in parentheses, in their order.
	 */
	@Override
	public EList<DimensionReference> getReferences() {
		// A new plain list each call: adding to it or removing from it leaves the form's reference
		// and contents untouched, and elements are not moved out of their container.
		final EList<DimensionReference> references = new BasicEList<>();
		// instanceof is false for null, so a form without a reference yields only the dimension
		// references among its contents.
		if (getReference() instanceof DimensionReference)
			references.add((DimensionReference) getReference());
		// Other contents are skipped: reference R with contents [A, x, B], where A and B are
		// dimension references and x is a statement, gives [R, A, B].
		for (final Element content : getContents())
			if (content instanceof DimensionReference)
				references.add((DimensionReference) content);
		return references;
	}
} // FormImpl
