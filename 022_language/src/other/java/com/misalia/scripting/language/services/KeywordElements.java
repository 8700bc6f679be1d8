/*
 * Resolves the KEYWORD rule of the ScriptingLanguage grammar once, when the object is built, and
 * keeps handles to its alternatives node and the four keywords in it. Other grammar-access code
 * can then reach those elements without searching the grammar again. Every field is final and set
 * in the constructor, and each getter returns one of them.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.Alternatives;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

public class KeywordElements extends AbstractParserRuleElementFinder {
	
	private final ParserRule rule;
	private final Alternatives cAlternatives;
	private final Keyword cPROTOKeyword_0;
	private final Keyword cNEW_COMPONENTKeyword_1;
	private final Keyword cEXTENDSKeyword_2;
	private final Keyword cINSTANTIATEKeyword_3;
	final ScriptingLanguageGrammarAccess grammarAccess;
	
	// Looks up the rule in the grammar and picks its elements by position
	public KeywordElements(ScriptingLanguageGrammarAccess access) {
		grammarAccess = access;
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.KEYWORD");
		// The rule body comes from the rule's second contained element. The cast to Alternatives,
		// and each keyword cast below, throws if the grammar changes the order or kind of these
		// elements.
		cAlternatives = (Alternatives)rule.eContents().get(1);
		cPROTOKeyword_0 = (Keyword)cAlternatives.eContents().get(0);
		cNEW_COMPONENTKeyword_1 = (Keyword)cAlternatives.eContents().get(1);
		cEXTENDSKeyword_2 = (Keyword)cAlternatives.eContents().get(2);
		cINSTANTIATEKeyword_3 = (Keyword)cAlternatives.eContents().get(3);
	}
	
	@Override
	public ParserRule getRule() { return rule; }

	public Alternatives getAlternatives() { return cAlternatives; }
	
	/**
	 * Getters follow position: the first returns index 0 of the alternatives and the fourth
	 * returns index 3.
	 */
	public Keyword getFirstKeyword() { return cPROTOKeyword_0; }
	
	public Keyword getSecondKeyword() { return cNEW_COMPONENTKeyword_1; }
	
	public Keyword getThirdKeyword() { return cEXTENDSKeyword_2; }
	
	public Keyword getFourthKeyword() { return cINSTANTIATEKeyword_3; }
}
