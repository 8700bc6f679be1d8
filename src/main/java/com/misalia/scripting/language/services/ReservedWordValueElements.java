/*
 * Looks up the ReservedWordValue rule by its qualified name once, at construction. It keeps the
 * rule, its alternatives and the two keyword elements, and each getter only returns one of these
 * cached references.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.Alternatives;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

/**
 * Finder for ReservedWordValue: two keyword alternatives, each at a fixed index.
 */
public class ReservedWordValueElements extends AbstractParserRuleElementFinder {
	private final ParserRule rule;
	private final Alternatives alternatives;
	private final Keyword trueKeyword_0;
	private final Keyword falseKeyword_1;
	
	public ReservedWordValueElements(ScriptingLanguageGrammarAccess grammarAccess) {
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.ReservedWordValue");
		// The alternatives sit at position 1 of the rule's contents. The keywords are read in
		// grammar order, 0 then 1, which matches the _0 and _1 suffixes of their fields.
		alternatives = (Alternatives) rule.eContents().get(1);
		trueKeyword_0 = (Keyword) alternatives.eContents().get(0);
		falseKeyword_1 = (Keyword) alternatives.eContents().get(1);
	}
	
	@Override
	public ParserRule getRule() {
		return rule;
	}
	
	public Alternatives getAlternatives() {
		return alternatives;
	}
	
	public Keyword getTrueKeyword_0() {
		return trueKeyword_0;
	}
	
	public Keyword getFalseKeyword_1() {
		return falseKeyword_1;
	}
}
