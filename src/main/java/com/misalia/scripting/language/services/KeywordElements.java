/*
 * Resolves the KEYWORD parser rule once and caches its alternatives node and the four keyword
 * choices inside it, kept in grammar order, for later lookup.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.Alternatives;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

public class KeywordElements extends AbstractParserRuleElementFinder {
	private final ParserRule rule;
	private final Alternatives alternatives;
	private final Keyword formKeyword_0;
	private final Keyword callKeyword_1;
	private final Keyword forKeyword_2;
	private final Keyword endKeyword_3;
	
	/**
	 * The rule body at index 1 is an Alternatives node rather than a Group, and its children 0 to
	 * 3 are each cast to Keyword; a choice of another kind at any of those positions makes the
	 * cast throw.
	 */
	public KeywordElements(ScriptingLanguageGrammarAccess grammarAccess) {
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.KEYWORD");
		alternatives = (Alternatives) rule.eContents().get(1);
		formKeyword_0 = (Keyword) alternatives.eContents().get(0);
		callKeyword_1 = (Keyword) alternatives.eContents().get(1);
		forKeyword_2 = (Keyword) alternatives.eContents().get(2);
		endKeyword_3 = (Keyword) alternatives.eContents().get(3);
	}
	
	@Override
	public ParserRule getRule() {
		return rule;
	}
	
	public Alternatives getAlternatives() {
		return alternatives;
	}
	
	public Keyword getFormKeyword_0() {
		return formKeyword_0;
	}
	
	public Keyword getCallKeyword_1() {
		return callKeyword_1;
	}
	
	public Keyword getForKeyword_2() {
		return forKeyword_2;
	}
	
	public Keyword getEndKeyword_3() {
		return endKeyword_3;
	}
}
