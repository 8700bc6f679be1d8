/*
 * Resolves the QuotedKeywordOrReservedWord parser rule once and caches its three-part group. The
 * group holds a rule call at each end and, between them, an alternatives node choosing between a
 * KEYWORD rule call and a ReservedWordValue rule call. The alternatives node is cached before its
 * children are read from it, and getters plus positional aliases return the same objects.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.Alternatives;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.Group;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

public class QuotedKeywordOrReservedWordElements extends AbstractParserRuleElementFinder {
	private final ParserRule rule;
	private final Group group;
	private final RuleCall singleQuoteRuleCall_0;
	private final Alternatives alternatives_1;
	private final RuleCall keywordRuleCall_1_0;
	private final RuleCall reservedWordValueRuleCall_1_1;
	private final RuleCall lastSingleQuoteRuleCall_2;
	
	public QuotedKeywordOrReservedWordElements(ScriptingLanguageGrammarAccess grammarAccess) {
		rule =
			(ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.QuotedKeywordOrReservedWord");
		group = (Group) rule.eContents().get(1);
		// The aliases name both ends after SINGLE_QUOTE, but the two are separate grammar elements
		// at positions 0 and 2, so an identity comparison tells the opening quote from the closing
		// one.
		singleQuoteRuleCall_0 = (RuleCall) group.eContents().get(0);
		// Position 1 is cast to Alternatives, so its two choices are read from it rather than from
		// the group.
		alternatives_1 = (Alternatives) group.eContents().get(1);
		keywordRuleCall_1_0 = (RuleCall) alternatives_1.eContents().get(0);
		reservedWordValueRuleCall_1_1 = (RuleCall) alternatives_1.eContents().get(1);
		lastSingleQuoteRuleCall_2 = (RuleCall) group.eContents().get(2);
	}
	
	@Override
	public ParserRule getRule() {
		return rule;
	}
	
	public Group getGroup() {
		return group;
	}
	
	public RuleCall getSingleQuoteRuleCall_0() {
		return singleQuoteRuleCall_0;
	}
	
	public Alternatives getAlternatives_1() {
		return alternatives_1;
	}
	
	public RuleCall getKeywordRuleCall_1_0() {
		return keywordRuleCall_1_0;
	}
	
	public RuleCall getReservedWordValueRuleCall_1_1() {
		return reservedWordValueRuleCall_1_1;
	}
	
	public RuleCall getLastSingleQuoteRuleCall_2() {
		return lastSingleQuoteRuleCall_2;
	}
	
	/*
	 * The getters below return the same elements under the names that the parser generated
	 * from the grammar calls.
	 */
	
	public RuleCall getSINGLE_QUOTETerminalRuleCall_0() {
		return singleQuoteRuleCall_0;
	}
	
	public RuleCall getKEYWORDParserRuleCall_1_0() {
		return keywordRuleCall_1_0;
	}
	
	public RuleCall getReservedWordValueParserRuleCall_1_1() {
		return reservedWordValueRuleCall_1_1;
	}
	
	public RuleCall getSINGLE_QUOTETerminalRuleCall_2() {
		return lastSingleQuoteRuleCall_2;
	}
}
