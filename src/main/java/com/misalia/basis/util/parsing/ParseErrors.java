package com.misalia.basis.util.parsing;

import com.misalia.basis.message.BundleMessageRegistry;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSource;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Turns a parser's failure into a message. Message 001 of this package is a syntax error, with
 * the arguments line, column, the token found, the tokens expected and the text; message 002 is
 * text that could not be read at all, with the text as argument.
 */
public final class ParseErrors {

    static final MessageSource MESSAGES = new BundleMessageRegistry("com.misalia.basis.util.parsing");

    private ParseErrors() {
    }

    public static <E extends Exception, T> Message fromParseException(String text, E e, ParseErrorAdapter<E, T> adapter) {
        final T found = adapter.nextToken(adapter.errorToken(e));
        final String image = adapter.tokenKind(found) == 0 ? "<EOF>" : adapter.tokenImage(found);
        final String[] images = adapter.tokenImages(e);
        final Set<String> expected = new LinkedHashSet<>();
        for (int[] sequence : adapter.expectedTokenSequences(e)) {
            final StringBuilder tokens = new StringBuilder();
            for (int kind : sequence) {
                if (tokens.length() > 0) {
                    tokens.append(' ');
                }
                tokens.append(images[kind]);
            }
            expected.add(tokens.toString());
        }
        final String expectedText = adapter.mapMessage(e, String.join(", ", expected));
        return MESSAGES.getMessage("001", new Object[] { adapter.tokenBeginLine(found),
                adapter.tokenEndLine(found), image, expectedText, text });
    }

    public static Message unparseable(String text) {
        return MESSAGES.getMessage("002", new Object[] { text });
    }
}
