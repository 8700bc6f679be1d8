/*
 * Caches the Pipeline rule. Its body is a sequence of a name assignment and a nested group, and
 * that group holds a keyword and a second assignment. The constructor goes down by index from the
 * rule to the group, to each child, and to the rule call inside each assignment. The getters
 * return the cached nodes.
 */
package com.misalia.scripting.language.services;

import org.eclipse.xtext.Assignment;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.Group;
import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.service.AbstractElementFinder.AbstractParserRuleElementFinder;

public class PipelineElements extends AbstractParserRuleElementFinder {
	
	private final ParserRule rule;
	private final Group cGroup;
	private final Assignment cNameAssignment_0;
	private final RuleCall cNameFullyQualifiedClassNameParserRuleCall_0_0;
	private final Group cGroup_1;
	private final Keyword cEXTENDSKeyword_1_0;
	private final Assignment cLongOrShortFqnOfFormAssignment_1_1;
	private final RuleCall cLongOrShortFqnOfFormFormWithOptionalMethodParserRuleCall_1_1_0;
	final ScriptingLanguageGrammarAccess grammarAccess;
	
	// Looks up the rule in the grammar and picks its elements by position
	public PipelineElements(ScriptingLanguageGrammarAccess access) {
		grammarAccess = access;
		rule = (ParserRule) GrammarUtil.findRuleForName(grammarAccess.getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.Pipeline");
		cGroup = (Group)rule.eContents().get(1);
		cNameAssignment_0 = (Assignment)cGroup.eContents().get(0);
		// Each assignment supplies the rule call at its own index 0. The suffix 0_0 records that
		// path.
		cNameFullyQualifiedClassNameParserRuleCall_0_0 = (RuleCall)cNameAssignment_0.eContents().get(0);
		// Child 1 of the body is a nested group. Its keyword and assignment are read at indexes 0
		// and 1.
		cGroup_1 = (Group)cGroup.eContents().get(1);
		cEXTENDSKeyword_1_0 = (Keyword)cGroup_1.eContents().get(0);
		cLongOrShortFqnOfFormAssignment_1_1 = (Assignment)cGroup_1.eContents().get(1);
		cLongOrShortFqnOfFormFormWithOptionalMethodParserRuleCall_1_1_0 = (RuleCall)cLongOrShortFqnOfFormAssignment_1_1.eContents().get(0);
	}
	
	@Override
	public ParserRule getRule() { return rule; }

	public Group getGroup() { return cGroup; }
	
	public Assignment getNameAssignment() { return cNameAssignment_0; }
	
	public RuleCall getNameRuleCall() { return cNameFullyQualifiedClassNameParserRuleCall_0_0; }
	
	public Group getOptionalGroup() { return cGroup_1; }
	
	public Keyword getKeyword() { return cEXTENDSKeyword_1_0; }
	
	public Assignment getOptionalAssignment() { return cLongOrShortFqnOfFormAssignment_1_1; }
	
	/**
	 * Path 1, 1, 0 from the body: the nested group, its assignment, then the call inside it.
	 */
	public RuleCall getOptionalRuleCall() { return cLongOrShortFqnOfFormFormWithOptionalMethodParserRuleCall_1_1_0; }
}
