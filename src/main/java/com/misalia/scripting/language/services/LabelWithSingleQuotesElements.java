/*
 * Locates LabelWithSingleQuotes in the loaded grammar and walks its element tree once in the
 * constructor, keeping each alternative, group and rule call at a fixed position. Each getter
 * suffix gives that position as a path of content indexes; for example, _1_1_2 is item 2 of the
 * alternatives at item 1 of branch 1. The walk fixes the grammar's shape, so a changed rule breaks
 * a cast at construction.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.Alternatives;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.Group;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

/**
 * Finder for LabelWithSingleQuotes: a quoted keyword or reserved word at index 0, or at
 * index 1 a group of an opening quote, the label's characters and a closing quote.
 */
public class LabelWithSingleQuotesElements extends AbstractParserRuleElementFinder {
	private final ParserRule rule;
	private final Alternatives alternatives;
	private final RuleCall quotedKeywordOrReservedWordParserRuleCall_0;
	private final Group group_1;
	/**
	 * The opening and closing quote calls have getters that share the SINGLE_QUOTE name and differ
	 * only in suffix: 1_0 for the opening call and 1_2 for the closing one.
	 */
	private final RuleCall singleQuoteTerminalRuleCall_1_0;
	private final Alternatives alternatives_1_1;
	private final RuleCall labelLetterTerminalRuleCall_1_1_0;
	private final RuleCall labelCharacterToBeQuotedTerminalRuleCall_1_1_1;
	private final RuleCall whitespaceTerminalRuleCall_1_1_2;
	private final RuleCall lastSingleQuoteTerminalRuleCall_1_2;
	
	public LabelWithSingleQuotesElements(ScriptingLanguageGrammarAccess grammarAccess) {
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.LabelWithSingleQuotes");
		// As for any parser rule, content 0 is the rule's type, so the body sits at 1.
		alternatives = (Alternatives) rule.eContents().get(1);
		quotedKeywordOrReservedWordParserRuleCall_0 = (RuleCall) alternatives.eContents().get(0);
		group_1 = (Group) alternatives.eContents().get(1);
		singleQuoteTerminalRuleCall_1_0 = (RuleCall) group_1.eContents().get(0);
		// The middle of the group is itself a choice of three terminal calls: a label letter, a
		// character that needs quoting, or whitespace.
		alternatives_1_1 = (Alternatives) group_1.eContents().get(1);
		labelLetterTerminalRuleCall_1_1_0 = (RuleCall) alternatives_1_1.eContents().get(0);
		labelCharacterToBeQuotedTerminalRuleCall_1_1_1 = (RuleCall) alternatives_1_1.eContents().get(1);
		whitespaceTerminalRuleCall_1_1_2 = (RuleCall) alternatives_1_1.eContents().get(2);
		lastSingleQuoteTerminalRuleCall_1_2 = (RuleCall) group_1.eContents().get(2);
	}
	
	@Override
	public ParserRule getRule() {
		return rule;
	}
	
	public Alternatives getAlternatives() {
		return alternatives;
	}
	
	public RuleCall getQuotedKeywordOrReservedWordParserRuleCall_0() {
		return quotedKeywordOrReservedWordParserRuleCall_0;
	}
	
	public Group getGroup_1() {
		return group_1;
	}
	
	public RuleCall getSINGLE_QUOTETerminalRuleCall_1_0() {
		return singleQuoteTerminalRuleCall_1_0;
	}
	
	public Alternatives getAlternatives_1_1() {
		return alternatives_1_1;
	}
	
	public RuleCall getLABEL_LETTERTerminalRuleCall_1_1_0() {
		return labelLetterTerminalRuleCall_1_1_0;
	}
	
	public RuleCall getLABEL_CHARACTER_TO_BE_QUOTEDTerminalRuleCall_1_1_1() {
		return labelCharacterToBeQuotedTerminalRuleCall_1_1_1;
	}
	
	public RuleCall getWSTerminalRuleCall_1_1_2() {
		return whitespaceTerminalRuleCall_1_1_2;
	}
	
	/**
	 * Returns the closing quote kept in the field lastSingleQuote, not the opening one at 1_0.
	 */
	public RuleCall getSINGLE_QUOTETerminalRuleCall_1_2() {
		return lastSingleQuoteTerminalRuleCall_1_2;
	}
}
