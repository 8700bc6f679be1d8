/*
 * Caches the RESERVED_WORD rule, a choice of thirteen keywords, and keeps the alternatives node
 * plus one handle per keyword. The constructor reads indexes 0 through 12 in turn. The grammar
 * must therefore list at least thirteen alternatives, each a keyword, or construction throws.
 * Getters are numbered from one, while positions start at zero.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.Alternatives;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

public class ReservedWordElements extends AbstractParserRuleElementFinder {
	
	private final ParserRule rule;
	private final Alternatives cAlternatives;
	private final Keyword cTRUEKeyword_0;
	private final Keyword cFALSEKeyword_1;
	private final Keyword cNULLKeyword_2;
	private final Keyword cITERATORKeyword_3;
	private final Keyword cINDEXKeyword_4;
	private final Keyword cSTYLEKeyword_5;
	private final Keyword cLAYOUTKeyword_6;
	private final Keyword cMVN$CURRENT_VALKeyword_7;
	private final Keyword cPARAMKeyword_8;
	private final Keyword cNEW_INSTANCEKeyword_9;
	private final Keyword cMETHODKeyword_10;
	private final Keyword cATKeyword_11;
	private final Keyword cTHISKeyword_12;
	final ScriptingLanguageGrammarAccess grammarAccess;
	
	// Looks up the rule in the grammar and picks its elements by position
	public ReservedWordElements(ScriptingLanguageGrammarAccess access) {
		grammarAccess = access;
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.RESERVED_WORD");
		// The body is the rule's second content. Casting it to Alternatives requires the rule to
		// be a choice.
		cAlternatives = (Alternatives)rule.eContents().get(1);
		cTRUEKeyword_0 = (Keyword)cAlternatives.eContents().get(0);
		cFALSEKeyword_1 = (Keyword)cAlternatives.eContents().get(1);
		cNULLKeyword_2 = (Keyword)cAlternatives.eContents().get(2);
		cITERATORKeyword_3 = (Keyword)cAlternatives.eContents().get(3);
		cINDEXKeyword_4 = (Keyword)cAlternatives.eContents().get(4);
		cSTYLEKeyword_5 = (Keyword)cAlternatives.eContents().get(5);
		cLAYOUTKeyword_6 = (Keyword)cAlternatives.eContents().get(6);
		cMVN$CURRENT_VALKeyword_7 = (Keyword)cAlternatives.eContents().get(7);
		cPARAMKeyword_8 = (Keyword)cAlternatives.eContents().get(8);
		cNEW_INSTANCEKeyword_9 = (Keyword)cAlternatives.eContents().get(9);
		cMETHODKeyword_10 = (Keyword)cAlternatives.eContents().get(10);
		cATKeyword_11 = (Keyword)cAlternatives.eContents().get(11);
		// Last position read. A keyword added to the grammar rule gets no handle here without a
		// new field and getter.
		cTHISKeyword_12 = (Keyword)cAlternatives.eContents().get(12);
	}
	
	@Override
	public ParserRule getRule() { return rule; }

	public Alternatives getAlternatives() { return cAlternatives; }
	
	/**
	 * Numbering is one-based: getKeyword1 returns index 0, so getKeyword n returns index n minus
	 * 1.
	 */
	public Keyword getKeyword1() { return cTRUEKeyword_0; }
	
	public Keyword getKeyword2() { return cFALSEKeyword_1; }
	
	public Keyword getKeyword3() { return cNULLKeyword_2; }
	
	public Keyword getKeyword4() { return cITERATORKeyword_3; }
	
	public Keyword getKeyword5() { return cINDEXKeyword_4; }
	
	public Keyword getKeyword6() { return cSTYLEKeyword_5; }
	
	public Keyword getKeyword7() { return cLAYOUTKeyword_6; }
	
	/**
	 * Example of the offset: getKeyword8 returns the element read from index 7.
	 */
	public Keyword getKeyword8() { return cMVN$CURRENT_VALKeyword_7; }
	
	public Keyword getKeyword9() { return cPARAMKeyword_8; }
	
	public Keyword getKeyword10() { return cNEW_INSTANCEKeyword_9; }
	
	public Keyword getKeyword11() { return cMETHODKeyword_10; }
	
	public Keyword getKeyword12() { return cATKeyword_11; }
	
	/**
	 * Highest getter, returning index 12, the last alternative read.
	 */
	public Keyword getKeyword13() { return cTHISKeyword_12; }
}
