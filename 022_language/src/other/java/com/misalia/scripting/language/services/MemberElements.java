/*
 * Holds handles into the Member rule, whose body is an alternatives node with two branches. Each
 * branch is an assignment that wraps one rule call. The constructor goes down from the rule to the
 * alternatives, to each assignment, and then to the call inside it. The six getters return the
 * rule and those five nodes.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.Alternatives;
import org.eclipse.xtext.Assignment;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

public class MemberElements extends AbstractParserRuleElementFinder {
	
	private final ParserRule rule;
	private final Alternatives cAlternatives;
	private final Assignment cShortFqnAssignment_0;
	private final RuleCall cShortFqnFullyQualifiedClassNameParserRuleCall_0_0;
	private final Assignment cLongFqnAssignment_1;
	private final RuleCall cLongFqnTESTSInvolvingRecursionParserRuleCall_1_0;
	final ScriptingLanguageGrammarAccess grammarAccess;
	
	// Looks up the rule in the grammar and picks its elements by position
	public MemberElements(ScriptingLanguageGrammarAccess access) {
		grammarAccess = access;
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.Member");
		cAlternatives = (Alternatives)rule.eContents().get(1);
		cShortFqnAssignment_0 = (Assignment)cAlternatives.eContents().get(0);
		// From each assignment only child 0 is read, which is the rule call it assigns. The suffix
		// 0_0 records that path: alternative 0, then child 0.
		cShortFqnFullyQualifiedClassNameParserRuleCall_0_0 = (RuleCall)cShortFqnAssignment_0.eContents().get(0);
		cLongFqnAssignment_1 = (Assignment)cAlternatives.eContents().get(1);
		cLongFqnTESTSInvolvingRecursionParserRuleCall_1_0 = (RuleCall)cLongFqnAssignment_1.eContents().get(0);
	}
	
	@Override
	public ParserRule getRule() { return rule; }

	public Alternatives getAlternatives() { return cAlternatives; }
	
	public Assignment getFirstAssignment() { return cShortFqnAssignment_0; }
	
	/**
	 * Returns the call nested inside the first assignment, not a direct branch of the
	 * alternatives.
	 */
	public RuleCall getFirstRuleCall() { return cShortFqnFullyQualifiedClassNameParserRuleCall_0_0; }
	
	public Assignment getSecondAssignment() { return cLongFqnAssignment_1; }
	
	/**
	 * Path 1, 0: second branch, then the call inside its assignment.
	 */
	public RuleCall getSecondRuleCall() { return cLongFqnTESTSInvolvingRecursionParserRuleCall_1_0; }
}
