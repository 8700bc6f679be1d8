/*
 * Turns the parser's diagnostics into user messages: a header message comes first, then one
 * message for each diagnostic in the given order. Each diagnostic's text is tried against five
 * patterns of parser error wording, and the first that matches wins. Its captured tokens and the
 * line number then fill the matching keyed message from the injected provider. Text that no
 * pattern accepts falls back to a generic line message carrying the raw text.
 */
package com.misalia.scripting.language.parser;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.eclipse.emf.ecore.resource.Resource.Diagnostic;

@Singleton
public class DiagnosticMapper {
	
	/**
	 * An empty diagnostics list still yields one message, the header, so the result is never
	 * empty.
	 */
	public List<Message> mapDiagnostics(List<Diagnostic> diagnostics) {
		
		List<Message> errorList = new ArrayList<Message>();
		
		errorList.add(formatter.getMessage(MessageKeys.HEADER));
		for (Diagnostic diag : diagnostics) {
			MatchResult outcome = classify(diag);
			
			if (outcome.isMatched()) {
				errorList.add(outcome.getIssue());
			} else {
				errorList.add(formatter.format(MessageKeys.LINE_ERROR, diag.getLine(), diag.getMessage()));
			}
		}
		
		return errorList;
	}
	
	/**
	 * The first success returns at once; a result that did not match carries no message.
	 */
	private MatchResult classify(Diagnostic diag) {
		
		MatchResult outcome;
		
		outcome = matchMissingEof(diag);
		if (outcome.isMatched()) {
			return outcome;
		}
		
		outcome = matchExtraneousInput(diag);
		if (outcome.isMatched()) {
			return outcome;
		}
		
		outcome = matchMismatchedCharacter(diag);
		if (outcome.isMatched()) {
			return outcome;
		}
		
		outcome = matchNoViableAlternative(diag);
		if (outcome.isMatched()) {
			return outcome;
		}
		
		outcome = matchMismatchedInput(diag);
		if (outcome.isMatched()) {
			return outcome;
		}
		
		return new MatchResult(this, false);
	}
	
	private MatchResult matchMissingEof(Diagnostic diag) {
		// For example "missing EOF at 'end'" captures end. The group is greedy, so everything
		// between the first quote and the final quote is captured.
		Matcher matcher = missingEofPattern.matcher(diag.getMessage());
		if (matcher.find()) {
			String token = matcher.group(1);
			return new MatchResult(this, true, formatter.format(MessageKeys.MISSING_EOF, diag.getLine(), token));
		} else {
			return new MatchResult(this, false);
		}
	}
	
	private MatchResult matchExtraneousInput(Diagnostic diag) {
		// For example "extraneous input 'x' expecting ';'" captures x and ';' with its quotes
		// kept, since only the token's quotes belong to the pattern.
		Matcher matcher = extraneousInputPattern.matcher(diag.getMessage());
		if (matcher.find()) {
			String token = matcher.group(1);
			String expected = matcher.group(2);
			return new MatchResult(this, true, formatter.format(MessageKeys.EXTRANEOUS_INPUT, diag.getLine(), token, expected));
		} else {
			return new MatchResult(this, false);
		}
	}
	
	private MatchResult matchMismatchedCharacter(Diagnostic diag) {
		Matcher matcher = mismatchedCharacterPattern.matcher(diag.getMessage());
		if (matcher.find()) {
			String chSeen = matcher.group(1);
			String chExpected = matcher.group(2);
			return new MatchResult(this, true, formatter.format(MessageKeys.MISMATCHED_CHARACTER, diag.getLine(), chSeen, chExpected));
		} else {
			return new MatchResult(this, false);
		}
	}
	
	private MatchResult matchNoViableAlternative(Diagnostic diag) {
		Matcher matcher = noViableAlternativePattern.matcher(diag.getMessage());
		if (matcher.find()) {
			String ch = matcher.group(1);
			return new MatchResult(this, true, formatter.format(MessageKeys.NO_VIABLE_ALTERNATIVE, diag.getLine(), ch));
		} else {
			return new MatchResult(this, false);
		}
	}

	private MatchResult matchMismatchedInput(Diagnostic diag) {
		// Unlike the extraneous-input pattern, the expected part must be quoted: "mismatched input
		// 'x' expecting ';'" yields x and ;, but "... expecting RULE_ID" matches nothing and falls
		// back to the line message.
		Matcher matcher = mismatchedInputPattern.matcher(diag.getMessage());
		if (matcher.find()) {
			String chSeen = matcher.group(1);
			String chExpected = matcher.group(2);
			return new MatchResult(this, true, formatter.format(MessageKeys.MISMATCHED_INPUT, diag.getLine(), chSeen, chExpected));
		} else {
			return new MatchResult(this, false);
		}
	}
	
	/**
	 * Bound under DiagnosticFormat; ScriptingModule supplies a singleton provider built from
	 * MessageKeys.
	 */
	@Inject
	@DiagnosticFormat
	private MessageProvider formatter;
	
	/**
	 * All five patterns are anchored at both ends, so find() succeeds only when the whole message
	 * has that shape.
	 */
	private static final Pattern missingEofPattern = Pattern.compile("^missing EOF at '(.+)'$");
	private static final Pattern extraneousInputPattern = Pattern.compile("^extraneous input '(.+)' expecting (.+)$");
	private static final Pattern mismatchedCharacterPattern = Pattern.compile("^mismatched character '(.+)' expecting (.+)$");
	private static final Pattern noViableAlternativePattern = Pattern.compile("^no viable alternative at input '(.+)'$");
	private static final Pattern mismatchedInputPattern = Pattern.compile("^mismatched input '(.+)' expecting '(.+)'$");
}
