/*
 * Looks up the ParameterDeclaration parser rule in the shared grammar access and reads each of its
 * grammar elements once, by fixed child position, in the constructor. Every getter then returns
 * one of those cached fields without touching the grammar again. The closing block of getters
 * hands out the same objects under the parser's names, so both names give an identical instance.
 * The grammar access must resolve its grammar before building this finder, because the lookup goes
 * through getGrammar().
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.Assignment;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.Group;
import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

/**
 * Finder for ParameterDeclaration: keyword, name, keyword and type, then a nested group at index
 * 4.
 */
public class ParameterDeclarationElements extends AbstractParserRuleElementFinder {
	/**
	 * The looked-up rule is the root; every other field is reached from it through eContents().
	 */
	private final ParserRule rule;
	private final Group group;
	private final Keyword firstKeyword;
	private final Assignment nameAssignment;
	private final RuleCall nameRuleCall;
	private final Keyword secondKeyword;
	private final Assignment typeAssignment;
	private final RuleCall typeRuleCall;
	/**
	 * The nested group at top index 4 and the three elements read from inside it, one of which is
	 * the default value assignment.
	 */
	private final Group optionalGroup;
	private final Keyword optionalOpenKeyword;
	private final Assignment defaultAssignment;
	private final RuleCall defaultRuleCall;
	private final Keyword optionalCloseKeyword;
	
	public ParameterDeclarationElements(ScriptingLanguageGrammarAccess grammarAccess) {
		rule =
			(ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.ParameterDeclaration");
		// If the name lookup found no rule, this dereference throws, so a missing rule stops
		// construction instead of leaving the fields half-set.
		group = (Group) rule.eContents().get(1);
		// Indexes 0 to 3 alternate keyword and assignment, and each assignment's rule call is its
		// only child.
		firstKeyword = (Keyword) group.eContents().get(0);
		nameAssignment = (Assignment) group.eContents().get(1);
		nameRuleCall = (RuleCall) nameAssignment.eContents().get(0);
		secondKeyword = (Keyword) group.eContents().get(2);
		typeAssignment = (Assignment) group.eContents().get(3);
		typeRuleCall = (RuleCall) typeAssignment.eContents().get(0);
		// The nested group named optional holds an opening keyword, the default assignment and a
		// closing keyword, at indexes 0 to 2.
		optionalGroup = (Group) group.eContents().get(4);
		optionalOpenKeyword = (Keyword) optionalGroup.eContents().get(0);
		defaultAssignment = (Assignment) optionalGroup.eContents().get(1);
		// The default value call sits at child 0 of its assignment, the same shape as the name and
		// type assignments.
		defaultRuleCall = (RuleCall) defaultAssignment.eContents().get(0);
		optionalCloseKeyword = (Keyword) optionalGroup.eContents().get(2);
	}
	
	/**
	 * Other code that works through the base finder reaches this rule's elements through this
	 * override.
	 */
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
	
	public Assignment getNameAssignment() {
		return nameAssignment;
	}
	
	public RuleCall getNameRuleCall() {
		return nameRuleCall;
	}
	
	public Keyword getSecondKeyword() {
		return secondKeyword;
	}
	
	public Assignment getTypeAssignment() {
		return typeAssignment;
	}
	
	public RuleCall getTypeRuleCall() {
		return typeRuleCall;
	}
	
	public Group getOptionalGroup() {
		return optionalGroup;
	}
	
	public Keyword getOptionalOpenKeyword() {
		return optionalOpenKeyword;
	}
	
	public Assignment getDefaultAssignment() {
		return defaultAssignment;
	}
	
	public RuleCall getDefaultRuleCall() {
		return defaultRuleCall;
	}
	
	public Keyword getOptionalCloseKeyword() {
		return optionalCloseKeyword;
	}
	
	/*
	 * The getters below return the same elements under the names that the parser generated
	 * from the grammar calls.
	 */
	
	public Keyword getCommercialAtKeyword_0() {
		return firstKeyword;
	}
	
	public RuleCall getNameLabelParserRuleCall_1_0() {
		return nameRuleCall;
	}
	
	public Keyword getColonKeyword_2() {
		return secondKeyword;
	}
	
	public RuleCall getTypeLabelParserRuleCall_3_0() {
		return typeRuleCall;
	}
	
	public Keyword getLeftSquareBracketKeyword_4_0() {
		return optionalOpenKeyword;
	}
	
	/**
	 * Tracing the suffix _4_1_0 gives top index 4, then child 1 of the optional group, then child
	 * 0 of that assignment, which is exactly where defaultRuleCall was read.
	 */
	public RuleCall getValueLabelParserRuleCall_4_1_0() {
		return defaultRuleCall;
	}
	
	public Keyword getRightSquareBracketKeyword_4_2() {
		return optionalCloseKeyword;
	}
}
