/*
 * Resolves the LabelWithoutSingleQuotes rule once, by its qualified name, and caches the rule
 * together with the LABEL_LETTER terminal call that makes up its whole body. Callers then get
 * these grammar elements without searching the grammar again.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

/**
 * Finder for a rule whose body is a single LABEL_LETTER terminal call.
 */
public class LabelWithoutSingleQuotesElements extends AbstractParserRuleElementFinder {
	private final ParserRule rule;
	private final RuleCall labelLetterTerminalRuleCall;
	
	public LabelWithoutSingleQuotesElements(ScriptingLanguageGrammarAccess grammarAccess) {
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.LabelWithoutSingleQuotes");
		// The body is read from position 1 of the rule's contents. A grammar of a different shape
		// fails here with ClassCastException or IndexOutOfBoundsException.
		labelLetterTerminalRuleCall = (RuleCall) rule.eContents().get(1);
	}
	
	@Override
	public ParserRule getRule() {
		return rule;
	}
	
	public RuleCall getLABEL_LETTERTerminalRuleCall() {
		return labelLetterTerminalRuleCall;
	}
}
