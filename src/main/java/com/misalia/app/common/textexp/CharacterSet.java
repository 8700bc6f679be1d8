/*
 * Converts text between half-width and full-width forms. ASC turns full-width forms into
 * half-width ones and JIS does the reverse, covering the printable ASCII range, the space and the
 * katakana and marks in FULL_KANA. The kana go through two parallel tables. FULL_KANA holds one
 * full-width character per slot, and HALF_KANA holds the matching half-width text at the same
 * index, which is one or two characters long. JIS reads the input two characters at a time where
 * it can, so a base kana and a following mark become one character.
 */
package com.misalia.app.common.textexp;

/**
 * 文字幅の変換. ASC は全角を半角に、JIS は半角を全角にする (英数字・記号・空白・カタカナ).
 */
enum CharacterSet {
	/** 全角→半角 */
	ASC {
		@Override
		String convert(String text) {
			// The capacity is only a starting size, because a kana slot in HALF_KANA can append
			// two characters for one input character.
			final StringBuilder result = new StringBuilder(text.length());
			for (int i = 0; i < text.length(); i++) {
				final char c = text.charAt(i);
				// The lookup runs for every character, but its result is used only when the two
				// range checks above it fail.
				final int kana = FULL_KANA.indexOf(c);
				if (c >= '\uFF01' && c <= '\uFF5E') {
					// For example, U+FF21 minus 0xFEE0 gives 0x41, which is 'A'.
					result.append((char) (c - 0xFEE0));
				} else if (c == '\u3000') {
					result.append(' ');
				} else if (kana >= 0) {
					// This can append a two-character pair, so the output can be longer than the
					// input.
					result.append(HALF_KANA[kana]);
				} else {
					result.append(c);
				}
			}
			return result.toString();
		}
	},
	/** 半角→全角 */
	JIS {
		@Override
		String convert(String text) {
			final StringBuilder result = new StringBuilder(text.length());
			int i = 0;
			while (i < text.length()) {
				final char c = text.charAt(i);
				if (c >= '!' && c <= '~') {
					// For example, 'A' (0x41) plus 0xFEE0 gives U+FF21.
					result.append((char) (c + 0xFEE0));
					i++;
				} else if (c == ' ') {
					result.append('\u3000');
					i++;
				} else {
					// A voiced mark after a half-width kana joins it, as ｶﾞ to ガ.
					int found = -1;
					if (i + 1 < text.length()) {
						// The pair is tried before the single character so that a combining pair
						// wins over its first character alone.
						found = indexOfHalf(text.substring(i, i + 2));
					}
					if (found >= 0) {
						result.append(FULL_KANA.charAt(found));
						i += 2;
						continue;
					}
					found = indexOfHalf(text.substring(i, i + 1));
					// A character that is neither ASCII nor in the table passes through unchanged.
					result.append(found >= 0 ? FULL_KANA.charAt(found) : c);
					i++;
				}
			}
			return result.toString();
		}
	};

	/** 全角カタカナと記号; HALF_KANA の同じ位置が半角形. */
	private static final String FULL_KANA =
			"\u3002\u300C\u300D\u3001\u30FB\u30F2\u30A1\u30A3\u30A5\u30A7\u30A9\u30E3\u30E5\u30E7\u30C3\u30FC"
			+ "\u30A2\u30A4\u30A6\u30A8\u30AA\u30AB\u30AD\u30AF\u30B1\u30B3\u30B5\u30B7\u30B9\u30BB\u30BD"
			+ "\u30BF\u30C1\u30C4\u30C6\u30C8\u30CA\u30CB\u30CC\u30CD\u30CE\u30CF\u30D2\u30D5\u30D8\u30DB"
			+ "\u30DE\u30DF\u30E0\u30E1\u30E2\u30E4\u30E6\u30E8\u30E9\u30EA\u30EB\u30EC\u30ED\u30EF\u30F3"
			+ "\u309B\u309C"
			+ "\u30AC\u30AE\u30B0\u30B2\u30B4\u30B6\u30B8\u30BA\u30BC\u30BE\u30C0\u30C2\u30C5\u30C7\u30C9"
			+ "\u30D0\u30D3\u30D6\u30D9\u30DC\u30D1\u30D4\u30D7\u30DA\u30DD\u30F4";

	/**
	 * The enum constants' methods read this table only when called, so it is filled by then.
	 */
	private static final String[] HALF_KANA = buildHalf();

	private static String[] buildHalf() {
		final String plain = "\uFF61\uFF62\uFF63\uFF64\uFF65\uFF66\uFF67\uFF68\uFF69\uFF6A\uFF6B\uFF6C\uFF6D\uFF6E\uFF6F\uFF70"
				+ "\uFF71\uFF72\uFF73\uFF74\uFF75\uFF76\uFF77\uFF78\uFF79\uFF7A\uFF7B\uFF7C\uFF7D\uFF7E\uFF7F"
				+ "\uFF80\uFF81\uFF82\uFF83\uFF84\uFF85\uFF86\uFF87\uFF88\uFF89\uFF8A\uFF8B\uFF8C\uFF8D\uFF8E"
				+ "\uFF8F\uFF90\uFF91\uFF92\uFF93\uFF94\uFF95\uFF96\uFF97\uFF98\uFF99\uFF9A\uFF9B\uFF9C\uFF9D"
				+ "\uFF9E\uFF9F";
		final String voiced = "\uFF76\uFF77\uFF78\uFF79\uFF7A\uFF7B\uFF7C\uFF7D\uFF7E\uFF7F\uFF80\uFF81\uFF82\uFF83\uFF84"
				+ "\uFF8A\uFF8B\uFF8C\uFF8D\uFF8E";
		final String semiVoiced = "\uFF8A\uFF8B\uFF8C\uFF8D\uFF8E";
		// The four parts below must fill exactly FULL_KANA.length() slots, in FULL_KANA's order.
		// An extra entry overflows the array, and a missing one leaves a null slot.
		final String[] half = new String[FULL_KANA.length()];
		int k = 0;
		for (int i = 0; i < plain.length(); i++) {
			half[k++] = String.valueOf(plain.charAt(i));
		}
		for (int i = 0; i < voiced.length(); i++) {
			half[k++] = voiced.charAt(i) + "\uFF9E";
		}
		for (int i = 0; i < semiVoiced.length(); i++) {
			half[k++] = semiVoiced.charAt(i) + "\uFF9F";
		}
		half[k] = "\uFF73\uFF9E";
		return half;
	}

	private static int indexOfHalf(String text) {
		for (int i = 0; i < HALF_KANA.length; i++) {
			// A null slot would throw here.
			if (HALF_KANA[i].equals(text)) {
				return i;
			}
		}
		return -1;
	}

	abstract String convert(String text);
}
