package com.misalia.basis.util.parsing;

/**
 * Reads the parts of a generated parser's exception and tokens, so {@link ParseErrors} can report
 * any such parser's errors.
 *
 * @param <E> the parser's exception
 * @param <T> the parser's token
 */
public interface ParseErrorAdapter<E extends Exception, T> {

    /** The last token read before the error. */
    T errorToken(E e);

    T nextToken(T token);

    int tokenBeginLine(T token);

    /** The column where the token begins. */
    int tokenEndLine(T token);

    int[][] expectedTokenSequences(E e);

    String[] tokenImages(E e);

    /** 0 for the end of input. */
    int tokenKind(T token);

    String tokenImage(T token);

    /** The message as the application shows it. */
    String mapMessage(E e, String message);
}
