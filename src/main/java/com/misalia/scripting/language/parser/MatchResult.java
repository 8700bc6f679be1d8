/*
 * Carries one pattern attempt's outcome from DiagnosticMapper: whether the diagnostic matched and,
 * only then, the formatted message; the two-argument constructor leaves the message null.
 */
package com.misalia.scripting.language.parser;

import com.misalia.basis.message.Message;

class MatchResult {
	
	MatchResult(DiagnosticMapper owner, boolean matched) {
		this(owner, matched, null);
	}
	
	MatchResult(DiagnosticMapper owner, boolean matched, Message issue) {
		this.mapper = owner;
		this.matched = matched;
		this.issue = issue;
	}

	final boolean isMatched() {
		return matched;
	}
	
	final Message getIssue() {
		return issue;
	}
	
	final DiagnosticMapper mapper;
	private boolean matched;
	private Message issue;
}
