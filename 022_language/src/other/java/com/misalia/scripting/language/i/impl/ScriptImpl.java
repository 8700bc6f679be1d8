/*
 * Root model object holding two ordered containment lists: declarations under feature ID 0 and
 * statements under feature ID 1. Both lists are built lazily and bound to this object together
 * with their ID. eGet, eSet, eUnset, eIsSet and eInverseRemove dispatch on the same two IDs.
 * Adding an element through either list makes this script its container, and moving the element
 * elsewhere removes it here.
 */
package com.misalia.scripting.language.i.impl;

import com.misalia.scripting.language.model.Declaration;
import com.misalia.scripting.language.model.Node;
import com.misalia.scripting.language.model.Script;
import com.misalia.scripting.language.model.ScriptingLanguageLiterals;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Script</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link ScriptImpl#getDeclarations <em>Declarations</em>}</li>
 *   <li>{@link ScriptImpl#getStatements <em>Statements</em>}</li>
 * </ul>
 */
public class ScriptImpl extends MinimalEObjectImpl.Container implements Script
{
	/**
	 * The cached value of the '{@link #getDeclarations() <em>Declarations</em>}' containment reference list.
	 * @see #getDeclarations()
	 */
	protected EList<Declaration> parameterDeclarations;

	/**
	 * The cached value of the '{@link #getStatements() <em>Statements</em>}' containment reference list.
	 * @see #getStatements()
	 */
	protected EList<Node> statements;

	protected ScriptImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return ScriptingLanguageLiterals.SCRIPT_CLASS;
	}

	@Override
	public EList<Declaration> getDeclarations()
	{
		if (parameterDeclarations == null)
		{
			// The owner and ID 0 tell the list which feature to name in notifications and which
			// container to set on each added declaration.
			parameterDeclarations = new EObjectContainmentEList<Declaration>(Declaration.class, this, 0);
		}
		return parameterDeclarations;
	}

	@Override
	public EList<Node> getStatements()
	{
		if (statements == null)
		{
			// Uses ID 1; exchanging it with the declarations list's ID would misroute
			// notifications and eInverseRemove calls.
			statements = new EObjectContainmentEList<Node>(Node.class, this, 1);
		}
		return statements;
	}

	/**
	 * Invoked when a contained object is re-parented; the ID selects the list that drops it,
	 * without echoing the change back to the child.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case 0:
				return ((InternalEList<?>)getDeclarations()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList<?>)getStatements()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case 0:
				return getDeclarations();
			case 1:
				return getStatements();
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
				// The list is cleared before the cast is evaluated, so a value that is not a
				// Collection throws ClassCastException after the old children have already been
				// removed.
				getDeclarations().clear();
				getDeclarations().addAll((Collection<? extends Declaration>)newValue);
				return;
			case 1:
				getStatements().clear();
				getStatements().addAll((Collection<? extends Node>)newValue);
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
				getDeclarations().clear();
				return;
			case 1:
				getStatements().clear();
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
				// A list that was never created and an empty list both count as unset.
				return parameterDeclarations != null && !parameterDeclarations.isEmpty();
			case 1:
				return statements != null && !statements.isEmpty();
		}
		return super.eIsSet(featureID);
	}
} //ScriptImpl
