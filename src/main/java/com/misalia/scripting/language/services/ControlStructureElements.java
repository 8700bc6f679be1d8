package com.misalia.scripting.language.services;

import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

/**
 * Finder for a rule whose body is a single rule call.
 */
public class ControlStructureElements extends AbstractParserRuleElementFinder {
	private final ParserRule rule;
	private final RuleCall ruleCall;
	
	public ControlStructureElements(ScriptingLanguageGrammarAccess grammarAccess) {
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.ControlStructure");
		// Index 0 of a rule's contents is its return type, so the body sits at index 1.
		ruleCall = (RuleCall) rule.eContents().get(1);
	}
	
	@Override
	public ParserRule getRule() {
		return rule;
	}
	
	public RuleCall getRuleCall() {
		return ruleCall;
	}
	
	/*
	 * The getters below return the same elements under the names that the parser generated
	 * from the grammar calls.
	 */
	
	public RuleCall getForLoopParserRuleCall() {
		return ruleCall;
	}
}
