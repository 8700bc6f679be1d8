package com.misalia.app.common.fieldspec;

/**
 * Thrown by ExprParser when a field expression does not parse.
 */
public class ParseException2 extends Exception {

    private static final long serialVersionUID = 1L;

    /** The last token consumed; the token after it is the one that failed. */
    public SpecNode currentToken;

    /** The token kinds that were expected, one sequence per alternative. */
    public int[][] expectedTokenSequences;

    /** The images of the token kinds. */
    public String[] tokenImage;

    public ParseException2() {
        super();
    }

    public ParseException2(String message) {
        super(message);
    }

    public ParseException2(SpecNode currentToken, int[][] expectedTokenSequences, String[] tokenImage) {
        super(describe(currentToken, expectedTokenSequences, tokenImage));
        this.currentToken = currentToken;
        this.expectedTokenSequences = expectedTokenSequences;
        this.tokenImage = tokenImage;
    }

    /** E.g. 'Encountered "&" at line 1, column 3. Was expecting one of: <IDENTIFIER> <STRING_LITERAL>'. */
    private static String describe(SpecNode current, int[][] expected, String[] images) {
        StringBuilder result = new StringBuilder("Encountered");
        SpecNode next = current == null ? null : current.next;
        if (next != null) {
            result.append(" \"").append(next.kind == 0 ? images[0] : next.image).append("\" at line ")
                    .append(next.beginLine).append(", column ").append(next.beginColumn);
        }
        result.append('.');
        if (expected.length > 0) {
            result.append(expected.length == 1 ? " Was expecting:" : " Was expecting one of:");
            for (int[] sequence : expected) {
                result.append(' ');
                for (int i = 0; i < sequence.length; i++) {
                    result.append(i > 0 ? " " : "").append(images[sequence[i]]);
                }
            }
        }
        return result.toString();
    }
}
