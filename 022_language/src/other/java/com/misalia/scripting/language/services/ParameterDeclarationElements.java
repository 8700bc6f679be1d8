/*
 * Caches the structure of the ParameterDeclaration rule. At the top is a sequence of a keyword, a
 * name assignment, a second keyword, a type assignment and a nested group. The nested group holds
 * a keyword, an assignment and a closing keyword. The constructor walks this tree from the rule
 * downward, and each getter returns one cached node. The Optional getters and getClosingKeyword
 * cover the nested group.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.Assignment;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.Group;
import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

public class ParameterDeclarationElements extends AbstractParserRuleElementFinder {
	
	private final ParserRule rule;
	private final Group cGroup;
	private final Keyword cPARAMKeyword_0;
	private final Assignment cParamNameAssignment_1;
	private final RuleCall cParamNameFullyQualifiedClassNameParserRuleCall_1_0;
	private final Keyword cCOLONKeyword_2;
	private final Assignment cTypeAssignment_3;
	private final RuleCall cTypeFullyQualifiedClassNameParserRuleCall_3_0;
	private final Group cGroup_4;
	private final Keyword cCOMMAKeyword_4_0;
	private final Assignment cTrailingCommaAssignment_4_1;
	private final RuleCall cTrailingCommaTrailingCommaParserRuleCall_4_1_0;
	private final Keyword cRPARENTHESESKeyword_4_2;
	final ScriptingLanguageGrammarAccess grammarAccess;
	
	// Looks up the rule in the grammar and picks its elements by position
	public ParameterDeclarationElements(ScriptingLanguageGrammarAccess access) {
		grammarAccess = access;
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.ParameterDeclaration");
		cGroup = (Group)rule.eContents().get(1);
		cPARAMKeyword_0 = (Keyword)cGroup.eContents().get(0);
		cParamNameAssignment_1 = (Assignment)cGroup.eContents().get(1);
		// Field suffixes record the index path used. Here 1_0 means child 1 of the group, then
		// child 0 of that assignment.
		cParamNameFullyQualifiedClassNameParserRuleCall_1_0 = (RuleCall)cParamNameAssignment_1.eContents().get(0);
		cCOLONKeyword_2 = (Keyword)cGroup.eContents().get(2);
		cTypeAssignment_3 = (Assignment)cGroup.eContents().get(3);
		cTypeFullyQualifiedClassNameParserRuleCall_3_0 = (RuleCall)cTypeAssignment_3.eContents().get(0);
		// The fifth top-level child is itself a group. Its three children are read below in the
		// order 0, 1, 2.
		cGroup_4 = (Group)cGroup.eContents().get(4);
		cCOMMAKeyword_4_0 = (Keyword)cGroup_4.eContents().get(0);
		cTrailingCommaAssignment_4_1 = (Assignment)cGroup_4.eContents().get(1);
		// Three levels deep: top group index 4, nested group index 1, assignment index 0.
		cTrailingCommaTrailingCommaParserRuleCall_4_1_0 = (RuleCall)cTrailingCommaAssignment_4_1.eContents().get(0);
		cRPARENTHESESKeyword_4_2 = (Keyword)cGroup_4.eContents().get(2);
	}
	
	@Override
	public ParserRule getRule() { return rule; }

	public Group getGroup() { return cGroup; }
	
	public Keyword getFirstKeyword() { return cPARAMKeyword_0; }
	
	public Assignment getNameAssignment() { return cParamNameAssignment_1; }
	
	public RuleCall getNameRuleCall() { return cParamNameFullyQualifiedClassNameParserRuleCall_1_0; }
	
	/**
	 * Index 2 of the top-level group, between the name and type assignments.
	 */
	public Keyword getSecondKeyword() { return cCOLONKeyword_2; }
	
	public Assignment getTypeAssignment() { return cTypeAssignment_3; }
	
	public RuleCall getTypeRuleCall() { return cTypeFullyQualifiedClassNameParserRuleCall_3_0; }
	
	public Group getOptionalGroup() { return cGroup_4; }
	
	public Keyword getOptionalKeyword() { return cCOMMAKeyword_4_0; }
	
	public Assignment getOptionalAssignment() { return cTrailingCommaAssignment_4_1; }
	
	public RuleCall getOptionalRuleCall() { return cTrailingCommaTrailingCommaParserRuleCall_4_1_0; }
	
	/**
	 * Sits at index 2 of the nested group, not in the top-level sequence.
	 */
	public Keyword getClosingKeyword() { return cRPARENTHESESKeyword_4_2; }
}
