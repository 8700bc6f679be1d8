/*
 * Resolves the Member parser rule once and caches its two alternatives: an assignment holding a
 * FormParameter rule call, and an assignment holding a VariableName rule call. Each assignment is
 * read from the alternatives node, and its rule call from the assignment's own contents. Getters
 * hand out the cached objects.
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
	private final Alternatives alternatives;
	private final Assignment declaredParameterAssignment_0;
	private final RuleCall declaredParameterFormParameterParserRuleCall_0_0;
	private final Assignment inferredParameterAssignment_1;
	private final RuleCall inferredParameterVariableNameParserRuleCall_1_0;
	
	public MemberElements(ScriptingLanguageGrammarAccess grammarAccess) {
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.Member");
		// Unlike the Form or ForLoop finders, the body here is an Alternatives node, so positions
		// 0 and 1 are the two choices rather than consecutive parts of a sequence. The
		// declared-parameter choice comes first and the inferred-parameter choice second.
		alternatives = (Alternatives) rule.eContents().get(1);
		declaredParameterAssignment_0 = (Assignment) alternatives.eContents().get(0);
		declaredParameterFormParameterParserRuleCall_0_0 = (RuleCall) declaredParameterAssignment_0.eContents().get(0);
		inferredParameterAssignment_1 = (Assignment) alternatives.eContents().get(1);
		inferredParameterVariableNameParserRuleCall_1_0 = (RuleCall) inferredParameterAssignment_1.eContents().get(0);
	}
	
	@Override
	public ParserRule getRule() {
		return rule;
	}
	
	public Alternatives getAlternatives() {
		return alternatives;
	}
	
	public Assignment getDeclaredParameterAssignment_0() {
		return declaredParameterAssignment_0;
	}
	
	public RuleCall getDeclaredParameterFormParameterParserRuleCall_0_0() {
		return declaredParameterFormParameterParserRuleCall_0_0;
	}
	
	public Assignment getInferredParameterAssignment_1() {
		return inferredParameterAssignment_1;
	}
	
	public RuleCall getInferredParameterVariableNameParserRuleCall_1_0() {
		return inferredParameterVariableNameParserRuleCall_1_0;
	}
}
