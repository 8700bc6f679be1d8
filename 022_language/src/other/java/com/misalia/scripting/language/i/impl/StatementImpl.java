/*
 * Featureless base model object whose one override names its metaclass through eStaticClass;
 * PipelineImpl builds on it to add a containment list.
 */
package com.misalia.scripting.language.i.impl;

import com.misalia.scripting.language.model.Node;
import com.misalia.scripting.language.model.ScriptingLanguageLiterals;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class StatementImpl extends MinimalEObjectImpl.Container implements Node
{
	protected StatementImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return ScriptingLanguageLiterals.STATEMENT_CLASS;
	}
}
