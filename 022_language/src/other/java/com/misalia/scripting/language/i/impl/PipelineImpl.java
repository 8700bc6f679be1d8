/*
 * Model object that owns an ordered list of Form children and inherits the featureless statement
 * base. The list is created on first access under feature ID 0, and the reflective methods and
 * eInverseRemove route that same ID to it, so a child's container link, the list and the
 * notifications stay consistent.
 */
package com.misalia.scripting.language.i.impl;

import java.util.Collection;

import com.misalia.scripting.language.model.Editions;
import com.misalia.scripting.language.model.Form;
import com.misalia.scripting.language.model.ScriptingLanguageLiterals;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class PipelineImpl extends StatementImpl implements Editions
{
	/**
	 * The cached value of the '{@link #getEntries() <em>Forms</em>}' containment reference list.
	 * @see #getEntries()
	 */
	protected EList<Form> forms;

	protected PipelineImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return ScriptingLanguageLiterals.FORM_CLASS;
	}

	/**
	 * The containment list sets this object as the container of each added form and detaches the
	 * form from any previous container.
	 */
	@Override
	public EList<Form> getEntries()
	{
		if (forms == null)
		{
			forms = new EObjectContainmentEList<Form>(Form.class, this, 0);
		}
		return forms;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case 0:
				// Runs when a child moves to another container; basicRemove drops it without
				// sending the inverse update back.
				return ((InternalEList<?>)getEntries()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case 0:
				return getEntries();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case 0:
				getEntries().clear();
				getEntries().addAll((Collection<? extends Form>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case 0:
				getEntries().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 0:
				// Reads the field directly, so a getEntries call that only created an empty list
				// does not make the feature count as set.
				return forms != null && !forms.isEmpty();
		}
		return super.eIsSet(featureID);
	}
} //PipelineImpl
