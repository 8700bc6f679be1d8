/*
 * Resolves the FormParameter parser rule once and caches its three-part group: a name assignment,
 * a colon keyword and a type assignment, with each assignment's single rule call read from that
 * assignment's contents. Descriptive getters and parser-named aliases return the same cached
 * objects.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.Assignment;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.Group;
import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

public class FormParameterElements extends AbstractParserRuleElementFinder {
	private final ParserRule rule;
	private final Group group;
	private final Assignment nameAssignment;
	private final RuleCall nameRuleCall;
	private final Keyword colonKeyword;
	private final Assignment typeAssignment;
	private final RuleCall typeRuleCall;
	
	public FormParameterElements(ScriptingLanguageGrammarAccess grammarAccess) {
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.FormParameter");
		// Positions 0, 1 and 2 of this group are cast to Assignment, Keyword and Assignment; a
		// grammar change that puts a different kind of element at any of these positions makes
		// construction throw ClassCastException.
		group = (Group) rule.eContents().get(1);
		nameAssignment = (Assignment) group.eContents().get(0);
		nameRuleCall = (RuleCall) nameAssignment.eContents().get(0);
		colonKeyword = (Keyword) group.eContents().get(1);
		typeAssignment = (Assignment) group.eContents().get(2);
		typeRuleCall = (RuleCall) typeAssignment.eContents().get(0);
	}
	
	@Override
	public ParserRule getRule() {
		return rule;
	}
	
	public Group getGroup() {
		return group;
	}
	
	public Assignment getNameAssignment() {
		return nameAssignment;
	}
	
	public RuleCall getNameRuleCall() {
		return nameRuleCall;
	}
	
	public Keyword getColonKeyword() {
		return colonKeyword;
	}
	
	public Assignment getTypeAssignment() {
		return typeAssignment;
	}
	
	public RuleCall getTypeRuleCall() {
		return typeRuleCall;
	}
	
	/*
	 * The getters below return the same elements under the names that the parser generated
	 * from the grammar calls.
	 */
	
	public RuleCall getNameLabelParserRuleCall_0_0() {
		return nameRuleCall;
	}
	
	public Keyword getColonKeyword_1() {
		return colonKeyword;
	}
	
	/**
	 * nameRuleCall and typeRuleCall are separate objects even though both aliases carry Label in
	 * their names, so an identity comparison tells the name position from the type position.
	 */
	public RuleCall getTypeLabelParserRuleCall_2_0() {
		return typeRuleCall;
	}
}
