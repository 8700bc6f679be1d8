package com.misalia.scripting.language.model.impl;

import com.misalia.scripting.language.model.Element;
import com.misalia.scripting.language.model.ForEachStatement;
import com.misalia.scripting.language.model.ForLoop;
import com.misalia.scripting.language.model.ScriptingLanguagePackage;
import com.misalia.scripting.language.model.ValueExpression;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ForLoop</b></em>'. 'for (field; level [member])' runs its
 * body once for each member of the field's level, so the loop is also a for-each statement: the
 * member in brackets, when the level needs one, is a label or the scope (POV or CUR) that holds it.
 */
public class ForLoopImpl extends ElementImpl implements ForLoop, ForEachStatement {

	protected ForLoopImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScriptingLanguagePackage.PACKAGE_INSTANCE.getForLoop();
	}

	@Override
	public String getInit() {
		return (String) eDynamicGet(ScriptingLanguagePackage.FOR_LOOP__INIT, ScriptingLanguagePackage.PACKAGE_INSTANCE.getForLoop_Init(), true, true);
	}

	@Override
	public void setInit(String newValue) {
		eDynamicSet(ScriptingLanguagePackage.FOR_LOOP__INIT, ScriptingLanguagePackage.PACKAGE_INSTANCE.getForLoop_Init(), newValue);
	}

	@Override
	public String getCondition() {
		return (String) eDynamicGet(ScriptingLanguagePackage.FOR_LOOP__CONDITION, ScriptingLanguagePackage.PACKAGE_INSTANCE.getForLoop_Condition(), true, true);
	}

	@Override
	public void setCondition(String newValue) {
		eDynamicSet(ScriptingLanguagePackage.FOR_LOOP__CONDITION, ScriptingLanguagePackage.PACKAGE_INSTANCE.getForLoop_Condition(), newValue);
	}

	@Override
	public String getUpdate() {
		return (String) eDynamicGet(ScriptingLanguagePackage.FOR_LOOP__UPDATE, ScriptingLanguagePackage.PACKAGE_INSTANCE.getForLoop_Update(), true, true);
	}

	@Override
	public void setUpdate(String newValue) {
		eDynamicSet(ScriptingLanguagePackage.FOR_LOOP__UPDATE, ScriptingLanguagePackage.PACKAGE_INSTANCE.getForLoop_Update(), newValue);
	}

	@Override
	@SuppressWarnings("unchecked")
	public EList<Element> getBody() {
		return (EList<Element>) eDynamicGet(ScriptingLanguagePackage.FOR_LOOP__BODY, ScriptingLanguagePackage.PACKAGE_INSTANCE.getForLoop_Body(), true, true);
	}

	@Override
	public String getField() {
		return getInit();
	}

	@Override
	public String getLevel() {
		return getCondition();
	}

	@Override
	public ValueExpression getValue() {
		return getUpdate() == null ? null : new ValueExpressionImpl(getUpdate());
	}
} // ForLoopImpl
