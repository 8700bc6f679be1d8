/*
 * Escaper that appends each character to the destination exactly as given, with no escaping.
 */
package com.misalia.basis.util.codec;

import java.io.IOException;

class PassThroughEscaper extends AbstractEscaper {

    @Override
    public void escape(final Appendable appendable, final char ch) throws IOException {
        appendable.append(ch);
    }
}
