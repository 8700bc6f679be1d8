/*
 * Caches the Script rule, whose body is a sequence of two assignments that each wrap one rule
 * call. The constructor reads the group, then each assignment by position, then the call at index
 * 0 of each assignment. The getters return these nodes in that order.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.Assignment;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.Group;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

public class ScriptElements extends AbstractParserRuleElementFinder {
	
	private final ParserRule rule;
	private final Group cGroup;
	private final Assignment cShortFqnAssignment_0;
	private final RuleCall cShortFqnFullyQualifiedClassNameParserRuleCall_0_0;
	private final Assignment cStatementsAssignment_1;
	private final RuleCall cStatementsStatementParserRuleCall_1_0;
	final ScriptingLanguageGrammarAccess grammarAccess;
	
	// Looks up the rule in the grammar and picks its elements by position
	public ScriptElements(ScriptingLanguageGrammarAccess access) {
		grammarAccess = access;
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.Script");
		// The Group cast fixes the body as a sequence. The two assignments are expected at indexes
		// 0 and 1, and any other kind of element at those places throws on the cast.
		cGroup = (Group)rule.eContents().get(1);
		cShortFqnAssignment_0 = (Assignment)cGroup.eContents().get(0);
		cShortFqnFullyQualifiedClassNameParserRuleCall_0_0 = (RuleCall)cShortFqnAssignment_0.eContents().get(0);
		cStatementsAssignment_1 = (Assignment)cGroup.eContents().get(1);
		cStatementsStatementParserRuleCall_1_0 = (RuleCall)cStatementsAssignment_1.eContents().get(0);
	}
	
	@Override
	public ParserRule getRule() { return rule; }

	public Group getGroup() { return cGroup; }
	
	public Assignment getFirstAssignment() { return cShortFqnAssignment_0; }
	
	public RuleCall getFirstRuleCall() { return cShortFqnFullyQualifiedClassNameParserRuleCall_0_0; }
	
	public Assignment getSecondAssignment() { return cStatementsAssignment_1; }
	
	/**
	 * Path 1, 0 from the group: the second assignment, then its rule call.
	 */
	public RuleCall getSecondRuleCall() { return cStatementsStatementParserRuleCall_1_0; }
}
