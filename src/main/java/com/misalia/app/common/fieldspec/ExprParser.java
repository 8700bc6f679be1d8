/*
 * Recursive-descent parser turning field text into an Expression2 tree: an identifier becomes a
 * LiteralExpression2 label reference, a quoted string becomes a LiteralExpression without its
 * quotes, and ampersands join terms into ConcatExpression nodes. parse starts at parseRoot, which
 * accepts empty input or one concatenation followed by end of input. Tokens are pulled lazily from
 * TokenManager into a linked list headed by source, with nextKind caching the lookahead kind.
 * Choice points record the token count in expected[], which generateParseException combines with
 * expectedMasks to list the acceptable kinds.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.basis.label.Label;
import java.io.InputStream;
import java.io.Reader;
import java.util.Vector;

final class ExprParser implements TokenConstants {
    public Expression2 parse() throws ParseException2 {
        return parseRoot();
    }

    /**
     * Drops the first and last character of a string literal's image; a 5-character image yields
     * its 3 inner characters. The lexer only ends a literal on its closing delimiter, so the image
     * always has at least two characters.
     */
    private static String stripQuotes(String raw) {
        return raw.substring(1, raw.length() - 1);
    }

    final public Expression2 parseRoot() throws ParseException2 {
        int kind;
        // Uses the lookahead kind cached by peekKind; nextKind is reset to -1 after every consume.
        kind = (nextKind == -1) ? peekKind() : nextKind;
        switch (kind) {
            case EOF:
                jj_consume_token(EOF);
                // Empty input yields an empty literal.
                return new LiteralExpression("");

            case IDENTIFIER:
            case STRING_LITERAL: {
                Expression2 result = parseConcat();
                // Kind 0 is EOF, so any token left after a complete concatenation is rejected.
                jj_consume_token(0);
                return result;
            }

            default:
                // Records the token count at this choice point so an error here lists
                // expectedMasks[0], the kinds this switch accepts.
                expected[0] = tokenCount;
                // No token has kind -1, so this consume always fails and throws the exception
                // built by generateParseException.
                jj_consume_token(-1);
                throw new ParseException2();
        }
    }

    final public Expression2 parseConcat() throws ParseException2 {
        Expression2 current;
        Expression2 operand;
        current = parseTerm();
        while (true) {
            int kind;
            kind = (nextKind == -1) ? peekKind() : nextKind;
            switch (kind) {
                case AMPERSAND:
                    jj_consume_token(AMPERSAND);
                    operand = parseTerm();
                    // Builds the tree left-nested: a & b & c becomes Concat(Concat(a, b), c).
                    current = new ConcatExpression(current, operand);
                    continue;
                default:
                    break;
            }
            break;
        }
        // Marks that AMPERSAND was also acceptable at the token where the loop stopped, so a later
        // error there can list it.
        expected[1] = tokenCount;
        return current;
    }

    final public Expression2 parseTerm() {
        int kind;
        SpecNode token;
        // Any exception here, including the checked ParseException2, escapes through sneakyThrow
        // unchanged although this method declares none.
        try {
            kind = (nextKind == -1) ? peekKind() : nextKind;
            switch (kind) {
                case IDENTIFIER:
                    token = jj_consume_token(IDENTIFIER);
                    return new LiteralExpression2(Label.of(token.image));

                case STRING_LITERAL:
                    token = jj_consume_token(STRING_LITERAL);
                    return new LiteralExpression(stripQuotes(token.image));

                default:
                    expected[2] = tokenCount;
                    jj_consume_token(-1);
                    throw new ParseException2();
            }
        } catch (Throwable underlying) {
            throw sneakyThrow(underlying);
        }
    }

    /**
     * expected[i] holds the tokenCount at which choice point i last ran, or -1; only entries equal
     * to the current count feed error messages.
     */
    private final int[] expected = new int[3];
    private static int[] expectedMasks;

    /**
     * Bit k of each mask marks token kind k: 0x31 sets bits 0, 4 and 5 (EOF, IDENTIFIER,
     * STRING_LITERAL), 0x40 sets bit 6 (AMPERSAND) and 0x30 sets bits 4 and 5.
     */
    private static void initExpectedMasks() {
        expectedMasks = new int[3];
        expectedMasks[0] = 0x31;
        expectedMasks[1] = 0x40;
        expectedMasks[2] = 0x30;
    }

    JavaCharStream jj_input_stream;

    public TokenManager token_source;
    /**
     * source is the last consumed token and heads a linked list of fetched lookahead tokens;
     * nextToken is the token peekKind last examined.
     */
    public SpecNode source, nextToken;
    /**
     * nextKind caches the upcoming token kind or is -1 when stale; tokenCount counts consumed
     * tokens and ties expected[] entries to a position.
     */
    private int nextKind, tokenCount;

    public ExprParser(InputStream stream) {
        jj_input_stream = new JavaCharStream(stream, 1, 1);
        token_source = new TokenManager(jj_input_stream);
        source = new SpecNode();
        nextKind = -1;
        tokenCount = 0;
        for (int k = 0; k < 3; k++)
            expected[k] = -1;
    }

    /**
     * Resets all parse state so one parser can be reused on new input.
     */
    public void reInit(InputStream stream) {
        jj_input_stream.reInit(stream, 1, 1);
        token_source.reInit(jj_input_stream);
        source = new SpecNode();
        nextKind = -1;
        tokenCount = 0;
        for (int k = 0; k < 3; k++)
            expected[k] = -1;
    }

    public ExprParser(Reader stream) {
        jj_input_stream = new JavaCharStream(stream, 1, 1);
        token_source = new TokenManager(jj_input_stream);
        source = new SpecNode();
        nextKind = -1;
        tokenCount = 0;
        for (int k = 0; k < 3; k++)
            expected[k] = -1;
    }

    public void reInit(Reader stream) {
        jj_input_stream.reInit(stream, 1, 1);
        token_source.reInit(jj_input_stream);
        source = new SpecNode();
        nextKind = -1;
        tokenCount = 0;
        for (int k = 0; k < 3; k++)
            expected[k] = -1;
    }

    public ExprParser(TokenManager tm) {
        token_source = tm;
        source = new SpecNode();
        nextKind = -1;
        tokenCount = 0;
        for (int k = 0; k < 3; k++)
            expected[k] = -1;
    }

    /**
     * Swaps only the token manager; jj_input_stream keeps whatever stream it had.
     */
    public void reInit(TokenManager tm) {
        token_source = tm;
        source = new SpecNode();
        nextKind = -1;
        tokenCount = 0;
        for (int k = 0; k < 3; k++)
            expected[k] = -1;
    }

    /**
     * Advances to the next token, reusing one already fetched by lookahead; on a kind mismatch it
     * restores the previous position, remembers the requested kind and throws.
     */
    final private SpecNode jj_consume_token(int kind) throws ParseException2 {
        SpecNode oldToken;
        if ((oldToken = source).next != null)
            source = source.next;
        else
            source = source.next = token_source.getNextToken();
        nextKind = -1;
        if (source.kind == kind) {
            tokenCount++;
            return source;
        }
        source = oldToken;
        forcedKind = kind;
        throw generateParseException();
    }

    /**
     * Consumes the next token without checking its kind.
     */
    final public SpecNode getNextToken() {
        if (source.next != null)
            source = source.next;
        else
            source = source.next = token_source.getNextToken();
        nextKind = -1;
        tokenCount++;
        return source;
    }

    /**
     * Returns the token index places ahead of the current one without consuming it; index 0 gives
     * the current token, and missing tokens are fetched and linked in.
     */
    final public SpecNode getToken(int index) {
        SpecNode t = source;
        for (int i = 0; i < index; i++) {
            if (t.next != null)
                t = t.next;
            else
                t = t.next = token_source.getNextToken();
        }
        return t;
    }

    /**
     * Looks at the token after source, fetching it into the list if absent, and caches its kind in
     * nextKind.
     */
    final private int peekKind() {
        if ((nextToken = source.next) == null)
            return (nextKind = (source.next = token_source.getNextToken()).kind);
        else
            return (nextKind = nextToken.kind);
    }

    private Vector expectedList = new Vector();
    private int[] expectedSequence;
    private int forcedKind = -1;

    /**
     * Merges the kind a failed consume asked for with every mask whose choice point ran at the
     * current token count, then lists each allowed kind as a one-element sequence. Example: input
     * & fails in parseRoot with tokenCount 0, so expected[0] matches and the message lists EOF,
     * IDENTIFIER and STRING_LITERAL.
     */
    public ParseException2 generateParseException() {
        expectedList.removeAllElements();
        boolean[] allowedKinds = new boolean[8];
        int i, j;
        if (forcedKind >= 0) {
            allowedKinds[forcedKind] = true;
            // Cleared so the requested kind affects only this one exception.
            forcedKind = -1;
        }
        for (i = 0; i < 3; i++) {
            if (expected[i] == tokenCount)
                for (j = 0; j < 32; j++) {
                    if ((expectedMasks[i] & (1 << j)) != 0)
                        allowedKinds[j] = true;
                }
        }
        for (i = 0; i < 8; i++) {
            if (allowedKinds[i]) {
                expectedSequence = new int[1];
                expectedSequence[0] = i;
                expectedList.addElement(expectedSequence);
            }
        }
        int[][] exptokseq = new int[expectedList.size()][];
        for (i = 0; i < expectedList.size(); i++) {
            exptokseq[i] = (int[]) expectedList.elementAt(i);
        }
        return new ParseException2(source, exptokseq, tokenImage);
    }

    public final void enableTracing() {
    }

    public final void disableTracing() {
    }

    static {
        // The masks are filled at class load, before any parser can report an error.
        initExpectedMasks();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
