package com.misalia.app.common.textexp;

/**
 * 字句解析の失敗. ExpressionLexer throws it for input that no token matches, and for a lexical
 * state that does not exist.
 */
public class LexicalError extends Error {

	private static final long serialVersionUID = 1L;

	/** Reason code: input that no token matches. */
	static final int LEXICAL_ERROR = 0;
	/** Reason code: a lexical state that does not exist. */
	static final int INVALID_LEXICAL_STATE = 2;

	private final int reason;

	public LexicalError(String message, int reason) {
		super(message);
		this.reason = reason;
	}

	/**
	 * @param eofSeen     whether the input ended inside the token
	 * @param lexState    the lexical state
	 * @param errorLine   line of the failing character
	 * @param errorColumn column of the failing character
	 * @param errorAfter  the text read before it
	 * @param curChar     the failing character
	 * @param reason      a reason code
	 */
	public LexicalError(boolean eofSeen, int lexState, int errorLine, int errorColumn, String errorAfter,
			int curChar, int reason) {
		this(describe(eofSeen, errorLine, errorColumn, errorAfter, curChar), reason);
	}

	public int getReason() {
		return reason;
	}

	private static String describe(boolean eofSeen, int line, int column, String after, int c) {
		final String found = eofSeen ? "<EOF>" : "\"" + printable(String.valueOf((char) c)) + "\" (" + c + ")";
		return "Lexical error at line " + line + ", column " + column + ". Encountered: " + found
				+ " after \"" + printable(after) + "\"";
	}

	private static String printable(String text) {
		final StringBuilder result = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (c < 0x20 || c > 0x7e) {
				result.append(String.format("\\u%04x", (int) c));
			} else {
				result.append(c);
			}
		}
		return result.toString();
	}
}
