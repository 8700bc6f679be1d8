package com.misalia.scripting.language.model.impl;

import com.misalia.scripting.language.model.DimensionReference;
import com.misalia.scripting.language.model.Member;
import com.misalia.scripting.language.model.Parameter;
import com.misalia.scripting.language.model.ScriptingLanguagePackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Member</b></em>'. In a called form it names a dimension
 * and the scope that its member is read from: 'name : scope' declares the scope (POV or CUR), a bare
 * name reads the current scope.
 */
public class MemberImpl extends ElementImpl implements Member, DimensionReference {

	private static final String CURRENT_SCOPE = "CUR";

	protected MemberImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScriptingLanguagePackage.PACKAGE_INSTANCE.getMember();
	}

	@Override
	public Parameter getDeclaredParameter() {
		return (Parameter) eDynamicGet(ScriptingLanguagePackage.MEMBER__DECLARED_PARAMETER, ScriptingLanguagePackage.PACKAGE_INSTANCE.getMember_DeclaredParameter(), true, true);
	}

	@Override
	public void setDeclaredParameter(Parameter newValue) {
		eDynamicSet(ScriptingLanguagePackage.MEMBER__DECLARED_PARAMETER, ScriptingLanguagePackage.PACKAGE_INSTANCE.getMember_DeclaredParameter(), newValue);
	}

	@Override
	public String getInferredParameter() {
		return (String) eDynamicGet(ScriptingLanguagePackage.MEMBER__INFERRED_PARAMETER, ScriptingLanguagePackage.PACKAGE_INSTANCE.getMember_InferredParameter(), true, true);
	}

	@Override
	public void setInferredParameter(String newValue) {
		eDynamicSet(ScriptingLanguagePackage.MEMBER__INFERRED_PARAMETER, ScriptingLanguagePackage.PACKAGE_INSTANCE.getMember_InferredParameter(), newValue);
	}

	@Override
	public String getDimension() {
		return getDeclaredParameter() != null ? getDeclaredParameter().getName() : getInferredParameter();
	}

	@Override
	public String getSource() {
		return getDeclaredParameter() != null ? getDeclaredParameter().getType() : CURRENT_SCOPE;
	}
} // MemberImpl
