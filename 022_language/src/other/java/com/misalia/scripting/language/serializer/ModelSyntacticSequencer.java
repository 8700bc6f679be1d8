/*
 * Decides which optional keywords to write where the grammar leaves the serialized output
 * ambiguous. init runs on injection and builds two aliases for optional groups in the Item and
 * Namespace rules. emitUnassignedTokens compares each ambiguous syntax of a transition with these
 * aliases and hands the matching nodes to acceptNodes. Unassigned rule calls are written as empty
 * strings.
 */
package com.misalia.scripting.language.serializer;

import com.google.inject.Inject;
import com.misalia.scripting.language.services.ScriptingLanguageGrammarAccess;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.IGrammarAccess;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.serializer.analysis.GrammarAlias.AbstractElementAlias;
import org.eclipse.xtext.serializer.analysis.GrammarAlias.GroupAlias;
import org.eclipse.xtext.serializer.analysis.GrammarAlias.TokenAlias;
import org.eclipse.xtext.serializer.analysis.ISyntacticSequencerPDAProvider.ISynNavigable;
import org.eclipse.xtext.serializer.analysis.ISyntacticSequencerPDAProvider.ISynTransition;
import org.eclipse.xtext.serializer.sequencer.AbstractSyntacticSequencer;

@SuppressWarnings("all")
public class ModelSyntacticSequencer extends AbstractSyntacticSequencer {

	protected ScriptingLanguageGrammarAccess grammarAccess;
	protected AbstractElementAlias match_Item_PeriodKeyword_7_2_0_SemicolonKeyword_7_2_1;
	protected AbstractElementAlias match_Namespace_PeriodKeyword_1_2_0_SemicolonKeyword_1_2_1;
	
	@Inject
	protected void init(IGrammarAccess access) {
		// The cast requires the injected grammar access to belong to this language; any other
		// IGrammarAccess throws ClassCastException here.
		grammarAccess = (ScriptingLanguageGrammarAccess) access;
		// GroupAlias(false, true, ...) is an optional, non-repeated group of two single tokens:
		// the keywords from getPeriodKeyword_7_2_0 and getSemicolonKeyword_7_2_1, in that order.
		match_Item_PeriodKeyword_7_2_0_SemicolonKeyword_7_2_1 = new GroupAlias(false, true, new TokenAlias(false, false, grammarAccess.getItemAccess().getPeriodKeyword_7_2_0()), new TokenAlias(false, false, grammarAccess.getItemAccess().getSemicolonKeyword_7_2_1()));
		match_Namespace_PeriodKeyword_1_2_0_SemicolonKeyword_1_2_1 = new GroupAlias(false, true, new TokenAlias(false, false, grammarAccess.getNamespaceAccess().getPeriodKeyword_1_2_0()), new TokenAlias(false, false, grammarAccess.getNamespaceAccess().getSemicolonKeyword_1_2_1()));
	}
	
	@Override
	protected String getUnassignedRuleCallToken(EObject semanticObject, RuleCall ruleCall, INode node) {
		// Every unassigned rule call yields an empty token, whatever the rule or node.
		return "";
	}
	
	
	@Override
	protected void emitUnassignedTokens(EObject semanticObject, ISynTransition transition, INode fromNode, INode toNode) {
		// A transition without ambiguous syntaxes needs nothing emitted here.
		if (transition.getAmbiguousSyntaxes().isEmpty()) return;
		List<INode> transitionNodes = collectNodes(fromNode, toNode);
		for (AbstractElementAlias syntax : transition.getAmbiguousSyntaxes()) {
			// These are the nodes between fromNode and toNode that belong to this alias. The two
			// known aliases are matched by equals, and every other alias takes the same
			// acceptNodes path.
			List<INode> syntaxNodes = getNodesFor(transitionNodes, syntax);
			if (match_Item_PeriodKeyword_7_2_0_SemicolonKeyword_7_2_1.equals(syntax))
				emit_Item_PeriodKeyword_7_2_0_SemicolonKeyword_7_2_1(semanticObject, getLastNavigableState(), syntaxNodes);
			else if (match_Namespace_PeriodKeyword_1_2_0_SemicolonKeyword_1_2_1.equals(syntax))
				emit_Namespace_PeriodKeyword_1_2_0_SemicolonKeyword_1_2_1(semanticObject, getLastNavigableState(), syntaxNodes);
			else acceptNodes(getLastNavigableState(), syntaxNodes);
		}
	}

	/**
	 * Both emit methods ignore the semantic object and pass the collected nodes straight to
	 * acceptNodes from the given state.
	 */
	protected void emit_Item_PeriodKeyword_7_2_0_SemicolonKeyword_7_2_1(EObject semanticObject, ISynNavigable transition, List<INode> transitionNodes) {
		acceptNodes(transition, transitionNodes);
	}
	
	
	protected void emit_Namespace_PeriodKeyword_1_2_0_SemicolonKeyword_1_2_1(EObject semanticObject, ISynNavigable transition, List<INode> transitionNodes) {
		acceptNodes(transition, transitionNodes);
	}
	
}
