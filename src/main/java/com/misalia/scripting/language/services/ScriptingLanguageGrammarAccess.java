/*
 * Serves as the single entry point for looking up elements of the ScriptingLanguage grammar. The
 * constructor first locates the grammar through the injected GrammarProvider. It then builds one
 * element finder per parser rule, each receiving this instance and reading the grammar from it,
 * and finally looks up the terminal rules by qualified name. Because the finders call getGrammar()
 * during their own construction, the grammar field must be assigned before any of them is created.
 * Access getters return the cached finders, rule getters delegate to each finder's getRule(), and
 * terminal getters return the cached terminal rules.
 */
package com.misalia.scripting.language.services;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.List;

import org.eclipse.xtext.Grammar;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.TerminalRule;
import org.eclipse.xtext.service.AbstractElementFinder;
import org.eclipse.xtext.service.GrammarProvider;

@Singleton
public class ScriptingLanguageGrammarAccess extends AbstractElementFinder.AbstractGrammarElementFinder {
	
	/**
	 * Each finder is created once in the constructor and returned by its matching get…Access
	 * method.
	 */
	private final ScriptFileElements pScriptFile;
	private final ParameterDeclarationElements pParameterDeclaration;
	private final StatementElements pStatement;
	private final FormElements pForm;
	private final LabelElements pLabel;
	private final FormParameterElements pFormParameter;
	private final ControlStructureElements pControlStructure;
	private final ForLoopElements pForLoop;
	private final MemberElements pMember;
	private final MemberReferenceElements pMemberReference;
	private final QuotedKeywordOrReservedWordElements pQuotedKeywordOrReservedWord;
	private final KeywordElements pKeyword;
	private final ExpressionElements pExpression;
	private final LabelWithoutSingleQuotesElements pLabelWithoutSingleQuotes;
	private final LabelWithSingleQuotesElements pLabelWithSingleQuotes;
	private final VariableNameElements pVariableName;
	private final ReservedWordValueElements pReservedWordValue;
	/**
	 * Terminal rules have no finder wrapper; they are looked up directly and stored as
	 * TerminalRule.
	 */
	private final TerminalRule tLABEL_CHARACTER;
	private final TerminalRule tLABEL_CHARACTER_TO_BE_QUOTED;
	private final TerminalRule tLABEL_LETTER;
	private final TerminalRule tSINGLE_QUOTE;
	private final TerminalRule tML_COMMENT;
	private final TerminalRule tSL_COMMENT;
	private final TerminalRule tWS;
	private final TerminalRule tANY_OTHER;
	
	private final Grammar grammar;

