/*
 * Caches the Statement rule, whose body is a choice of three rule calls, and returns each one
 * through a getter in branch order. For example, the first getter returns index 0 and the third
 * returns index 2. The constructor reads all three positions when the object is built, so the
 * grammar must offer at least three alternatives or construction fails.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.Alternatives;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

public class StatementElements extends AbstractParserRuleElementFinder {
	
	private final ParserRule rule;
	private final Alternatives cAlternatives;
	private final RuleCall cGroupParserRuleCall_0;
	private final RuleCall cFormWithOptionalMethodParserRuleCall_1;
	private final RuleCall cPipelineParserRuleCall_2;
	final ScriptingLanguageGrammarAccess grammarAccess;
	
	// Looks up the rule in the grammar and picks its elements by position
	public StatementElements(ScriptingLanguageGrammarAccess access) {
		grammarAccess = access;
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.Statement");
		// Casting to Alternatives ties this class to the rule being a choice. A sequence body
		// would make this cast throw.
		cAlternatives = (Alternatives)rule.eContents().get(1);
		cGroupParserRuleCall_0 = (RuleCall)cAlternatives.eContents().get(0);
		cFormWithOptionalMethodParserRuleCall_1 = (RuleCall)cAlternatives.eContents().get(1);
		cPipelineParserRuleCall_2 = (RuleCall)cAlternatives.eContents().get(2);
	}
	
	@Override
	public ParserRule getRule() { return rule; }

	public Alternatives getAlternatives() { return cAlternatives; }
	
	public RuleCall getFirstRuleCall() { return cGroupParserRuleCall_0; }
	
	public RuleCall getSecondRuleCall() { return cFormWithOptionalMethodParserRuleCall_1; }
	
	public RuleCall getThirdRuleCall() { return cPipelineParserRuleCall_2; }
}
