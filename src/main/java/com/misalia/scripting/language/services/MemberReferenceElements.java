/*
 * Resolves the MemberReference parser rule once and caches its group: a leading keyword followed
 * by an assignment whose content is a rule call. Fields and getters use generic names, while the
 * aliases at the end expose the same two elements under the parser's positional names.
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
	private final Group group;
	private final Keyword keyword;
	private final Assignment assignment;
	private final RuleCall ruleCall;
	
	public MemberReferenceElements(ScriptingLanguageGrammarAccess grammarAccess) {
		rule =
			(ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.MemberReference");
		// Two children of the group are read here. getAssignment returns the assignment at
		// position 1. getRuleCall returns its call at 1_0, which getValueLabelParserRuleCall_1_0
		// also returns.
		group = (Group) rule.eContents().get(1);
		keyword = (Keyword) group.eContents().get(0);
		assignment = (Assignment) group.eContents().get(1);
		ruleCall = (RuleCall) assignment.eContents().get(0);
	}
	
	@Override
	public ParserRule getRule() {
		return rule;
	}
	
	public Group getGroup() {
		return group;
	}
	
	public Keyword getKeyword() {
		return keyword;
	}
	
	public Assignment getAssignment() {
		return assignment;
	}
	
	public RuleCall getRuleCall() {
		return ruleCall;
	}
	
	/*
	 * The getters below return the same elements under the names that the parser generated
	 * from the grammar calls.
	 */
	
	public Keyword getCommercialAtKeyword_0() {
		return keyword;
	}
	
	public RuleCall getValueLabelParserRuleCall_1_0() {
		return ruleCall;
	}
}
