/*
 * Splits a character stream into tokens for ExprParser using a small NFA. Each getNextToken call
 * begins a token, matches the single ampersand character directly and runs every other character
 * through jjMoveNfa_0, which keeps the longest match and, on ties, the lowest kind. Whitespace
 * matches are skipped, an unmatched first character becomes UNDEFINED_TOKEN, and end of input
 * becomes an EOF token. jjFillToken then builds the SpecNode from the matched kind and the
 * stream's image and positions.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.app.common.textexp.LexicalError;

import java.io.IOException;
import java.io.PrintStream;

public class TokenManager implements TokenConstants {

    public PrintStream debugStream = System.out;

    public void setDebugStream(PrintStream ds) {
        debugStream = ds;
    }

    /**
     * Has no case for any position, so it always returns -1.
     */
    private final int jjStopStringLiteralDfa_0(int pos, long active0) {
        switch (pos) {
            default:
                return -1;
        }
    }

    private final int jjStartNfa_0(int pos, long active0) {
        return jjMoveNfa_0(jjStopStringLiteralDfa_0(pos, active0), pos + 1);
    }

    /**
     * Records a match of the given kind ending at pos and reports the next position.
     */
    private final int jjStopAtPos(int pos, int kind) {
        matchedKind = kind;
        matchedPos = pos;
        return pos + 1;
    }

    private final int jjStartNfaWithStates_0(int pos, int kind, int state) {
        matchedKind = kind;
        matchedPos = pos;
        try {
            curChar = charStream.readChar();
        } catch (IOException e) {
            return pos + 1;
        }
        return jjMoveNfa_0(state, pos + 1);
    }

    /**
     * Entry for each token: character code 38 ends a one-character match of kind 6 (AMPERSAND),
     * while anything else starts the NFA in state 0 at position 0.
     */
    private final int jjMoveStringLiteralDfa0_0() {
        switch (curChar) {
            case 38:
                return jjStopAtPos(0, 6);
            default:
                return jjMoveNfa_0(0, 0);
        }
    }

    /**
     * Adds a state to the successor list at most once per character step; seenStates stamps each
     * state with the current generation.
     */
    private final void addState(int stateId) {
        if (seenStates[stateId] != generation) {
            stateList[listSize++] = stateId;
            seenStates[stateId] = generation;
        }
    }

    /**
     * Appends nfaStates[from] through nfaStates[to] inclusive without the duplicate check; with
     * (0, 1) it adds states 3 and 4.
     */
    private final void addStateRange(int from, int to) {
        do {
            stateList[listSize++] = nfaStates[from];
        } while (from++ != to);
    }

    private final void addStatePair(int a, int b) {
        addState(a);
        addState(b);
    }

    private final void addStateSequence(int offset, int length) {
        do {
            addState(nfaStates[offset]);
        } while (offset++ != length);
    }

    /**
     * Adds the two consecutive nfaStates entries starting at index, each deduplicated.
     */
    private final void addStateFromTable(int index) {
        addState(nfaStates[index]);
        addState(nfaStates[index + 1]);
    }

    /**
     * Bitmaps indexed by high byte (asciiMask) and low byte (charMask) that jjCanMove consults for
     * characters at or above 128.
     */
    static final long[] asciiMask = {
            0xfffffffffffffffeL,
            0xffffffffffffffffL,
            0xffffffffffffffffL,
            0xffffffffffffffffL
    };
    static final long[] charMask = {
            0x0L,
            0x0L,
            0xffffffffffffffffL,
            0xffffffffffffffffL
    };

    // Runs the NFA from startState and returns the position after the last character read.
    private final int jjMoveNfa_0(int startState, int curPos) {
        // stateList is split into two halves of five slots: states for the current character are
        // read downward from pos to startsAt while successors are written from listSize, and the
        // halves swap after every character.
        int startsAt = 0;
        listSize = 5;
        int pos = 1;
        stateList[0] = startState;
        // kind starts above every real kind; each accepting state only lowers it, so the smallest
        // kind reachable on a character wins.
        int kind = 0x7fffffff;
        while (true) {
            // A new generation per character invalidates earlier stamps without clearing the
            // array; near overflow the stamps are reset.
            if (++generation == 0x7fffffff)
                resetStates();
            // Characters below 64 test their bit in a 64-bit mask directly, 64 to 127 use their
            // low six bits, and larger characters go through jjCanMove.
            if (curChar < 64) {
                long l = 1L << curChar;
                do {
                    switch (stateList[--pos]) {
                        case 0:
                            // In state 0 one mask starts an IDENTIFIER that continues in state 1,
                            // another gives a one-character WHITE_SPACE match, and character code
                            // 34 opens a string literal through states 3 and 4.
                            if ((0x3ff000800000000L & l) != 0L) {
                                if (kind > 4)
                                    kind = 4;
                                addState(1);
                            } else if ((0x100003600L & l) != 0L) {
                                if (kind > 1)
                                    kind = 1;
                            } else if (curChar == 34)
                                addStatePair(3, 4);
                            break;
                        case 3:
                            // State 3 stays inside the literal on any character the mask allows,
                            // re-adding itself and the closing state 4.
                            if ((0xfffffffbffffffffL & l) != 0L)
                                addStatePair(3, 4);
                            break;
                        case 4:
                            // Character code 34 in state 4 completes a STRING_LITERAL, so a
                            // literal spans at least its two delimiters.
                            if (curChar == 34 && kind > 5)
                                kind = 5;
                            break;
                        case 1:
                            // State 1 extends an IDENTIFIER while characters match the same mask
                            // that started it.
                            if ((0x3ff000800000000L & l) == 0L)
                                break;
                            if (kind > 4)
                                kind = 4;
                            addState(1);
                            break;
                        case 2:
                            if (curChar == 34)
                                addStatePair(3, 4);
                            break;
                        default:
                            break;
                    }
                } while (pos != startsAt);
            } else if (curChar < 128) {
                long l = 1L << (curChar & 077);
                do {
                    switch (stateList[--pos]) {
                        case 0:
                        case 1:
                            if ((0x7fffffe87fffffeL & l) == 0L)
                                break;
                            if (kind > 4)
                                kind = 4;
                            addState(1);
                            break;
                        case 3:
                            // Every character from 64 to 127 keeps a string literal open.
                            addStateRange(0, 1);
                            break;
                        default:
                            break;
                    }
                } while (pos != startsAt);
            } else {
                int loIndex = (curChar & 0xff) >> 6;
                long loBit = 1L << (curChar & 077);
                int hiByte = curChar >> 8;
                int hiIndex = hiByte >> 6;
                long hiBit = 1L << (hiByte & 077);
                do {
                    switch (stateList[--pos]) {
                        case 3:
                            // Characters from 128 up keep a string literal open only when
                            // jjCanMove accepts them; no other state takes them.
                            if (jjCanMove(hiByte, hiIndex, loIndex, hiBit, loBit))
                                addStateRange(0, 1);
                            break;
                        default:
                            break;
                    }
                } while (pos != startsAt);
            }
            // Records the best kind for this character with its position, so a later, longer match
            // replaces an earlier one.
            if (kind != 0x7fffffff) {
                matchedKind = kind;
                matchedPos = curPos;
                kind = 0x7fffffff;
            }
            ++curPos;
            // Swaps halves; if no successor was added, listSize still equals the start of the next
            // half and the scan ends, returning the position after the last character read.
            if ((pos = listSize) == (startsAt = 5 - (listSize = startsAt)))
                return curPos;
            try {
                curChar = charStream.readChar();
            } catch (IOException e) {
                // End of input ends the scan with whatever match was already recorded.
                return curPos;
            }
        }
    }

    /**
     * State pair used by addStateRange and addStateFromTable: the string-literal states 3 and 4.
     */
    static final int[] nfaStates = {
            3, 4,
    };

    /**
     * For high byte 0 the low-byte mask decides; for any other high byte only the high-byte mask
     * is consulted.
     */
    private static final boolean jjCanMove(int hiByte, int hiIndex, int loIndex, long hiBit, long loBit) {
        switch (hiByte) {
            case 0:
                return ((charMask[loIndex] & loBit) != 0L);
            default:
                if ((asciiMask[hiIndex] & hiBit) != 0L)
                    return true;
                break;
        }
        return false;
    }

    /**
     * Fixed image per kind, null where the image comes from the input; EOF gets an empty image and
     * AMPERSAND its literal.
     */
    public static final String[] literalImages = {
            "", null, null, null, null, null, "&", null,
    };
    public static final String[] lexStateNames = {
            "DEFAULT",
    };
    /**
     * Bit k set means kind k is returned as a token: 0xf1 covers kinds 0, 4, 5, 6 and 7, so
     * WHITE_SPACE (kind 1) is skipped.
     */
    static final long[] startMask = {
            0xf1L,
    };
    static final long[] followMask = {
            0x2L,
    };
    protected JavaCharStream charStream;
    /**
     * One stamp per NFA state, 0 to 4.
     */
    private final int[] seenStates = new int[5];
    /**
     * Two halves of five slots, which jjMoveNfa_0 alternates between.
     */
    private final int[] stateList = new int[10];
    protected char curChar;

    public TokenManager(JavaCharStream stream) {
        charStream = stream;
    }

    public TokenManager(JavaCharStream stream, int lexState) {
        this(stream);
        switchTo(lexState);
    }

    /**
     * Resets match bookkeeping and dedup stamps before reading a new stream.
     */
    public void reInit(JavaCharStream stream) {
        listSize = 0;
        matchedPos = 0;
        curLexState = defaultLexState;
        charStream = stream;
        resetStates();
    }

    /**
     * Puts generation at its minimum plus one and every stamp at Integer.MIN_VALUE, so no state
     * looks already seen.
     */
    private final void resetStates() {
        generation = -0x7fffffff;
        int i = 5;
        while (i-- > 0)
            seenStates[i] = 0x80000000;
    }

    public void reInit(JavaCharStream stream, int lexState) {
        reInit(stream);
        switchTo(lexState);
    }

    /**
     * Only state 0, DEFAULT, exists; any other value throws LexicalError with code 2 and leaves
     * the state unchanged.
     */
    public void switchTo(int lexState) {
        if (lexState >= 1 || lexState < 0)
            throw new LexicalError("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.", 2);
        else
            curLexState = lexState;
    }

    protected SpecNode jjFillToken() {
        SpecNode t;
        String curTokenImage;

        t = SpecNode.create(matchedKind);

        t.kind = matchedKind;
        String im = literalImages[matchedKind];
        // Literal kinds take their fixed image; the others copy the matched text from the stream.
        curTokenImage = (im == null) ? charStream.getImage() : im;
        t.image = curTokenImage;

        t.beginLine = charStream.getBeginLine();
        t.beginColumn = charStream.getBeginColumn();
        t.endLine = charStream.getCurrentLine();
        t.endColumn = charStream.getCurrentColumn();

        return t;
    }

    int curLexState = 0;
    int defaultLexState = 0;
    int listSize, generation, matchedPos, matchedKind;

    public SpecNode getNextToken() {
        SpecNode matchedToken;
        int curPos = 0;

        EOFLoop:
        for (; ; ) {
            try {
                // Failing to begin a token means end of input, reported as an EOF token.
                curChar = charStream.beginToken();
            } catch (IOException e) {
                matchedKind = 0;
                matchedToken = jjFillToken();
                return matchedToken;
            }

            matchedKind = 0x7fffffff;
            matchedPos = 0;
            curPos = jjMoveStringLiteralDfa0_0();
            // When nothing matched, the first character alone becomes UNDEFINED_TOKEN instead of
            // an error.
            if (matchedPos == 0 && matchedKind > 7)
                matchedKind = 7;
            if (matchedKind != 0x7fffffff) {
                // Gives back the characters read past the end of the match; matchedPos 2 with
                // curPos 5 backs up 2.
                if (matchedPos + 1 < curPos)
                    charStream.backup(curPos - matchedPos - 1);
                // Kinds outside startMask, here WHITE_SPACE, are dropped and the loop starts the
                // next token.
                if ((startMask[matchedKind >> 6] & (1L << (matchedKind & 077))) != 0L) {
                    matchedToken = jjFillToken();
                    return matchedToken;
                } else
                    continue;
            } else {
                int errorLine = charStream.getCurrentLine();
                int errorColumn = charStream.getCurrentColumn();
                String errorAfter = null;
                boolean EOFSeen = false;
                // Peeks one character to learn whether input ended; if it did, the error column
                // moves past the last character, or to the next line after a line break.
                try {
                    charStream.readChar();
                    charStream.backup(1);
                } catch (IOException e1) {
                    EOFSeen = true;
                    errorAfter = (curPos <= 1) ? "" : charStream.getImage();
                    if (curChar == '\n' || curChar == '\r') {
                        errorLine++;
                        errorColumn = 0;
                    } else
                        errorColumn++;
                }
                if (!EOFSeen) {
                    charStream.backup(1);
                    errorAfter = (curPos <= 1) ? "" : charStream.getImage();
                }
                throw new LexicalError(EOFSeen, curLexState, errorLine, errorColumn, errorAfter, curChar, 0);
            }
        }
    }

}
