/*
 * Caches the Label rule of the grammar, its alternatives node and the two rule calls that node
 * offers, so callers reach them through getters without another grammar search. Both calls are
 * read when the object is built and never change afterward.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.Alternatives;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

public class LabelElements extends AbstractParserRuleElementFinder {
	
	private final ParserRule rule;
	private final Alternatives cAlternatives;
	private final RuleCall cFullyQualifiedClassNameParserRuleCall_0;
	private final RuleCall cSTRINGTerminalRuleCall_1;
	final ScriptingLanguageGrammarAccess grammarAccess;
	
	// Looks up the rule in the grammar and picks its elements by position
	public LabelElements(ScriptingLanguageGrammarAccess access) {
		grammarAccess = access;
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.Label");
		// The body is the rule's second content. This cast and the two below throw if that node is
		// not an Alternatives or its first two children are not rule calls.
		cAlternatives = (Alternatives)rule.eContents().get(1);
		cFullyQualifiedClassNameParserRuleCall_0 = (RuleCall)cAlternatives.eContents().get(0);
		cSTRINGTerminalRuleCall_1 = (RuleCall)cAlternatives.eContents().get(1);
	}
	
	@Override
	public ParserRule getRule() { return rule; }

	public Alternatives getAlternatives() { return cAlternatives; }
	
	public RuleCall getFirstRuleCall() { return cFullyQualifiedClassNameParserRuleCall_0; }
	
	/**
	 * Returns the call read from index 1 of the alternatives.
	 */
	public RuleCall getSecondRuleCall() { return cSTRINGTerminalRuleCall_1; }
}
