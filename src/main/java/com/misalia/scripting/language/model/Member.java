package com.misalia.scripting.language.model;

/**
 * A representation of the model object '<em><b>Member</b></em>'.
 *
 * <p>Only one of the two features is set: a declared parameter (name and type) or the name of an
 * inferred one.
 *
 * <ul>
 *   <li>{@link com.misalia.scripting.language.model.Member#getDeclaredParameter <em>Declared Parameter</em>}</li>
 *   <li>{@link com.misalia.scripting.language.model.Member#getInferredParameter <em>Inferred Parameter</em>}</li>
 * </ul>
 *
 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getMember()
 */
public interface Member extends Element {
	Parameter getDeclaredParameter();

	void setDeclaredParameter(Parameter value);

	String getInferredParameter();

	void setInferredParameter(String value);

} // Member
