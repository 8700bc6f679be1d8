package com.misalia.scripting.language.model;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>For Loop</b></em>'.
 *
 * <p>The following features are supported:
 *
 * <ul>
 *   <li>{@link com.misalia.scripting.language.model.ForLoop#getInit <em>Init</em>}</li>
 *   <li>{@link com.misalia.scripting.language.model.ForLoop#getCondition <em>Condition</em>}</li>
 *   <li>{@link com.misalia.scripting.language.model.ForLoop#getUpdate <em>Update</em>}</li>
 *   <li>{@link com.misalia.scripting.language.model.ForLoop#getBody <em>Body</em>}</li>
 * </ul>
 *
 * @see com.misalia.scripting.language.model.ScriptingLanguagePackage#getForLoop()
 */
public interface ForLoop extends Element {
	String getInit();

	void setInit(String value);

	String getCondition();

	void setCondition(String value);

	/**
	 * Returns the value of the '<em><b>Update</b></em>' attribute; null when the loop has none.
	 */
	String getUpdate();

	void setUpdate(String value);

	/**
	 * Returns the value of the '<em><b>Body</b></em>' containment reference list: the statements
	 * repeated by the loop.
	 */
	EList<Element> getBody();

} // ForLoop
