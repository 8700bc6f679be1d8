/*
 * Resolves the Statement rule once, by its qualified name. It caches the rule's alternatives and
 * the two parser rule calls they offer, one for a form and one for a control structure. The
 * getters return these cached references.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.Alternatives;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

/**
 * A statement is one of two parser rule calls: a form at index 0, a control structure at
 * index 1.
 */
public class StatementElements extends AbstractParserRuleElementFinder {
	private final ParserRule rule;
	private final Alternatives alternatives;
	private final RuleCall formParserRuleCall_0;
	private final RuleCall controlStructureParserRuleCall_1;
	
	public StatementElements(ScriptingLanguageGrammarAccess grammarAccess) {
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.Statement");
		// The alternatives come from position 1 of the rule's contents, and their children are
		// read in grammar order. Both children are cast to RuleCall, so reordering the
		// alternatives in the grammar would silently swap the calls the two fields hold.
		alternatives = (Alternatives) rule.eContents().get(1);
		formParserRuleCall_0 = (RuleCall) alternatives.eContents().get(0);
		controlStructureParserRuleCall_1 = (RuleCall) alternatives.eContents().get(1);
	}
	
	@Override
	public ParserRule getRule() {
		return rule;
	}
	
	public Alternatives getAlternatives() {
		return alternatives;
	}
	
	public RuleCall getFormParserRuleCall_0() {
		return formParserRuleCall_0;
	}
	
	public RuleCall getControlStructureParserRuleCall_1() {
		return controlStructureParserRuleCall_1;
	}
}
