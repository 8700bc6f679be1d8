/*
 * Resolves the Label parser rule once and caches its alternatives node and the two rule calls it
 * chooses between, one for labels without single quotes and one for labels with them.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.Alternatives;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

public class LabelElements extends AbstractParserRuleElementFinder {
	private final ParserRule rule;
	private final Alternatives alternatives;
	private final RuleCall labelWithoutSingleQuotesParserRuleCall_0;
	private final RuleCall labelWithSingleQuotesParserRuleCall_1;
	
	public LabelElements(ScriptingLanguageGrammarAccess grammarAccess) {
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.Label");
		// Both choices are plain rule calls with no assignment around them, so each is read
		// directly from the alternatives at positions 0 and 1.
		alternatives = (Alternatives) rule.eContents().get(1);
		labelWithoutSingleQuotesParserRuleCall_0 = (RuleCall) alternatives.eContents().get(0);
		labelWithSingleQuotesParserRuleCall_1 = (RuleCall) alternatives.eContents().get(1);
	}
	
	@Override
	public ParserRule getRule() {
		return rule;
	}
	
	public Alternatives getAlternatives() {
		return alternatives;
	}
	
	public RuleCall getLabelWithoutSingleQuotesParserRuleCall_0() {
		return labelWithoutSingleQuotesParserRuleCall_0;
	}
	
	public RuleCall getLabelWithSingleQuotesParserRuleCall_1() {
		return labelWithSingleQuotesParserRuleCall_1;
	}
}
