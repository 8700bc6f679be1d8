/*
 * Finds, in the loaded grammar, the Expression rule and the call to Label that forms its body, and
 * hands both to callers.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

/**
 * Finder for a rule whose body is a single call of the Label rule.
 */
public class ExpressionElements extends AbstractParserRuleElementFinder {
	private final ParserRule rule;
	private final RuleCall labelParserRuleCall;
	
	public ExpressionElements(ScriptingLanguageGrammarAccess grammarAccess) {
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.Expression");
		// Index 1 because a parser rule's contents list its declared type before its body. A
		// grammar lacking this rule, or with a different body, fails here with
		// NullPointerException or ClassCastException.
		labelParserRuleCall = (RuleCall) rule.eContents().get(1);
	}
	
	@Override
	public ParserRule getRule() {
		return rule;
	}
	
	public RuleCall getLabelParserRuleCall() {
		return labelParserRuleCall;
	}
}
