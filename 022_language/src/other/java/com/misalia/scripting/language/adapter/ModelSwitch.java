package com.misalia.scripting.language.adapter;

import com.misalia.scripting.language.model.ControlStructure;
import com.misalia.scripting.language.model.Declaration;
import com.misalia.scripting.language.model.Editions;
import com.misalia.scripting.language.model.Expression;
import com.misalia.scripting.language.model.Form;
import com.misalia.scripting.language.model.Node;
import com.misalia.scripting.language.model.Operator;
import com.misalia.scripting.language.model.Parameter;
import com.misalia.scripting.language.model.Pipeline;
import com.misalia.scripting.language.model.Script;
import com.misalia.scripting.language.model.ScriptingLanguagePackage;
import com.misalia.scripting.language.model.Statement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage
 */
public class ModelSwitch<T> extends Switch<T> {
	/**
	 * The cached model package
	 */
	protected static ScriptingLanguagePackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public ModelSwitch() {
		// The package is cached in a static field shared by every switch instance, so only the
		// first construction reads eINSTANCE.
		if (modelPackage == null) {
			modelPackage = ScriptingLanguagePackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package.
	 * @param ePackage the package in question.
	 * @return whether this is a switch for the given package.
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		// This compares by identity. Switch.doSwitch uses the result to choose between dispatch by
		// classifier ID and walking up the supertypes toward defaultCase.
		return ePackage == modelPackage;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		// The classifier IDs must match the class order in ScriptingLanguagePackage, since each
		// case casts to a fixed type. Each case tries the object's own class first, then each
		// supertype in turn, then defaultCase. The first non-null result is returned.
		switch (classifierID) {
			case 0: {
				Script segment = (Script)theEObject;
				T result = caseSegment(segment);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				Declaration heading = (Declaration)theEObject;
				T result = caseHeading(heading);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				Node container = (Node)theEObject;
				T result = caseContainer(container);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				ControlStructure block = (ControlStructure)theEObject;
				T result = caseBlock(block);
				// A ControlStructure falls back to caseContainer, so a Node handler also covers it
				// unless caseBlock returns non-null. The same holds for Editions and Statement
				// below.
				if (result == null) result = caseContainer(block);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				Form link = (Form)theEObject;
				T result = caseLink(link);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				Editions section = (Editions)theEObject;
				T result = caseSection(section);
				if (result == null) result = caseContainer(section);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				Parameter ref = (Parameter)theEObject;
				T result = caseRef(ref);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				Statement note = (Statement)theEObject;
				T result = caseNote(note);
				if (result == null) result = caseContainer(note);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				Pipeline item = (Pipeline)theEObject;
				T result = caseItem(item);
				// A Pipeline is a Statement, which is a Node, so the chain is caseItem, then
				// caseNote, then caseContainer. A caseNote override therefore also answers for
				// Pipeline objects when caseItem returns null.
				if (result == null) result = caseNote(item);
				if (result == null) result = caseContainer(item);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				Expression tag = (Expression)theEObject;
				T result = caseTag(tag);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				Operator value = (Operator)theEObject;
				T result = caseValue(value);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Classifier IDs outside 0 to 10 skip all class cases and go straight to defaultCase.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Segment</em>'.
	 * This implementation returns null.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Segment</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSegment(Script object) {
		// A null return here means the case is not handled and the switch continues to the next
		// supertype. A subclass that returns non-null stops the chain at that class.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Heading</em>'.
	 * This implementation returns null.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Heading</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseHeading(Declaration object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Container</em>'.
	 * This implementation returns null.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Container</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseContainer(Node object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Block</em>'.
	 * This implementation returns null.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Block</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseBlock(ControlStructure object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Link</em>'.
	 * This implementation returns null.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Link</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseLink(Form object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Section</em>'.
	 * This implementation returns null.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Section</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSection(Editions object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Ref</em>'.
	 * This implementation returns null.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Ref</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseRef(Parameter object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Note</em>'.
	 * This implementation returns null.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Note</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseNote(Statement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Item</em>'.
	 * This implementation returns null.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Item</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseItem(Pipeline object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Tag</em>'.
	 * This implementation returns null.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Tag</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseTag(Expression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Value</em>'.
	 * This implementation returns null.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Value</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseValue(Operator object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T defaultCase(EObject object) {
		// When every case returned null, this null becomes the result of the whole switch.
		return null;
	}

} //ModelSwitch