	@Inject
	public ScriptingLanguageGrammarAccess(GrammarProvider grammarProvider) {
		// Assigned before any finder is built, because each finder's constructor calls
		// getGrammar() on this instance to look up its rule; moving this line below them would
		// give the finders a null grammar.
		this.grammar = internalFindGrammar(grammarProvider);
		this.pScriptFile = new ScriptFileElements(this);
		this.pParameterDeclaration = new ParameterDeclarationElements(this);
		this.pStatement = new StatementElements(this);
		this.pForm = new FormElements(this);
		this.pLabel = new LabelElements(this);
		this.pFormParameter = new FormParameterElements(this);
		this.pControlStructure = new ControlStructureElements(this);
		this.pForLoop = new ForLoopElements(this);
		this.pMember = new MemberElements(this);
		this.pMemberReference = new MemberReferenceElements(this);
		this.pQuotedKeywordOrReservedWord = new QuotedKeywordOrReservedWordElements(this);
		this.pKeyword = new KeywordElements(this);
		this.pExpression = new ExpressionElements(this);
		this.pLabelWithoutSingleQuotes = new LabelWithoutSingleQuotesElements(this);
		this.pLabelWithSingleQuotes = new LabelWithSingleQuotesElements(this);
		this.pVariableName = new VariableNameElements(this);
		this.pReservedWordValue = new ReservedWordValueElements(this);
		// Terminal lookups use the same qualified-name scheme as the parser rules, prefixing each
		// rule name with the grammar's name.
		this.tLABEL_CHARACTER = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.LABEL_CHARACTER");
		this.tLABEL_CHARACTER_TO_BE_QUOTED = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.LABEL_CHARACTER_TO_BE_QUOTED");
		this.tLABEL_LETTER = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.LABEL_LETTER");
		this.tSINGLE_QUOTE = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.SINGLE_QUOTE");
		this.tML_COMMENT = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.ML_COMMENT");
		this.tSL_COMMENT = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.SL_COMMENT");
		this.tWS = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.WS");
		this.tANY_OTHER = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(), "com.misalia.scripting.language.ScriptingLanguage.ANY_OTHER");
	}
	
	// Follows the first used grammar until the ScriptingLanguage grammar is reached.
	protected Grammar internalFindGrammar(GrammarProvider grammarProvider) {
		Grammar grammar = grammarProvider.getGrammar(this);
		// For example, if the provider returns a grammar A whose first used grammar is
		// ScriptingLanguage, the first pass fails the name check and moves to that used grammar,
		// and the second pass returns it.
		while (grammar != null) {
			if ("com.misalia.scripting.language.ScriptingLanguage".equals(grammar.getName())) {
				return grammar;
			}
			List<Grammar> grammars = grammar.getUsedGrammars();
			// Only the first used grammar is followed, so a ScriptingLanguage grammar reachable
			// only through a second or later used grammar is not found.
			if (!grammars.isEmpty()) {
				grammar = grammars.iterator().next();
			} else {
				// A grammar with no used grammars ends the search with null. The return after the
				// loop is reached only once grammar is null, so it yields null too.
				return null;
			}
		}
		return grammar;
	}
	
	@Override
	public Grammar getGrammar() {
		return grammar;
	}
	
	
	public ScriptFileElements getScriptFileAccess() {
		return pScriptFile;
	}
	
	/**
	 * Rule getters delegate to the finder instead of holding a second field, so the rule object is
	 * resolved once, in the finder, and both getters return the same rule.
	 */
	public ParserRule getScriptFileRule() {
		return getScriptFileAccess().getRule();
	}
	
	public ParameterDeclarationElements getParameterDeclarationAccess() {
		return pParameterDeclaration;
	}
	
	public ParserRule getParameterDeclarationRule() {
		return getParameterDeclarationAccess().getRule();
	}
	
	public StatementElements getStatementAccess() {
		return pStatement;
	}
	
	public ParserRule getStatementRule() {
		return getStatementAccess().getRule();
	}
	
	public FormElements getFormAccess() {
		return pForm;
	}
	
	public ParserRule getFormRule() {
		return getFormAccess().getRule();
	}
	
	public LabelElements getLabelAccess() {
		return pLabel;
	}
	
	public ParserRule getLabelRule() {
		return getLabelAccess().getRule();
	}
	
	public FormParameterElements getFormParameterAccess() {
		return pFormParameter;
	}
	
	public ParserRule getFormParameterRule() {
		return getFormParameterAccess().getRule();
	}
	
	public ControlStructureElements getControlStructureAccess() {
		return pControlStructure;
	}
	
	public ParserRule getControlStructureRule() {
		return getControlStructureAccess().getRule();
	}
	
	public ForLoopElements getForLoopAccess() {
		return pForLoop;
	}
	
	public ParserRule getForLoopRule() {
		return getForLoopAccess().getRule();
	}
	
	public MemberElements getMemberAccess() {
		return pMember;
	}
	
	public ParserRule getMemberRule() {
		return getMemberAccess().getRule();
	}
	
	public MemberReferenceElements getMemberReferenceAccess() {
		return pMemberReference;
	}
	
	public ParserRule getMemberReferenceRule() {
		return getMemberReferenceAccess().getRule();
	}
	
	public QuotedKeywordOrReservedWordElements getQuotedKeywordOrReservedWordAccess() {
		return pQuotedKeywordOrReservedWord;
	}
	
	public ParserRule getQuotedKeywordOrReservedWordRule() {
		return getQuotedKeywordOrReservedWordAccess().getRule();
	}
	
	public KeywordElements getKeywordAccess() {
		return pKeyword;
	}
	
	public ParserRule getKeywordRule() {
		return getKeywordAccess().getRule();
	}
	
	public ExpressionElements getExpressionAccess() {
		return pExpression;
	}
	
	public ParserRule getExpressionRule() {
		return getExpressionAccess().getRule();
	}
	
	/**
	 * The generated parser names the KEYWORD rule's getters after the rule, in capitals.
	 */
	public KeywordElements getKEYWORDAccess() {
		// Delegating rather than returning pKeyword directly keeps the capitalised and mixed-case
		// getters on one code path, so both return the same finder and rule.
		return getKeywordAccess();
	}
	
	public ParserRule getKEYWORDRule() {
		return getKeywordRule();
	}
	
	public LabelWithoutSingleQuotesElements getLabelWithoutSingleQuotesAccess() {
		return pLabelWithoutSingleQuotes;
	}
	
	public ParserRule getLabelWithoutSingleQuotesRule() {
		return getLabelWithoutSingleQuotesAccess().getRule();
	}
	
	public LabelWithSingleQuotesElements getLabelWithSingleQuotesAccess() {
		return pLabelWithSingleQuotes;
	}
	
	public ParserRule getLabelWithSingleQuotesRule() {
		return getLabelWithSingleQuotesAccess().getRule();
	}
	
	public VariableNameElements getVariableNameAccess() {
		return pVariableName;
	}
	
	public ParserRule getVariableNameRule() {
		return getVariableNameAccess().getRule();
	}
	
	public ReservedWordValueElements getReservedWordValueAccess() {
		return pReservedWordValue;
	}
	
	public ParserRule getReservedWordValueRule() {
		return getReservedWordValueAccess().getRule();
	}
	
	/**
	 * Unlike the parser-rule getters, these return the TerminalRule directly, since no finder
	 * object sits between this class and a terminal rule.
	 */
	public TerminalRule getLABEL_CHARACTERRule() {
		return tLABEL_CHARACTER;
	}
	
	public TerminalRule getLABEL_CHARACTER_TO_BE_QUOTEDRule() {
		return tLABEL_CHARACTER_TO_BE_QUOTED;
	}
	
	public TerminalRule getLABEL_LETTERRule() {
		return tLABEL_LETTER;
	}
	
	public TerminalRule getSINGLE_QUOTERule() {
		return tSINGLE_QUOTE;
	}
	
	public TerminalRule getML_COMMENTRule() {
		return tML_COMMENT;
	}
	
	public TerminalRule getSL_COMMENTRule() {
		return tSL_COMMENT;
	}
	
	public TerminalRule getWSRule() {
		return tWS;
	}
	
	public TerminalRule getANY_OTHERRule() {
		return tANY_OTHER;
	}
}
