/*
 * Holds three optional string attributes of a declaration node and exposes them both through typed
 * accessors and through EMF's reflective calls keyed by feature ID. Each setter stores the new
 * value and, when listeners are attached, sends a SET notification carrying the old value, the new
 * value and feature ID 0, 1 or 2. eGet, eSet, eUnset and eIsSet map those same IDs onto the
 * accessors and pass any other ID to the superclass. The numbering in all five places, and the
 * attribute order in the package, must therefore stay aligned.
 */
package com.misalia.scripting.language.i.impl;

import com.misalia.scripting.language.model.Declaration;
import com.misalia.scripting.language.model.ScriptingLanguageLiterals;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * Extends the container variant of the minimal EMF object, which keeps its own container link so
 * an instance can sit in a containment list such as a script's declarations.
 */
public class ParameterDeclarationImpl extends MinimalEObjectImpl.Container implements Declaration
{
	/**
	 * The default value of the '{@link #getName() <em>Dimension Label</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String DIMENSION_LABEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Dimension Label</em>}' attribute.
	 * @see #getName()
	 */
	protected String dimensionLabel = DIMENSION_LABEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getValue() <em>Member List Label</em>}' attribute.
	 * @see #getValue()
	 */
	protected static final String MEMBER_LIST_LABEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValue() <em>Member List Label</em>}' attribute.
	 * @see #getValue()
	 */
	protected String memberListLabel = MEMBER_LIST_LABEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getUnit() <em>Member List Parameter</em>}' attribute.
	 * @see #getUnit()
	 */
	protected static final String MEMBER_LIST_PARAMETER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUnit() <em>Member List Parameter</em>}' attribute.
	 * @see #getUnit()
	 */
	protected String memberListParameter = MEMBER_LIST_PARAMETER_EDEFAULT;

	/**
	 * Protected, so code outside this package and its subclasses obtains instances through the
	 * factory's createDeclaration.
	 */
	protected ParameterDeclarationImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return ScriptingLanguageLiterals.DECLARATION_CLASS;
	}

	@Override
	public String getName()
	{
		return dimensionLabel;
	}

	@Override
	public void setName(String newDimensionLabel)
	{
		// The previous value is captured before assignment because the notification reports both
		// ends of the change, e.g. old null and new "x" on a first set.
		String oldName = dimensionLabel;
		dimensionLabel = newDimensionLabel;
		// eNotificationRequired is false when no adapter is listening, so unobserved objects never
		// allocate a notification object.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
				0, oldName, dimensionLabel));
	}

	@Override
	public String getValue()
	{
		return memberListLabel;
	}

	@Override
	public void setValue(String newMemberListLabel)
	{
		String oldValue = memberListLabel;
		memberListLabel = newMemberListLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
				1, oldValue, memberListLabel));
	}

	@Override
	public String getUnit()
	{
		return memberListParameter;
	}

	@Override
	public void setUnit(String newMemberListParameter)
	{
		String oldUnit = memberListParameter;
		memberListParameter = newMemberListParameter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
				2, oldUnit, memberListParameter));
	}

	/**
	 * Feature ID 0 reads the name, 1 the value and 2 the unit; every other ID falls through to the
	 * superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case 0:
				return getName();
			case 1:
				return getValue();
			case 2:
				return getUnit();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The cast accepts a String or null; any other object raises ClassCastException before the
	 * field changes.
	 */
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case 0:
				setName((String) newValue);
				return;
			case 1:
				setValue((String) newValue);
				return;
			case 2:
				setUnit((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting writes the null default through the setter, so listeners receive an ordinary SET
	 * notification rather than a separate unset event.
	 */
	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case 0:
				setName(DIMENSION_LABEL_EDEFAULT);
				return;
			case 1:
				setValue(MEMBER_LIST_LABEL_EDEFAULT);
				return;
			case 2:
				setUnit(MEMBER_LIST_PARAMETER_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Because every default is null, each case reduces to a non-null test: after setValue("a")
	 * feature 1 reports true, after eUnset(1) it reports false again, and an empty string still
	 * counts as set.
	 */
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 0:
				return DIMENSION_LABEL_EDEFAULT == null ? dimensionLabel != null : !DIMENSION_LABEL_EDEFAULT.equals(dimensionLabel);
			case 1:
				return MEMBER_LIST_LABEL_EDEFAULT == null ? memberListLabel != null : !MEMBER_LIST_LABEL_EDEFAULT.equals(memberListLabel);
			case 2:
				return MEMBER_LIST_PARAMETER_EDEFAULT == null ? memberListParameter != null : !MEMBER_LIST_PARAMETER_EDEFAULT.equals(memberListParameter);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy returns only the base description; otherwise the three fields are appended in order,
	 * and a null field prints as the text null.
	 */
	@Override
	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (dimensionLabel: ");
		result.append(dimensionLabel);
		result.append(", memberListLabel: ");
		result.append(memberListLabel);
		result.append(", memberListParameter: ");
		result.append(memberListParameter);
		result.append(')');
		return result.toString();
	}
}
