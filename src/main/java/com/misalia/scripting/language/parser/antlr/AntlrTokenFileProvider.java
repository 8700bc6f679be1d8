/*
 * Gives Xtext the ANTLR token definitions file for the internal parser by loading it from the
 * classpath.
 */
package com.misalia.scripting.language.parser.antlr;

import java.io.InputStream;

import org.eclipse.xtext.parser.antlr.IAntlrTokenFileProvider;

public class AntlrTokenFileProvider implements IAntlrTokenFileProvider {
    
    public InputStream getAntlrTokenFile() {
        ClassLoader classLoader = getClass().getClassLoader();
        // getResourceAsStream returns null when the resource is not on the class loader's path.
        return classLoader.getResourceAsStream("com/misalia/scripting/language/parser/antlr/internal/InternalScriptingLanguageParser.tokens");
    }
}
