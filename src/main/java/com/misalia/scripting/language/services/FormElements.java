/*
 * Resolves the Form parser rule once and caches every keyword, assignment, rule call and nested
 * group in it for later lookup. The top group, found at index 1 of the rule's contents, holds
 * three keywords interleaved with name and type assignments, then a body group at index 5. That
 * body group wraps an opening keyword, a members group and a closing keyword. The members group
 * pairs a first member assignment with a further group made of a separator keyword and a member
 * assignment. Descriptively named getters and getters with the parser's positional names return
 * the same cached objects.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.Assignment;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.Group;
import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

public class FormElements extends AbstractParserRuleElementFinder {
	private final ParserRule rule;
	private final Group group;
	private final Keyword firstKeyword;
	private final Keyword secondKeyword;
	private final Assignment nameAssignment;
	private final RuleCall nameRuleCall;
	private final Keyword thirdKeyword;
	private final Assignment typeAssignment;
	private final RuleCall typeRuleCall;
	private final Group bodyGroup;
	private final Keyword bodyOpenKeyword;
	private final Group membersGroup;
	private final Assignment memberAssignment;
	private final RuleCall memberRuleCall;
	private final Group moreMembersGroup;
	private final Keyword separatorKeyword;
	private final Assignment moreMemberAssignment;
	private final RuleCall moreMemberRuleCall;
	private final Keyword bodyCloseKeyword;
	
	/**
	 * Nested elements are read from the outside in: each group must be cached before its own
	 * children can be read from it, which is why bodyGroup precedes membersGroup and membersGroup
	 * precedes moreMembersGroup.
	 */
	public FormElements(ScriptingLanguageGrammarAccess grammarAccess) {
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.Form");
		group = (Group) rule.eContents().get(1);
		firstKeyword = (Keyword) group.eContents().get(0);
		secondKeyword = (Keyword) group.eContents().get(1);
		nameAssignment = (Assignment) group.eContents().get(2);
		nameRuleCall = (RuleCall) nameAssignment.eContents().get(0);
		thirdKeyword = (Keyword) group.eContents().get(3);
		typeAssignment = (Assignment) group.eContents().get(4);
		typeRuleCall = (RuleCall) typeAssignment.eContents().get(0);
		bodyGroup = (Group) group.eContents().get(5);
		bodyOpenKeyword = (Keyword) bodyGroup.eContents().get(0);
		membersGroup = (Group) bodyGroup.eContents().get(1);
		memberAssignment = (Assignment) membersGroup.eContents().get(0);
		memberRuleCall = (RuleCall) memberAssignment.eContents().get(0);
		moreMembersGroup = (Group) membersGroup.eContents().get(1);
		separatorKeyword = (Keyword) moreMembersGroup.eContents().get(0);
		moreMemberAssignment = (Assignment) moreMembersGroup.eContents().get(1);
		// The positional alias for this element, getContentsMemberParserRuleCall_5_1_1_1_0, spells
		// out the path taken here: top-group child 5, body child 1, members child 1, more-members
		// child 1, then the assignment's child 0.
		moreMemberRuleCall = (RuleCall) moreMemberAssignment.eContents().get(0);
		// The closing keyword is body child 2, read only after the members subtree, yet it is a
		// sibling of membersGroup rather than part of it.
		bodyCloseKeyword = (Keyword) bodyGroup.eContents().get(2);
	}
	
	@Override
	public ParserRule getRule() {
		return rule;
	}
	
	public Group getGroup() {
		return group;
	}
	
	public Keyword getFirstKeyword() {
		return firstKeyword;
	}
	
	public Keyword getSecondKeyword() {
		return secondKeyword;
	}
	
	public Assignment getNameAssignment() {
		return nameAssignment;
	}
	
	public RuleCall getNameRuleCall() {
		return nameRuleCall;
	}
	
	public Keyword getThirdKeyword() {
		return thirdKeyword;
	}
	
	public Assignment getTypeAssignment() {
		return typeAssignment;
	}
	
	public RuleCall getTypeRuleCall() {
		return typeRuleCall;
	}
	
	public Group getBodyGroup() {
		return bodyGroup;
	}
	
	public Keyword getBodyOpenKeyword() {
		return bodyOpenKeyword;
	}
	
	public Group getMembersGroup() {
		return membersGroup;
	}
	
	public Assignment getMemberAssignment() {
		return memberAssignment;
	}
	
	public RuleCall getMemberRuleCall() {
		return memberRuleCall;
	}
	
	public Group getMoreMembersGroup() {
		return moreMembersGroup;
	}
	
	public Keyword getSeparatorKeyword() {
		return separatorKeyword;
	}
	
	public Assignment getMoreMemberAssignment() {
		return moreMemberAssignment;
	}
	
	public RuleCall getMoreMemberRuleCall() {
		return moreMemberRuleCall;
	}
	
	public Keyword getBodyCloseKeyword() {
		return bodyCloseKeyword;
	}
	
	/*
	 * The getters below return the same elements under the names that the parser generated
	 * from the grammar calls.
	 */
	
	public Keyword getCallKeyword_0() {
		return firstKeyword;
	}
	
	public Keyword getFormKeyword_1() {
		return secondKeyword;
	}
	
	/**
	 * No alias exists for the top group, the assignments or the nested groups; those are reachable
	 * only through the descriptive getters.
	 */
	public RuleCall getNameLabelParserRuleCall_2_0() {
		return nameRuleCall;
	}
	
	public Keyword getForKeyword_3() {
		return thirdKeyword;
	}
	
	public RuleCall getReferenceMemberReferenceParserRuleCall_4_0() {
		return typeRuleCall;
	}
	
	public Keyword getLeftParenthesisKeyword_5_0() {
		return bodyOpenKeyword;
	}
	
	public RuleCall getContentsMemberParserRuleCall_5_1_0_0() {
		return memberRuleCall;
	}
	
	public Keyword getCommaKeyword_5_1_1_0() {
		return separatorKeyword;
	}
	
	public RuleCall getContentsMemberParserRuleCall_5_1_1_1_0() {
		return moreMemberRuleCall;
	}
	
	public Keyword getRightParenthesisKeyword_5_2() {
		return bodyCloseKeyword;
	}
}
