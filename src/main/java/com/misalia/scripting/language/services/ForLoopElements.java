/*
 * Resolves the ForLoop parser rule from the language grammar once and caches each of its keywords,
 * assignments and rule calls, so callers can refer to them without walking the grammar tree. The
 * constructor takes the rule's content at index 1 as the top group and reads its nine children by
 * position. It descends into the nested group at index 5, and into each assignment for its single
 * rule call. Plain getters and name-matching aliases then hand out the same cached objects.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.Assignment;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.Group;
import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

public class ForLoopElements extends AbstractParserRuleElementFinder {
	private final ParserRule rule;
	private final Group group;
	private final Keyword forKeyword_0;
	private final Keyword openParenKeyword_1;
	private final Assignment initAssignment_2;
	private final RuleCall initExpressionParserRuleCall_2_0;
	private final Keyword semicolonKeyword_3;
	private final Assignment conditionAssignment_4;
	private final RuleCall conditionExpressionParserRuleCall_4_0;
	private final Group updateGroup_5;
	private final Keyword updateKeyword_5_0;
	private final Assignment updateAssignment_5_1;
	private final RuleCall updateExpressionParserRuleCall_5_1_0;
	private final Keyword updateClosingKeyword_5_2;
	private final Keyword closeParenKeyword_6;
	private final Assignment bodyAssignment_7;
	private final RuleCall bodyStatementParserRuleCall_7_0;
	private final Keyword endKeyword_8;
	
	/**
	 * Every element is fetched by fixed position and cast to its expected type. If the grammar's
	 * ForLoop rule is reordered or gains or loses elements, construction throws ClassCastException
	 * or IndexOutOfBoundsException, or, where the types still line up, caches the wrong element.
	 * The numeric suffixes on the field names record each position.
	 */
	public ForLoopElements(ScriptingLanguageGrammarAccess grammarAccess) {
		// The lookup calls grammarAccess.getGrammar(), so the grammar access must have its grammar
		// assigned before this constructor runs.
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.ForLoop");
		group = (Group) rule.eContents().get(1);
		forKeyword_0 = (Keyword) group.eContents().get(0);
		openParenKeyword_1 = (Keyword) group.eContents().get(1);
		initAssignment_2 = (Assignment) group.eContents().get(2);
		initExpressionParserRuleCall_2_0 = (RuleCall) initAssignment_2.eContents().get(0);
		semicolonKeyword_3 = (Keyword) group.eContents().get(3);
		conditionAssignment_4 = (Assignment) group.eContents().get(4);
		conditionExpressionParserRuleCall_4_0 = (RuleCall) conditionAssignment_4.eContents().get(0);
		// Child 5 is itself a group whose three children, read below as 5_0, 5_1 and 5_2, are an
		// opening keyword, an assignment and a closing keyword; the update expression's rule call
		// sits one level further down, at 5_1_0.
		updateGroup_5 = (Group) group.eContents().get(5);
		updateKeyword_5_0 = (Keyword) updateGroup_5.eContents().get(0);
		updateAssignment_5_1 = (Assignment) updateGroup_5.eContents().get(1);
		updateExpressionParserRuleCall_5_1_0 = (RuleCall) updateAssignment_5_1.eContents().get(0);
		updateClosingKeyword_5_2 = (Keyword) updateGroup_5.eContents().get(2);
		closeParenKeyword_6 = (Keyword) group.eContents().get(6);
		bodyAssignment_7 = (Assignment) group.eContents().get(7);
		bodyStatementParserRuleCall_7_0 = (RuleCall) bodyAssignment_7.eContents().get(0);
		endKeyword_8 = (Keyword) group.eContents().get(8);
	}
	
	@Override
	public ParserRule getRule() {
		return rule;
	}
	
	public Group getGroup() {
		return group;
	}
	
	public Keyword getForKeyword_0() {
		return forKeyword_0;
	}
	
	public Keyword getOpenParenKeyword_1() {
		return openParenKeyword_1;
	}
	
	public Assignment getInitAssignment_2() {
		return initAssignment_2;
	}
	
	public RuleCall getInitExpressionParserRuleCall_2_0() {
		return initExpressionParserRuleCall_2_0;
	}
	
	public Keyword getSemicolonKeyword_3() {
		return semicolonKeyword_3;
	}
	
	public Assignment getConditionAssignment_4() {
		return conditionAssignment_4;
	}
	
	public RuleCall getConditionExpressionParserRuleCall_4_0() {
		return conditionExpressionParserRuleCall_4_0;
	}
	
	public Group getUpdateGroup_5() {
		return updateGroup_5;
	}
	
	public Keyword getUpdateKeyword_5_0() {
		return updateKeyword_5_0;
	}
	
	public Assignment getUpdateAssignment_5_1() {
		return updateAssignment_5_1;
	}
	
	public RuleCall getUpdateExpressionParserRuleCall_5_1_0() {
		return updateExpressionParserRuleCall_5_1_0;
	}
	
	public Keyword getUpdateClosingKeyword_5_2() {
		return updateClosingKeyword_5_2;
	}
	
	public Keyword getCloseParenKeyword_6() {
		return closeParenKeyword_6;
	}
	
	public Assignment getBodyAssignment_7() {
		return bodyAssignment_7;
	}
	
	public RuleCall getBodyStatementParserRuleCall_7_0() {
		return bodyStatementParserRuleCall_7_0;
	}
	
	public Keyword getEndKeyword_8() {
		return endKeyword_8;
	}
	
	/*
	 * The getters below return the same elements under the names that the parser generated
	 * from the grammar calls.
	 */
	
	public Keyword getLeftParenthesisKeyword_1() {
		return openParenKeyword_1;
	}
	
	/**
	 * Each alias returns the field cached for the same position, so
	 * getLeftSquareBracketKeyword_5_0 and getUpdateKeyword_5_0 yield one and the same object.
	 */
	public Keyword getLeftSquareBracketKeyword_5_0() {
		return updateKeyword_5_0;
	}
	
	public Keyword getRightSquareBracketKeyword_5_2() {
		return updateClosingKeyword_5_2;
	}
	
	public Keyword getRightParenthesisKeyword_6() {
		return closeParenKeyword_6;
	}
}
