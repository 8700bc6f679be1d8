/*
 * Declares no checks, so it validates nothing beyond what its abstract parent defines.
 */
package com.misalia.scripting.language.validation;

public class ScriptingLanguageValidator extends AbstractScriptingLanguageValidator {
	
	
	
}
