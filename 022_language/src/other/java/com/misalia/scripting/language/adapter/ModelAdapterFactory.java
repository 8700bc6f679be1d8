package com.misalia.scripting.language.adapter;

import com.misalia.scripting.language.model.ScriptingLanguagePackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage
 */
public class ModelAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	protected static ScriptingLanguagePackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public ModelAdapterFactory() {
		// The package is cached in a static field shared by every instance, so only the first
		// construction reads eINSTANCE and later ones reuse it.
		if (modelPackage == null) {
			modelPackage = ScriptingLanguagePackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a supported type, so lookups keyed by the package
		// match this factory.
		if (object == modelPackage) {
			return true;
		}
		// Any other EObject matches only when its class belongs to this exact package instance,
		// compared by identity; every non-EObject value returns false.
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected ModelSwitch<Adapter> modelSwitch =
		new ModelAdapterSwitch(this);

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The cast requires the target to be an EObject, or a ClassCastException is thrown. The
		// switch picks a createXXX method from the target's class and falls back through its
		// supertypes to createObject.
		return modelSwitch.doSwitch((EObject)target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.misalia.scripting.language.model.Script <em>Segment</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.misalia.scripting.language.model.Script
	 */
	public Adapter createSegment() {
		// Every createXXX here returns null, so by default no adapter is produced. A null result
		// also makes the switch try the supertypes' methods next. For example, overriding only
		// createContainer yields an adapter for Block, Section, Note and Item objects too.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.misalia.scripting.language.model.Declaration <em>Heading</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.misalia.scripting.language.model.Declaration
	 */
	public Adapter createHeading() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.misalia.scripting.language.model.Node <em>Container</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.misalia.scripting.language.model.Node
	 */
	public Adapter createContainer() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.misalia.scripting.language.model.ControlStructure <em>Block</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.misalia.scripting.language.model.ControlStructure
	 */
	public Adapter createBlock() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.misalia.scripting.language.model.Form <em>Link</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.misalia.scripting.language.model.Form
	 */
	public Adapter createLink() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.misalia.scripting.language.model.Editions <em>Section</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.misalia.scripting.language.model.Editions
	 */
	public Adapter createSection() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.misalia.scripting.language.model.Parameter <em>Ref</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.misalia.scripting.language.model.Parameter
	 */
	public Adapter createRef() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.misalia.scripting.language.model.Statement <em>Note</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.misalia.scripting.language.model.Statement
	 */
	public Adapter createNote() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.misalia.scripting.language.model.Pipeline <em>Item</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.misalia.scripting.language.model.Pipeline
	 */
	public Adapter createItem() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.misalia.scripting.language.model.Expression <em>Tag</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.misalia.scripting.language.model.Expression
	 */
	public Adapter createTag() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.misalia.scripting.language.model.Operator <em>Value</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.misalia.scripting.language.model.Operator
	 */
	public Adapter createValue() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createObject() {
		// This is the last fallback, reached when no class-specific createXXX returned non-null or
		// when the classifier ID has no case.
		return null;
	}

} //ModelAdapterFactory
