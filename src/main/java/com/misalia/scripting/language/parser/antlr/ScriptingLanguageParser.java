/*
 * Xtext entry point for parsing scripts. It marks whitespace and both comment kinds as hidden
 * tokens, builds the internal ANTLR parser with the injected grammar access, and starts at the
 * ScriptFile rule.
 */
package com.misalia.scripting.language.parser.antlr;

import com.google.inject.Inject;
import com.misalia.scripting.language.parser.antlr.internal.InternalScriptingLanguageParser;
import com.misalia.scripting.language.services.ScriptingLanguageGrammarAccess;

import org.eclipse.xtext.parser.antlr.AbstractAntlrParser;
import org.eclipse.xtext.parser.antlr.XtextTokenStream;

public class ScriptingLanguageParser extends AbstractAntlrParser {

	/**
	 * Set by Guice injection or setGrammarAccess; createParser passes it on unchecked.
	 */
	@Inject
	private ScriptingLanguageGrammarAccess grammarAccess;

	@Override
	protected void setInitialHiddenTokens(XtextTokenStream tokenStream) {
		// The parser skips hidden tokens, so comments and whitespace may sit between any tokens.
		tokenStream.setInitialHiddenTokens("RULE_WS", "RULE_ML_COMMENT", "RULE_SL_COMMENT");
	}
	

	@Override
	protected InternalScriptingLanguageParser createParser(XtextTokenStream tokenStream) {
		return new InternalScriptingLanguageParser(tokenStream, getGrammarAccess());
	}

	@Override 
	protected String getDefaultRuleName() {
		return "ScriptFile";
	}

	public ScriptingLanguageGrammarAccess getGrammarAccess() {
		return this.grammarAccess;
	}

	public void setGrammarAccess(ScriptingLanguageGrammarAccess grammarAccess) {
		this.grammarAccess = grammarAccess;
	}
	
}
