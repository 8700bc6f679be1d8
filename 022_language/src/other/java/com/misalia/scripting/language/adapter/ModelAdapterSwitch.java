/*
 * Adapts the model's type switch to the adapter factory: each caseXXX entry point that
 * ModelSwitch.doSwitch calls is overridden to forward, through a matching caseXXX2 method, to the
 * factory's createXXX method, and defaultCase forwards to createObject. Because the factory's
 * create methods return null, doSwitch keeps falling back up the hierarchy; for a Pipeline that is
 * createItem, then createNote, then createContainer, then createObject. A factory subclass that
 * overrides one create method therefore supplies the adapter for every type whose fallback chain
 * reaches it.
 */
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
import com.misalia.scripting.language.model.Statement;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.ecore.EObject;

/**
 * The switch used by {@link ModelAdapterFactory}; each case delegates
 * to the matching <code>createXXX</code> method of the factory.
 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage
 */
class ModelAdapterSwitch extends ModelSwitch {
	/**
	 * The factory whose <code>createXXX</code> methods are called.
	 */
	final ModelAdapterFactory factory;

	/**
	 * Creates an instance of the switch.
	 */
	ModelAdapterSwitch(ModelAdapterFactory adapterFactory) {
		// The factory passes itself in, so adapters come from the same instance that owns the
		// modelSwitch field.
		this.factory = adapterFactory;
	}

	/**
	 * Each caseXXX2 ignores its argument and returns whatever the factory's create method gives,
	 * null included; a null lets doSwitch try the supertype case next.
	 */
	public Adapter caseSegment2(Script object) {
		return factory.createSegment();
	}

	public Adapter caseHeading2(Declaration object) {
		return factory.createHeading();
	}

	public Adapter caseContainer2(Node object) {
		return factory.createContainer();
	}

	public Adapter caseBlock2(ControlStructure object) {
		return factory.createBlock();
	}

	public Adapter caseLink2(Form object) {
		return factory.createLink();
	}

	public Adapter caseSection2(Editions object) {
		return factory.createSection();
	}

	public Adapter caseRef2(Parameter object) {
		return factory.createRef();
	}

	public Adapter caseNote2(Statement object) {
		return factory.createNote();
	}

	public Adapter caseItem2(Pipeline object) {
		return factory.createItem();
	}

	public Adapter caseTag2(Expression object) {
		return factory.createTag();
	}

	public Adapter caseValue2(Operator object) {
		return factory.createValue();
	}

	public Adapter caseObject(EObject object) {
		return factory.createObject();
	}

	/**
	 * Every branch of doSwitch ends here, as do unknown classifier IDs, so createObject is the
	 * last fallback.
	 */
	public Object defaultCase(EObject object) {
		return caseObject(object);
	}

	/**
	 * These overrides return Object and take the place of the generic caseXXX methods of the raw
	 * ModelSwitch, so the factory's Adapter results become what doSwitch returns.
	 */
	public Object caseValue(Operator object) {
		return caseValue2(object);
	}

	public Object caseTag(Expression object) {
		return caseTag2(object);
	}

	public Object caseItem(Pipeline object) {
		return caseItem2(object);
	}

	public Object caseNote(Statement object) {
		return caseNote2(object);
	}

	public Object caseRef(Parameter object) {
		return caseRef2(object);
	}

	public Object caseSection(Editions object) {
		return caseSection2(object);
	}

	public Object caseLink(Form object) {
		return caseLink2(object);
	}

	public Object caseBlock(ControlStructure object) {
		return caseBlock2(object);
	}

	public Object caseContainer(Node object) {
		return caseContainer2(object);
	}

	public Object caseHeading(Declaration object) {
		return caseHeading2(object);
	}

	public Object caseSegment(Script object) {
		return caseSegment2(object);
	}

} //ModelAdapterSwitch
