/*
 * Base for the language's declarative validator. It names the model package so the framework
 * applies its check methods to objects of that package. Each call builds a new list.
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
	    result.add(ScriptingLanguagePackage.eINSTANCE);
		return result;
	}
}
