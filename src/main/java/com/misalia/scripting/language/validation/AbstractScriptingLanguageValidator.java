/*
 * Ties the language's declarative validation to its EMF package by returning, on each call, a new
 * list holding only ScriptingLanguagePackage.PACKAGE_INSTANCE.
 */
package com.misalia.scripting.language.validation;

import com.misalia.scripting.language.model.ScriptingLanguagePackage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.xtext.validation.AbstractDeclarativeValidator;

public abstract class AbstractScriptingLanguageValidator extends AbstractDeclarativeValidator {
	
	@Override
	protected List<EPackage> getEPackages() {
	    List<EPackage> result = new ArrayList<EPackage>();
	    result.add(ScriptingLanguagePackage.PACKAGE_INSTANCE);
		return result;
	}
	
}
