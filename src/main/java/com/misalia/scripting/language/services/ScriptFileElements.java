/*
 * Resolves the ScriptFile rule once, by its qualified name, and caches the grammar elements below
 * it: the group that forms the rule's body, the two assignments in that group, and the parser rule
 * call that each assignment wraps. Getters only hand back these cached references, so the grammar
 * is searched once, at construction, and each later access is a field read.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.Assignment;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.Group;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

/**
 * Finder for ScriptFile: the parameter declarations at index 0, then the statements at
 * index 1, each an assignment wrapping one rule call.
 */
public class ScriptFileElements extends AbstractParserRuleElementFinder {
	private final ParserRule rule;
	private final Group group;
	private final Assignment parametersAssignment_0;
	private final RuleCall parametersParameterDeclarationParserRuleCall_0_0;
	private final Assignment elementsAssignment_1;
	private final RuleCall elementsStatementParserRuleCall_1_0;
	
	public ScriptFileElements(ScriptingLanguageGrammarAccess grammarAccess) {
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.ScriptFile");
		// The group is read from position 1 of the rule's contents. Each step after this goes down
		// one level by a fixed index, so any change in the grammar's structure breaks these casts.
		group = (Group) rule.eContents().get(1);
		parametersAssignment_0 = (Assignment) group.eContents().get(0);
		// The rule call is the assignment's only child, at index 0. So the suffix _0_0 means child
		// 0 of group element 0, and _1_0 means child 0 of group element 1.
		parametersParameterDeclarationParserRuleCall_0_0 = (RuleCall) parametersAssignment_0.eContents().get(0);
		elementsAssignment_1 = (Assignment) group.eContents().get(1);
		elementsStatementParserRuleCall_1_0 = (RuleCall) elementsAssignment_1.eContents().get(0);
	}
	
	@Override
	public ParserRule getRule() {
		return rule;
	}
	
	public Group getGroup() {
		return group;
	}
	
	public Assignment getParametersAssignment_0() {
		return parametersAssignment_0;
	}
	
	public RuleCall getParametersParameterDeclarationParserRuleCall_0_0() {
		return parametersParameterDeclarationParserRuleCall_0_0;
	}
	
	public Assignment getElementsAssignment_1() {
		return elementsAssignment_1;
	}
	
	public RuleCall getElementsStatementParserRuleCall_1_0() {
		return elementsStatementParserRuleCall_1_0;
	}
}
