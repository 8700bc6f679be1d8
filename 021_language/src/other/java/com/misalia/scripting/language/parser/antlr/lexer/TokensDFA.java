package com.misalia.scripting.language.parser.antlr.lexer;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.DFA;
import org.antlr.runtime.IntStream;
import org.antlr.runtime.NoViableAltException;

class TokensDFA extends DFA {
	final InternalLexer lexer;

	public TokensDFA(InternalLexer outer, BaseRecognizer recognizer) {
		this.lexer = outer;
		this.recognizer = recognizer;
		this.decisionNumber = 9;
		this.eot = InternalLexer.DFA9_EOT;
		this.eof = InternalLexer.DFA9_EOF;
		this.min = InternalLexer.DFA9_MIN;
		this.max = InternalLexer.DFA9_MAX;
		this.accept = InternalLexer.DFA9_ACCEPT;
		this.special = InternalLexer.DFA9_SPECIAL;
		this.transition = InternalLexer.DFA9_TRANSITION;
	}

	@Override
	public String getDescription() {
		return "1:1: Tokens : ( Dimensions | Parameter | Editions | Ledgers | Elseif | Endif | False | Forms | Else | Then | True | And | End | For | Not | If | Or | ExclamationMark | LeftParenthesis | RightParenthesis | Comma | FullStop | Colon | CommercialAt | LeftSquareBracket | RightSquareBracket | RULE_LABEL_LETTER | RULE_SINGLE_QUOTE | RULE_ML_COMMENT | RULE_SL_COMMENT | RULE_WS | RULE_ANY_OTHER );";
	}

	@Override
	public int specialStateTransition(int s, IntStream _input) throws NoViableAltException {
		final IntStream input = _input;
		final int _s = s;
		switch (s) {
			case 0:
				int LA9_0 = input.LA(1);
				s = -1;
				if (((LA9_0 == 'D') || (LA9_0 == 'd'))) {
					s = 1;
				} else if (((LA9_0 == 'P') || (LA9_0 == 'p'))) {
					s = 2;
				} else if (((LA9_0 == 'E') || (LA9_0 == 'e'))) {
					s = 3;
				} else if (((LA9_0 == 'L') || (LA9_0 == 'l'))) {
					s = 4;
				} else if (((LA9_0 == 'F') || (LA9_0 == 'f'))) {
					s = 5;
				} else if (((LA9_0 == 'T') || (LA9_0 == 't'))) {
					s = 6;
				} else if (((LA9_0 == 'A') || (LA9_0 == 'a'))) {
					s = 7;
				} else if (((LA9_0 == 'N') || (LA9_0 == 'n'))) {
					s = 8;
				} else if (((LA9_0 == 'I') || (LA9_0 == 'i'))) {
					s = 9;
				} else if (((LA9_0 == 'O') || (LA9_0 == 'o'))) {
					s = 10;
				} else if ((LA9_0 == '!')) {
					s = 11;
				} else if ((LA9_0 == '(')) {
					s = 12;
				} else if ((LA9_0 == ')')) {
					s = 13;
				} else if ((LA9_0 == ',')) {
					s = 14;
				} else if ((LA9_0 == '.')) {
					s = 15;
				} else if ((LA9_0 == ':')) {
					s = 16;
				} else if ((LA9_0 == '@')) {
					s = 17;
				} else if ((LA9_0 == '[')) {
					s = 18;
				} else if ((LA9_0 == ']')) {
					s = 19;
				} else if ((LA9_0 == '\'')) {
					s = 20;
				} else if ((LA9_0 == '#') || ((LA9_0 >= '0') && (LA9_0 <= '9'))
						|| ((LA9_0 >= 'B') && (LA9_0 <= 'C')) || ((LA9_0 >= 'G') && (LA9_0 <= 'H'))
						|| ((LA9_0 >= 'J') && (LA9_0 <= 'K')) || (LA9_0 == 'M') || ((LA9_0 >= 'Q') && (LA9_0 <= 'S'))
						|| ((LA9_0 >= 'U') && (LA9_0 <= 'Z')) || (LA9_0 == '_') || ((LA9_0 >= 'b') && (LA9_0 <= 'c'))
						|| ((LA9_0 >= 'g') && (LA9_0 <= 'h')) || ((LA9_0 >= 'j') && (LA9_0 <= 'k')) || (LA9_0 == 'm')
						|| ((LA9_0 >= 'q') && (LA9_0 <= 's')) || ((LA9_0 >= 'u') && (LA9_0 <= 'z'))) {
					s = 21;
				} else if ((LA9_0 == '/')) {
					s = 22;
				} else if (((LA9_0 >= '\t') && (LA9_0 <= '\n')) || (LA9_0 == '\r') || (LA9_0 == ' ')) {
					s = 23;
				} else if (((LA9_0 >= '\u0000') && (LA9_0 <= '\b'))
						|| ((LA9_0 >= '\u000B') && (LA9_0 <= '\f')) || ((LA9_0 >= '\u000E') && (LA9_0 <= '\u001F'))
						|| (LA9_0 == '\"') || ((LA9_0 >= '$') && (LA9_0 <= '&')) || ((LA9_0 >= '*') && (LA9_0 <= '+'))
						|| (LA9_0 == '-') || ((LA9_0 >= ';') && (LA9_0 <= '?')) || (LA9_0 == '\\')
						|| (LA9_0 == '^') || (LA9_0 == '`') || ((LA9_0 >= '{') && (LA9_0 <= '\uFFFF'))) {
					s = 24;
				}
				if (s >= 0) {
					return s;
				}
				break;
		}
		final NoViableAltException nvae = new NoViableAltException(getDescription(), 9, _s, input);
		error(nvae);
		throw nvae;
	}
}
