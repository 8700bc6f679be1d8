/*
 * Caches the QuotedKeywordOrReservedWord rule. Its body is a sequence of a rule call, then an
 * alternatives node that offers two terminal calls, then another rule call. The constructor reads
 * each top-level child by index and goes down once, into the alternatives. The getters return the
 * cached nodes. The FirstAlternative and SecondAlternative getters return nodes one level deeper
 * than the other rule calls.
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
	private final Group cGroup;
	private final RuleCall cFullyQualifiedClassNameParserRuleCall_0;
	private final Alternatives cAlternatives_1;
	private final RuleCall cTWOSINGLEQUOTESTerminalRuleCall_1_0;
	private final RuleCall cThreeSINGLEQUOTESTerminalRuleCall_1_1;
	private final RuleCall cFullyQualifiedClassNameParserRuleCall_2;
	final ScriptingLanguageGrammarAccess grammarAccess;
	
	// Looks up the rule in the grammar and picks its elements by position
	public QuotedKeywordOrReservedWordElements(ScriptingLanguageGrammarAccess access) {
		grammarAccess = access;
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.QuotedKeywordOrReservedWord");
		cGroup = (Group)rule.eContents().get(1);
		cFullyQualifiedClassNameParserRuleCall_0 = (RuleCall)cGroup.eContents().get(0);
		// Child 1 of the group is a choice rather than a single element. Its two options are read
		// next, and the third top-level child follows at index 2.
		cAlternatives_1 = (Alternatives)cGroup.eContents().get(1);
		cTWOSINGLEQUOTESTerminalRuleCall_1_0 = (RuleCall)cAlternatives_1.eContents().get(0);
		cThreeSINGLEQUOTESTerminalRuleCall_1_1 = (RuleCall)cAlternatives_1.eContents().get(1);
		cFullyQualifiedClassNameParserRuleCall_2 = (RuleCall)cGroup.eContents().get(2);
	}
	
	@Override
	public ParserRule getRule() { return rule; }

	public Group getGroup() { return cGroup; }
	
	public RuleCall getFirstRuleCall() { return cFullyQualifiedClassNameParserRuleCall_0; }
	
	public Alternatives getAlternatives() { return cAlternatives_1; }
	
	/**
	 * Index 0 of the nested alternatives, not of the top-level group.
	 */
	public RuleCall getFirstAlternativeRuleCall() { return cTWOSINGLEQUOTESTerminalRuleCall_1_0; }
	
	public RuleCall getSecondAlternativeRuleCall() { return cThreeSINGLEQUOTESTerminalRuleCall_1_1; }
	
	/**
	 * Index 2 of the group, read after the alternatives.
	 */
	public RuleCall getThirdRuleCall() { return cFullyQualifiedClassNameParserRuleCall_2; }
}
