/*
 * Resolves the FormWithOptionalMethod rule and caches every node of its body, so other language
 * code can point at them directly. The body is a sequence of two keywords, a name assignment, a
 * nested group of a keyword plus an assignment, and a body group. The body group opens with a
 * keyword, holds an inner group made of an assignment and a tail group, and ends with a keyword.
 * The constructor walks this tree depth first by index, and the getters return the nodes in the
 * same order, named by role.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.Assignment;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.Group;
import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

public class FormWithOptionalMethodElements extends AbstractParserRuleElementFinder {
	
	private final ParserRule rule;
	private final Group cGroup;
	private final Keyword cFormKeyword_0;
	private final Keyword cWithKeyword_1;
	private final Assignment cFormAssignment_2;
	private final RuleCall cFormFullyQualifiedClassNameParserRuleCall_2_0;
	private final Group cGroup_3;
	private final Keyword cMethodKeyword_3_0;
	private final Assignment cOptionalMethodAssignment_3_1;
	private final RuleCall cOptionalMethodMemberParserRuleCall_3_1_0;
	private final Group cGroup_4;
	private final Keyword cAtKeyword_4_0;
	private final Group cGroup_4_1;
	private final Assignment cBodyAssignment_4_1_0;
	private final RuleCall cBodyStatementParserRuleCall_4_1_0_0;
	private final Group cGroup_4_1_1;
	private final Keyword cCommaKeyword_4_1_1_0;
	private final Assignment cBodyAssignment_4_1_1_1;
	private final RuleCall cBodyStatementParserRuleCall_4_1_1_1_0;
	private final Keyword cEndKeyword_4_2;
	final ScriptingLanguageGrammarAccess grammarAccess;
	
	// Looks up the rule in the grammar and picks its elements by position
	public FormWithOptionalMethodElements(ScriptingLanguageGrammarAccess access) {
		grammarAccess = access;
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.FormWithOptionalMethod");
		cGroup = (Group)rule.eContents().get(1);
		cFormKeyword_0 = (Keyword)cGroup.eContents().get(0);
		cWithKeyword_1 = (Keyword)cGroup.eContents().get(1);
		cFormAssignment_2 = (Assignment)cGroup.eContents().get(2);
		cFormFullyQualifiedClassNameParserRuleCall_2_0 = (RuleCall)cFormAssignment_2.eContents().get(0);
		cGroup_3 = (Group)cGroup.eContents().get(3);
		cMethodKeyword_3_0 = (Keyword)cGroup_3.eContents().get(0);
		cOptionalMethodAssignment_3_1 = (Assignment)cGroup_3.eContents().get(1);
		cOptionalMethodMemberParserRuleCall_3_1_0 = (RuleCall)cOptionalMethodAssignment_3_1.eContents().get(0);
		// The fifth top-level child is the deepest branch. Its closing keyword is read last, after
		// the inner and tail groups have been taken apart.
		cGroup_4 = (Group)cGroup.eContents().get(4);
		cAtKeyword_4_0 = (Keyword)cGroup_4.eContents().get(0);
		cGroup_4_1 = (Group)cGroup_4.eContents().get(1);
		cBodyAssignment_4_1_0 = (Assignment)cGroup_4_1.eContents().get(0);
		cBodyStatementParserRuleCall_4_1_0_0 = (RuleCall)cBodyAssignment_4_1_0.eContents().get(0);
		// The tail group sits inside the inner group at index 1. Its path from the top is 4, 1, 1,
		// which the field suffix records.
		cGroup_4_1_1 = (Group)cGroup_4_1.eContents().get(1);
		cCommaKeyword_4_1_1_0 = (Keyword)cGroup_4_1_1.eContents().get(0);
		cBodyAssignment_4_1_1_1 = (Assignment)cGroup_4_1_1.eContents().get(1);
		// Deepest node, at path 4, 1, 1, 1, 0: body group, inner group, tail group, assignment,
		// rule call.
		cBodyStatementParserRuleCall_4_1_1_1_0 = (RuleCall)cBodyAssignment_4_1_1_1.eContents().get(0);
		cEndKeyword_4_2 = (Keyword)cGroup_4.eContents().get(2);
	}
	
	@Override
	public ParserRule getRule() { return rule; }

	public Group getMainGroup() { return cGroup; }
	
	public Keyword getFirstKeyword() { return cFormKeyword_0; }
	
	public Keyword getSecondKeyword() { return cWithKeyword_1; }
	
	/**
	 * Index 2 of the main group, right after the two leading keywords.
	 */
	public Assignment getNameAssignment() { return cFormAssignment_2; }
	
	public RuleCall getNameRuleCall() { return cFormFullyQualifiedClassNameParserRuleCall_2_0; }
	
	public Group getOptionalGroup() { return cGroup_3; }
	
	public Keyword getOptionalKeyword() { return cMethodKeyword_3_0; }
	
	public Assignment getOptionalAssignment() { return cOptionalMethodAssignment_3_1; }
	
	public RuleCall getOptionalRuleCall() { return cOptionalMethodMemberParserRuleCall_3_1_0; }
	
	public Group getBodyGroup() { return cGroup_4; }
	
	public Keyword getBodyKeyword() { return cAtKeyword_4_0; }
	
	public Group getBodyInnerGroup() { return cGroup_4_1; }
	
	public Assignment getBodyAssignment() { return cBodyAssignment_4_1_0; }
	
	public RuleCall getBodyRuleCall() { return cBodyStatementParserRuleCall_4_1_0_0; }
	
	public Group getBodyTailGroup() { return cGroup_4_1_1; }
	
	public Keyword getBodyTailKeyword() { return cCommaKeyword_4_1_1_0; }
	
	/**
	 * The second assignment in the body, taken from the tail group after its keyword.
	 * getBodyAssignment returns the one from the inner group.
	 */
	public Assignment getBodyTailAssignment() { return cBodyAssignment_4_1_1_1; }
	
	public RuleCall getBodyTailRuleCall() { return cBodyStatementParserRuleCall_4_1_1_1_0; }
	
	/**
	 * Comes from index 2 of the body group, not of the main group.
	 */
	public Keyword getClosingKeyword() { return cEndKeyword_4_2; }
}
