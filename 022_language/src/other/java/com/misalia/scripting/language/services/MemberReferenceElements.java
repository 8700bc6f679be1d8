/*
 * Resolves the MemberReference rule and caches its body: a sequence of a keyword followed by an
 * assignment that contains one rule call. The getters return these nodes, and nothing changes
 * after the constructor.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.Assignment;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.Group;
import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

public class MemberReferenceElements extends AbstractParserRuleElementFinder {
	
	private final ParserRule rule;
	private final Group cGroup;
	private final Keyword cMethodKeyword_0;
	private final Assignment cMemberAssignment_1;
	private final RuleCall cMemberMemberParserRuleCall_1_0;
	final ScriptingLanguageGrammarAccess grammarAccess;
	
	// Looks up the rule in the grammar and picks its elements by position
	public MemberReferenceElements(ScriptingLanguageGrammarAccess access) {
		grammarAccess = access;
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.MemberReference");
		// The body here is a Group, so its elements are read as a sequence. If the grammar turned
		// this rule into a choice, this cast would throw.
		cGroup = (Group)rule.eContents().get(1);
		cMethodKeyword_0 = (Keyword)cGroup.eContents().get(0);
		// The assignment is child 1, after the keyword at child 0. The call it wraps is then read
		// from the assignment's own child 0.
		cMemberAssignment_1 = (Assignment)cGroup.eContents().get(1);
		cMemberMemberParserRuleCall_1_0 = (RuleCall)cMemberAssignment_1.eContents().get(0);
	}
	
	@Override
	public ParserRule getRule() { return rule; }

	public Group getGroup() { return cGroup; }
	
	public Keyword getKeyword() { return cMethodKeyword_0; }
	
	public Assignment getAssignment() { return cMemberAssignment_1; }
	
	/**
	 * Reached through the assignment, one level below the group.
	 */
	public RuleCall getRuleCall() { return cMemberMemberParserRuleCall_1_0; }
}
