/*
 * Limits text for output: truncate cuts to 32767 characters, then normalises CRLF to LF and turns
 * every line feed after the 253rd into a space. Null input passes through as null at each step.
 */
package com.misalia.app.domain.core.submission;

final class TextUtils {

	private static final int MAX_TEXT_LENGTH = 32767;

	private static final int MAX_LINE_LENGTH = 253;

	static String truncate(String text) {

		return truncateAndWrap(text, MAX_TEXT_LENGTH, MAX_LINE_LENGTH);
	}

	static String truncateAndWrap(String text, int maxTextLength, int maxLineLength) {

		// Truncation runs before CRLF normalisation, so each CRLF counts as two characters toward
		// the length limit.
		String result = truncateTo(text, maxTextLength);
		result = wrapLines(result, maxLineLength);

		return result;
	}
	static String truncateTo(String text, int maxTextLength) {

		if(text==null) {

			return null;
		}
		if(text.length() <= maxTextLength) {

			return text;
		}
		// Example: "abcdef" with a limit of 4 becomes "abcd".
		return text.substring(0, maxTextLength);
	}
	static String wrapLines(String text, int maxLineLength) {

		if(text==null) {

			return null;
		}
		// After this replacement a CRLF pair counts as a single line feed; the returned text has
		// LF endings even when nothing else changes.
		text = text.replace("\r\n", "\n");

		int lineFeeds = countChar(text, '\n');

		if(lineFeeds <= maxLineLength) {

			return text;
		}
		// Example: five line feeds with a limit of 3 keeps the first three and turns the fourth
		// and fifth into spaces.
		text = replaceExcess(text, '\n', ' ', maxLineLength);

		return text;
	}
	static int countChar(String text, char key) {

		if(text==null) {

			return 0;
		}
		int sum = 0;

		for(char check: text.toCharArray()) {

			if(check==key) {

				sum++;
			}
		}
		return sum;
	}	
	// Keeps the first maxOccurrence occurrences of key and replaces all later ones with substitute
	static String replaceExcess(String text, char key, char substitute, int maxOccurrence) {

		// The running count makes the decision depend on position, so the first maxOccurrence
		// occurrences always survive.
		int sum = 0;

		StringBuilder buffer = new StringBuilder();

		for(char check: text.toCharArray()) {

			if(check==key) {

				sum++;

				if(sum > maxOccurrence) {

					buffer.append(substitute);
				}
				else {

					buffer.append(check);
				}
			}
			else {

				buffer.append(check);
			}
		}			
		return buffer.toString();
	}
}
