/*
 * An Appendable whose standard append methods forward to typed append methods that return the
 * FluentAppendable itself, so implementors write only the appendX methods.
 */
package com.misalia.basis.util.codec;

import java.io.IOException;

public interface FluentAppendable extends Appendable {

	FluentAppendable appendInt(int value) throws IOException;

	FluentAppendable appendLong(long value) throws IOException;

	FluentAppendable appendSequence(CharSequence content) throws IOException;

	FluentAppendable appendRange(CharSequence content, int minIndex, int maxIndex) throws IOException;

	FluentAppendable appendChar(char content) throws IOException;

	@Override
	default Appendable append(char content) throws IOException {
		return appendChar(content);
	}

	@Override
	default Appendable append(CharSequence content, int minIndex, int maxIndex) throws IOException {
		// As the Appendable contract states, maxIndex is the exclusive end of the range taken from
		// content.
		return appendRange(content, minIndex, maxIndex);
	}

	@Override
	default Appendable append(CharSequence content) throws IOException {
		return appendSequence(content);
	}

}
