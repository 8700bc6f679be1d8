/*
 * Splits characters from a PositionalCharReader into Token objects using three lexical states,
 * held in curLexState: a default state, a state entered after a "//" match that lasts until a line
 * break, and a state entered after a double quote or '}' that leaves on a double quote or '{'.
 * getNextToken runs one match per call. In the default state it first follows fixed literals and
 * keywords one character at a time through the moveStringLiteralDfa chain, and hands over to the
 * moveNfa state machine at the point where no literal can continue. Each matcher leaves its
 * longest match in matchedKind and matchedPos, and getNextToken then backs the reader up to the
 * end of that match. By the bit masks it then returns a token, chains a skipped special token, or
 * extends the current match. The scratch state (curChar, stateSet, stateRound, round and the match
 * fields) lives in fields, so an instance lexes one input at a time.
 */
package com.misalia.app.common.textexp;

import java.io.IOException;
import java.io.PrintStream;

/**
 * Token kinds are small integers that index tokenImages, newLexState and the bit masks; kind 0 is
 * end of input, and unmatched characters become kinds 47, 4 or 56 depending on the lexical state.
 */
public class ExpressionLexer implements TextExpressionConstants {
    public PrintStream out = System.out;

    /**
     * Keeps the lexical state at 0 from the instance initializer and does not call reset, so round
     * starts at 0 with stateRound all zero; the first NFA step raises round to 1, so no state is
     * wrongly counted as already added.
     */
    public ExpressionLexer(PositionalCharReader input) {
        this.input = input;
    }

    public void setOut(PrintStream out) {
        this.out = out;
    }

    /**
     * Decides, for a keyword prefix that stopped matching, which NFA state the default state continues in.
     */
    private final int startNfa(int pos, long active) {
        // Called with the index of the last character that still matched a literal and the set of
        // literal kinds still possible there; a bit set in active at position n stands for token
        // kind n. It returns the NFA state to continue from, with -1 meaning none, and where the
        // mask hits it records kind 21 as the match so far. For example, after reading "d", active
        // is 32 (bit 5); 32 & 131040 is nonzero, so kind 21 is recorded at position 0 and state 20
        // is returned.
        switch (pos) {
            case 0:
                if ((active & 131040L) != 0L) {
                    matchedKind = 21;
                    return 20;
                } else {
                    // Bit 25 is the '.' literal; continuing in state 19 lets the NFA extend it
                    // into a kind 24 match.
                    return (active & 33554432L) != 0L ? 19 : -1;
                }
            case 1:
                if ((active & 0x17be0L) != 0L) {
                    matchedKind = 21;
                    matchedPos = 1;
                    return 20;
                } else {
                    return (active & 33792L) != 0L ? 20 : -1;
                }
            case 2:
                if ((active & 15328L) != 0L) {
                    matchedKind = 21;
                    matchedPos = 2;
                    return 20;
                } else {
                    return (active & 81920L) != 0L ? 20 : -1;
                }
            case 3:
                if ((active & 8928L) != 0L) {
                    matchedKind = 21;
                    matchedPos = 3;
                    return 20;
                } else {
                    return (active & 6400L) != 0L ? 20 : -1;
                }
            case 4:
                if ((active & 224L) != 0L) {
                    matchedKind = 21;
                    matchedPos = 4;
                    return 20;
                } else {
                    return (active & 8704L) != 0L ? 20 : -1;
                }
            case 5:
                if ((active & 224L) != 0L) {
                    matchedKind = 21;
                    matchedPos = 5;
                    return 20;
                } else {
                    return -1;
                }
            case 6:
                // Here state 20 is returned without recording kind 21, so the NFA alone decides
                // whether anything longer matches.
                if ((active & 64L) != 0L) {
                    return 20;
                } else if ((active & 160L) != 0L) {
                    matchedKind = 21;
                    matchedPos = 6;
                    return 20;
                } else {
                    return -1;
                }
            case 7:
                if ((active & 128L) != 0L) {
                    return 20;
                } else if ((active & 32L) != 0L) {
                    matchedKind = 21;
                    matchedPos = 7;
                    return 20;
                } else {
                    return -1;
                }
            case 8:
                if ((active & 32L) != 0L) {
                    matchedKind = 21;
                    matchedPos = 8;
                    return 20;
                } else {
                    return -1;
                }
            default:
                return -1;
        }
    }

    /**
     * Used when the literal chain breaks on curChar: the prefix up to pos is turned into an NFA
     * start state, and curChar, which is already read, is processed by the NFA as position pos +
     * 1.
     */
    private final int moveNfaFrom(int pos, long active) {
        return this.moveNfa(this.startNfa(pos, active), pos + 1);
    }

    /**
     * Records a finished fixed literal of pos + 1 characters and returns that count as the number
     * of characters consumed, which getNextToken compares with matchedPos to decide how far to
     * back up.
     */
    private int stopAt(int pos, int kind) {
        this.matchedKind = kind;
        this.matchedPos = pos;
        return pos + 1;
    }

    /**
     * Entry point of the default state. curChar is the first character of the token. Characters
     * that can only be a one-character literal stop here. Characters that may begin a longer
     * literal pass a bit set of candidate kinds to the next step, and some first record a shorter
     * kind in case the longer one fails. For "<=": 60 records kind 40 and passes 343597383680
     * (bits 36 and 38); the next step then sees 61, tests bit 38 and stops with kind 38, whose
     * image is "<=".
     */
    private int moveStringLiteralDfa0() {
        switch (curChar) {
            case 33:
                return this.stopAt(0, 26);
            case 34:
                return this.stopAt(0, 46);
            case 38:
                return this.stopAt(0, 30);
            case 40:
                return this.stopAt(0, 41);
            case 41:
                return this.stopAt(0, 42);
            case 42:
                return this.stopAt(0, 33);
            case 43:
                return this.stopAt(0, 31);
            case 44:
                return this.stopAt(0, 27);
            case 45:
                return this.stopAt(0, 32);
            case 46:
                // '.' is a finished literal of kind 25, but the NFA may still extend it from state
                // 19 into a longer kind 24 match, which then replaces it.
                return this.stopAtAndNfa(0, 25, 19);
            case 47:
                this.matchedKind = 34;
                // Kind 34 is kept as the match if the next character is not '/'; bit 2 is the "//"
                // candidate, whose kind switches into the line-comment state.
                return this.moveStringLiteralDfa1(4L);
            case 58:
                this.matchedKind = 29;
                return this.moveStringLiteralDfa1(268435456L);
            case 60:
                this.matchedKind = 40;
                return this.moveStringLiteralDfa1(343597383680L);
            case 61:
                return this.stopAt(0, 35);
            case 62:
                this.matchedKind = 39;
                return this.moveStringLiteralDfa1(137438953472L);
            // Letters are tested in both cases, so keyword literals match without regard to case.
            case 65:
            case 97:
                return this.moveStringLiteralDfa1(16384L);
            case 68:
            case 100:
                return this.moveStringLiteralDfa1(32L);
            case 69:
            case 101:
                return this.moveStringLiteralDfa1(12416L);
            case 70:
            case 102:
                return this.moveStringLiteralDfa1(512L);
            case 73:
            case 105:
                return this.moveStringLiteralDfa1(1024L);
            case 76:
            case 108:
                return this.moveStringLiteralDfa1(64L);
            case 78:
            case 110:
                return this.moveStringLiteralDfa1(65536L);
            case 79:
            case 111:
                return this.moveStringLiteralDfa1(32768L);
            case 84:
            case 116:
                return this.moveStringLiteralDfa1(2304L);
            case 91:
                return this.stopAt(0, 43);
            case 93:
                return this.stopAt(0, 44);
            case 125:
                return this.stopAt(0, 45);
            default:
                // No literal starts with this character, so the NFA starts from its start state
                // with nothing read yet.
                return this.moveNfa(0, 0);
        }
    }

    /**
     * Reads the second character and keeps only the candidates it continues. On end of input,
     * startNfa(0, active) may still record kind 21 for the single letter read so far; in either
     * case one consumed character is reported.
     */
    private int moveStringLiteralDfa1(long active) {
        try {
            curChar = this.input.readChar();
        } catch (IOException e) {
            this.startNfa(0, active);
            return 1;
        }

        switch (curChar) {
            case 47:
                if ((active & 4L) != 0L) {
                    return this.stopAt(1, 2);
                }
                break;
            case 58:
                if ((active & 268435456L) != 0L) {
                    return this.stopAt(1, 28);
                }
                break;
            case 61:
                // The candidate bits for '<' and '>' come from the first step: after '<' bits 36
                // and 38 are set, so '=' gives 38 and '>' gives 36. After '>' only bit 37 is set,
                // so '=' gives 37.
                if ((active & 0x2000000000L) != 0L) {
                    return this.stopAt(1, 37);
                }

                if ((active & 0x4000000000L) != 0L) {
                    return this.stopAt(1, 38);
                }
                break;
            case 62:
                if ((active & 0x1000000000L) != 0L) {
                    return this.stopAt(1, 36);
                }
                break;
            case 65:
            case 97:
                return this.moveStringLiteralDfa2(active, 512L);
            case 68:
            case 100:
                return this.moveStringLiteralDfa2(active, 128L);
            case 69:
            case 101:
                return this.moveStringLiteralDfa2(active, 64L);
            case 70:
            case 102:
                // For "if", the first letter passed 1024 (bit 10), so 'f' records kind 10 and the
                // NFA then tries from state 20 to match a longer kind 21, which would replace kind
                // 10.
                if ((active & 1024L) != 0L) {
                    return this.stopAtAndNfa(1, 10, 20);
                }
                break;
            case 72:
            case 104:
                return this.moveStringLiteralDfa2(active, 2048L);
            case 73:
            case 105:
                return this.moveStringLiteralDfa2(active, 32L);
            case 76:
            case 108:
                return this.moveStringLiteralDfa2(active, 4096L);
            case 78:
            case 110:
                return this.moveStringLiteralDfa2(active, 24576L);
            case 79:
            case 111:
                return this.moveStringLiteralDfa2(active, 65536L);
            case 82:
            case 114:
                if ((active & 32768L) != 0L) {
                    return this.stopAtAndNfa(1, 15, 20);
                }

                return this.moveStringLiteralDfa2(active, 256L);
        }

        // No literal continues with this character, so the prefix of one character goes to the NFA
        // through startNfa, which may still recognise it as kind 21.
        return this.moveNfaFrom(0, active);
    }

    /**
     * Each later step works like this one: old holds the candidates from the step before and
     * active those that the previous character continues. When the two do not overlap, the prefix
     * is handed to the NFA using the old set and the current character. Otherwise the next
     * character is read and tested against the survivors.
     */
    private int moveStringLiteralDfa2(long old, long active) {
        active &= old;
        if (active == 0L) {
            return this.moveNfaFrom(0, old);
        } else {
            try {
                curChar = this.input.readChar();
            } catch (IOException e) {
                // End of input after the second character. For "th": 't' passed 2304 and 'h' kept
                // 2048 (bit 11), which lies in the position 1 mask 0x17be0, so kind 21 is recorded
                // at position 1 and two characters are reported.
                this.startNfa(1, active);
                return 2;
            }

            switch (curChar) {
                case 68:
                case 100:
                    if ((active & 16384L) != 0L) {
                        return this.stopAtAndNfa(2, 14, 20);
                    }

                    // If bit 14 is not set, the same character may still continue other
                    // candidates, so the mask 8256 is passed on rather than giving up.
                    return this.moveStringLiteralDfa3(active, 8256L);
                case 69:
                case 101:
                    return this.moveStringLiteralDfa3(active, 2048L);
                case 73:
                case 105:
                    return this.moveStringLiteralDfa3(active, 128L);
                case 76:
                case 108:
                    return this.moveStringLiteralDfa3(active, 512L);
                case 77:
                case 109:
                    return this.moveStringLiteralDfa3(active, 32L);
                case 83:
                case 115:
                    return this.moveStringLiteralDfa3(active, 4096L);
                case 84:
                case 116:
                    if ((active & 65536L) != 0L) {
                        return this.stopAtAndNfa(2, 16, 20);
                    }
                    break;
                case 85:
                case 117:
                    return this.moveStringLiteralDfa3(active, 256L);
            }

            // The character read at position 2 breaks every candidate, so the NFA starts from the
            // prefix through position 1.
            return this.moveNfaFrom(1, active);
        }
    }

    /**
     * Same pattern one character further in; on end of input startNfa is asked about the prefix
     * through position 2.
     */
    private int moveStringLiteralDfa3(long old, long active) {
        active &= old;
        if (active == 0L) {
            return this.moveNfaFrom(1, old);
        } else {
            try {
                curChar = this.input.readChar();
            } catch (IOException e) {
                this.startNfa(2, active);
                return 3;
            }

            switch (curChar) {
                case 69:
                case 101:
                    // Bits 8 and 12 are separate literals that end at this character, and both are
                    // tried before bit 5, which needs more characters.
                    if ((active & 256L) != 0L) {
                        return this.stopAtAndNfa(3, 8, 20);
                    }

                    if ((active & 4096L) != 0L) {
                        return this.stopAtAndNfa(3, 12, 20);
                    }

                    return this.moveStringLiteralDfa4(active, 32L);
                case 71:
                case 103:
                    return this.moveStringLiteralDfa4(active, 64L);
                case 73:
                case 105:
                    return this.moveStringLiteralDfa4(active, 8192L);
                case 78:
                case 110:
                    if ((active & 2048L) != 0L) {
                        return this.stopAtAndNfa(3, 11, 20);
                    }
                    break;
                case 83:
                case 115:
                    return this.moveStringLiteralDfa4(active, 512L);
                case 84:
                case 116:
                    return this.moveStringLiteralDfa4(active, 128L);
            }

            return this.moveNfaFrom(2, active);
        }
    }

    /**
     * Fourth step of the same pattern.
     */
    private int moveStringLiteralDfa4(long old, long active) {
        active &= old;
        if (active == 0L) {
            return this.moveNfaFrom(2, old);
        } else {
            try {
                curChar = this.input.readChar();
            } catch (IOException e) {
                this.startNfa(3, active);
                return 4;
            }

            switch (curChar) {
                case 69:
                case 101:
                    if ((active & 512L) != 0L) {
                        return this.stopAtAndNfa(4, 9, 20);
                    }

                    return this.moveStringLiteralDfa5(active, 64L);
                case 70:
                case 102:
                    if ((active & 8192L) != 0L) {
                        return this.stopAtAndNfa(4, 13, 20);
                    }
                    break;
                case 73:
                case 105:
                    return this.moveStringLiteralDfa5(active, 128L);
                case 78:
                case 110:
                    return this.moveStringLiteralDfa5(active, 32L);
            }

            return this.moveNfaFrom(3, active);
        }
    }

    /**
     * Fifth step; only bits 5, 6 and 7 can still be present, so just three characters continue.
     */
    private int moveStringLiteralDfa5(long old, long active) {
        active &= old;
        if (active == 0L) {
            return this.moveNfaFrom(3, old);
        } else {
            try {
                curChar = this.input.readChar();
            } catch (IOException e) {
                this.startNfa(4, active);
                return 5;
            }

            switch (curChar) {
                case 79:
                case 111:
                    return this.moveStringLiteralDfa6(active, 128L);
                case 82:
                case 114:
                    return this.moveStringLiteralDfa6(active, 64L);
                case 83:
                case 115:
                    return this.moveStringLiteralDfa6(active, 32L);
                default:
                    return this.moveNfaFrom(4, active);
            }
        }
    }

    /**
     * Sixth step; a seven-character literal (kind 6) can finish here.
     */
    private int moveStringLiteralDfa6(long old, long active) {
        active &= old;
        if (active == 0L) {
            return this.moveNfaFrom(4, old);
        } else {
            try {
                curChar = this.input.readChar();
            } catch (IOException e) {
                this.startNfa(5, active);
                return 6;
            }

            switch (curChar) {
                case 73:
                case 105:
                    return this.moveStringLiteralDfa7(active, 32L);
                case 78:
                case 110:
                    return this.moveStringLiteralDfa7(active, 128L);
                case 83:
                case 115:
                    if ((active & 64L) != 0L) {
                        return this.stopAtAndNfa(6, 6, 20);
                    }
                // Falls through into the default branch when bit 6 is not set, so the prefix goes
                // to the NFA.
                default:
                    return this.moveNfaFrom(5, active);
            }
        }
    }

    /**
     * Seventh step; kind 7 can finish on this character, or bit 5 goes on.
     */
    private int moveStringLiteralDfa7(long old, long active) {
        active &= old;
        if (active == 0L) {
            return this.moveNfaFrom(5, old);
        } else {
            try {
                curChar = this.input.readChar();
            } catch (IOException e) {
                this.startNfa(6, active);
                return 7;
            }

            switch (curChar) {
                case 79:
                case 111:
                    return this.moveStringLiteralDfa8(active, 32L);
                case 83:
                case 115:
                    if ((active & 128L) != 0L) {
                        return this.stopAtAndNfa(7, 7, 20);
                    }
                // Falls through as in the previous step when bit 7 is absent.
                default:
                    return this.moveNfaFrom(6, active);
            }
        }
    }

    /**
     * Eighth step; only bit 5 can remain.
     */
    private int moveStringLiteralDfa8(long old, long active) {
        active &= old;
        if (active == 0L) {
            return this.moveNfaFrom(6, old);
        } else {
            try {
                curChar = this.input.readChar();
            } catch (IOException e) {
                this.startNfa(7, active);
                return 8;
            }

            switch (curChar) {
                case 78:
                case 110:
                    return this.moveStringLiteralDfa9(active, 32L);
                default:
                    return this.moveNfaFrom(7, active);
            }
        }
    }

    /**
     * Last step of the chain; kind 5, ten characters long, finishes here when the character
     * matches.
     */
    private int moveStringLiteralDfa9(long old, long active) {
        active &= old;
        if (active == 0L) {
            return this.moveNfaFrom(7, old);
        } else {
            try {
                curChar = this.input.readChar();
            } catch (IOException e) {
                this.startNfa(8, active);
                return 9;
            }

            switch (curChar) {
                case 83:
                case 115:
                    if ((active & 32L) != 0L) {
                        return this.stopAtAndNfa(9, 5, 20);
                    }
                // Falls through into the NFA hand-off when the last character does not finish kind
                // 5.
                default:
                    return this.moveNfaFrom(8, active);
            }
        }
    }

    /**
     * Records a finished keyword, then reads one more character and lets the NFA continue from the
     * given state at the next position. Any longer NFA match replaces the keyword, because moveNfa
     * records a kind at a later position. On end of input the keyword stands and pos + 1
     * characters are reported.
     */
    private int stopAtAndNfa(int pos, int kind, int state) {
        this.matchedKind = kind;
        this.matchedPos = pos;

        try {
            curChar = this.input.readChar();
        } catch (IOException e) {
            return pos + 1;
        }

        return this.moveNfa(state, pos + 1);
    }

    /**
     * Runs the NFA of the default lexical state (identifiers, numbers, quoted names, line breaks).
     */
    private int moveNfa(int startState, int curPos) {
        // stateSet is used as two halves of 20 entries: states for the current character lie from
        // startsAt up to i, and new states are written from newStateCount in the other half.
        // Starting with i = 1 and stateSet[0] = startState means only the start state is active
        // for the first character. A start state of -1 matches no case, so no match is made.
        int startsAt = 0;
        this.newStateCount = 20;
        int i = 1;
        stateSet[0] = startState;
        // kind keeps the smallest kind number any active state accepts at this character;
        // Integer.MAX_VALUE means none.
        int kind = Integer.MAX_VALUE;

        while (true) {
            // round changes for every character so that addState can tell which states were
            // already added during this character without clearing stateRound. The arrays are
            // reset just before round would reach Integer.MAX_VALUE.
            ++this.round;
            if (this.round == Integer.MAX_VALUE) {
                this.reInitRounds();
            }

            // Codes below 64 are tested as single bits of a 64-bit mask indexed by the code; codes
            // 64 to 127 use the code minus 64; larger codes go through canMoveNfa.
            if (curChar < 64) {
                long l = 1L << curChar;

                do {
                    // States are popped from the top of the current half down to startsAt, and
                    // each may push successor states into the other half.
                    switch (stateSet[--i]) {
                        case 0:
                            if ((0x3ff000800000000L & l) != 0L) {
                                this.addStatePair(5, 6);
                            } else if ((0x100003600L & l) != 0L) {
                                // Accepting states write kind only when theirs is smaller, so when
                                // two kinds match the same text the lower kind number wins.
                                if (kind > 1) {
                                    kind = 1;
                                }
                            } else if (curChar == 46) {
                                this.addState(19);
                            } else if (curChar == 39) {
                                this.addStatePair(9, 10);
                            }

                            if ((0x3ff000000000000L & l) != 0L) {
                                if (kind > 24) {
                                    kind = 24;
                                }

                                this.addStatePair(15, 16);
                            } else if (curChar == 35) {
                                if (kind > 21) {
                                    kind = 21;
                                }

                                this.addState(7);
                            } else if (curChar == 10) {
                                // Line-break states are pushed directly without addState, so the
                                // same state can be pushed twice within one character.
                                this.stateSet[this.newStateCount++] = 3;
                            } else if (curChar == 13) {
                                this.stateSet[this.newStateCount++] = 1;
                            }
                            break;
                        case 1:
                            if (curChar == 10 && kind > 1) {
                                kind = 1;
                            }
                            break;
                        case 2:
                            if (curChar == 13) {
                                this.stateSet[this.newStateCount++] = 1;
                            }
                            break;
                        case 3:
                            if (curChar == 13 && kind > 1) {
                                kind = 1;
                            }
                            break;
                        case 4:
                            if (curChar == 10) {
                                this.stateSet[this.newStateCount++] = 3;
                            }
                            break;
                        case 5:
                            if ((0x3ff000800000000L & l) != 0L) {
                                this.addStatePair(5, 6);
                            }
                            break;
                        case 6:
                            if (curChar != 35) {
                                // Inside the do-while, continue goes straight to the loop test, so
                                // this state simply drops out for this character.
                                continue;
                            }

                            if (kind > 21) {
                                kind = 21;
                            }

                            this.addState(7);
                            break;
                        case 7:
                            if ((0x3ff000800000000L & l) == 0L) {
                                continue;
                            }

                            if (kind > 21) {
                                kind = 21;
                            }

                            this.addState(7);
                            break;
                        case 8:
                            if (curChar == 39) {
                                this.addStatePair(9, 10);
                            }
                            break;
                        case 9:
                            // ~0x8000000000L clears only bit 39, so state 9 accepts every code
                            // below 64 except 39, the code that moves state 10 to kind 21; from
                            // state 0 or 8, code 39 first enters states 9 and 10 together.
                            if ((~0x8000000000L & l) != 0L) {
                                this.addStatePair(9, 10);
                            }
                            break;
                        case 10:
                            if (curChar == 39 && kind > 21) {
                                kind = 21;
                            }
                            break;
                        case 12:
                            if ((0x3ff000800000000L & l) != 0L) {
                                this.addStates(0, 1);
                            }
                            break;
                        case 13:
                            if (curChar != 35) {
                                continue;
                            }

                            if (kind > 23) {
                                kind = 23;
                            }

                            this.addState(14);
                            break;
                        case 14:
                            if ((0x3ff000800000000L & l) == 0L) {
                                continue;
                            }

                            if (kind > 23) {
                                kind = 23;
                            }

                            this.addState(14);
                            break;
                        case 15:
                            if ((0x3ff000000000000L & l) == 0L) {
                                continue;
                            }

                            if (kind > 24) {
                                kind = 24;
                            }

                            this.addStatePair(15, 16);
                            break;
                        case 16:
                            if (curChar != 46) {
                                continue;
                            }

                            if (kind > 24) {
                                kind = 24;
                            }

                            this.addState(17);
                            break;
                        case 17:
                            if ((0x3ff000000000000L & l) == 0L) {
                                continue;
                            }

                            if (kind > 24) {
                                kind = 24;
                            }

                            this.addState(17);
                            break;
                        case 18:
                            if (curChar == 46) {
                                this.addState(19);
                            }
                            break;
                        case 19:
                            if ((0x3ff000000000000L & l) == 0L) {
                                continue;
                            }

                            if (kind > 24) {
                                kind = 24;
                            }

                            this.addState(19);
                            break;
                        case 20:
                            if ((0x3ff000800000000L & l) != 0L) {
                                if (kind > 21) {
                                    kind = 21;
                                }

                                this.addState(7);
                            }

                            if ((0x3ff000800000000L & l) != 0L) {
                                this.addStatePair(5, 6);
                            }

                            if (curChar == 35) {
                                if (kind > 21) {
                                    kind = 21;
                                }

                                this.addState(7);
                            }
                            break;
                        default:
                            break;
                    }
                } while (i != startsAt);
            } else if (curChar < 128) {
                // Only the low six bits select the mask bit here, because codes 64 to 127 map onto
                // bits 0 to 63.
                long l = 1L << (curChar & 63);

                do {
                    switch (stateSet[--i]) {
                        case 0:
                            if ((576460745995190270L & l) != 0L) {
                                if (kind > 21) {
                                    kind = 21;
                                }

                                this.addState(7);
                            } else if (curChar == 64) {
                                this.addStatePair(12, 13);
                            }

                            if ((576460745995190270L & l) != 0L) {
                                this.addStatePair(5, 6);
                            }
                            break;
                        case 5:
                            if ((576460745995190270L & l) != 0L) {
                                this.addStatePair(5, 6);
                            }
                            break;
                        case 6:
                            if ((576460745995190270L & l) == 0L) {
                                continue;
                            }

                            if (kind > 21) {
                                kind = 21;
                            }

                            this.addState(7);
                            break;
                        case 7:
                            if ((576460745995190270L & l) == 0L) {
                                continue;
                            }

                            if (kind > 21) {
                                kind = 21;
                            }

                            this.addState(7);
                            break;
                        case 9:
                            // For codes 64 to 127 state 9 accepts every character with no mask
                            // test, adding states 9 and 10 through the commentStates table.
                            this.addStates(2, 3);
                            break;
                        case 11:
                            if (curChar == 64) {
                                this.addStatePair(12, 13);
                            }
                            break;
                        case 12:
                            if ((576460745995190270L & l) != 0L) {
                                this.addStatePair(12, 13);
                            }
                            break;
                        case 13:
                        case 14:
                            if ((576460745995190270L & l) == 0L) {
                                continue;
                            }

                            if (kind > 23) {
                                kind = 23;
                            }

                            this.addState(14);
                            break;
                        case 20:
                            if ((576460745995190270L & l) != 0L) {
                                if (kind > 21) {
                                    kind = 21;
                                }

                                this.addState(7);
                            }

                            if ((576460745995190270L & l) != 0L) {
                                if (kind > 21) {
                                    kind = 21;
                                }

                                this.addState(7);
                            }

                            if ((576460745995190270L & l) != 0L) {
                                this.addStatePair(5, 6);
                            }
                            break;
                        default:
                            break;
                    }
                } while (i != startsAt);
            } else {
                // Codes of 128 and above are split into their high byte and low byte, and only
                // state 9 handles them, after canMoveNfa checks the tables.
                int hiByte = curChar >> 8;
                int hiIndex = hiByte >> 6;
                long hiBit = 1L << (hiByte & 63);
                int loIndex = (curChar & 255) >> 6;
                long loBit = 1L << (curChar & 63);

                do {
                    switch (stateSet[--i]) {
                        case 9:
                            if (canMoveNfa(hiByte, hiIndex, loIndex, hiBit, loBit)) {
                                this.addStates(2, 3);
                            }
                            break;
                        default:
                            break;
                    }
                } while (i != startsAt);
            }

            // Recording after every character that any state accepts leaves matchedPos at the
            // furthest accepted position, so the longest match wins.
            if (kind != Integer.MAX_VALUE) {
                this.matchedKind = kind;
                this.matchedPos = curPos;
                kind = Integer.MAX_VALUE;
            }

            // The halves swap here: i becomes the end of the states just added and startsAt moves
            // to their half. If that half is empty, no state survived and the count of characters
            // examined is returned.
            ++curPos;
            i = this.newStateCount;
            this.newStateCount = startsAt;
            if (i == (startsAt = 20 - startsAt)) {
                return curPos;
            }

            // End of input ends the run with whatever has been recorded so far.
            try {
                curChar = this.input.readChar();
            } catch (IOException e) {
                return curPos;
            }
        }
    }

    /**
     * Begins the line-comment NFA at state 0 with curChar as position 0.
     */
    private int moveSingleLineCommentNfa_entry() {
        return this.moveSingleLineCommentNfa(0, 0);
    }

    /**
     * Runs the NFA of the single line comment state, which ends at a line break.
     */
    private int moveSingleLineCommentNfa(int startState, int curPos) {
        // Same two-half scheme as moveNfa, but with halves of 5 entries, enough for this smaller
        // state set.
        int startsAt = 0;
        this.newStateCount = 5;
        int i = 1;
        this.stateSet[0] = startState;
        int kind = Integer.MAX_VALUE;

        while (true) {
            ++this.round;
            if (this.round == Integer.MAX_VALUE) {
                this.reInitRounds();
            }

            if (curChar < 64) {
                long l = 1L << curChar;

                do {
                    switch (this.stateSet[--i]) {
                        case 0:
                            // 13312 has bits 10, 12 and 13 set. For "\r\n": code 13 records kind 3
                            // at position 0 and adds state 1, then code 10 in state 1 records kind
                            // 3 at position 1, so the pair is one two-character match. A lone "\n"
                            // adds state 3 so that a following '\r' joins it the same way.
                            if ((13312L & l) != 0L && kind > 3) {
                                kind = 3;
                            }

                            if (curChar == '\n') {
                                this.stateSet[this.newStateCount++] = 3;
                            } else if (curChar == '\r') {
                                this.stateSet[this.newStateCount++] = 1;
                            }
                            break;
                        case 1:
                            if (curChar == '\n' && kind > 3) {
                                kind = 3;
                            }
                            break;
                        case 2:
                            if (curChar == '\r') {
                                this.stateSet[this.newStateCount++] = 1;
                            }
                            break;
                        case 3:
                            if (curChar == '\r' && kind > 3) {
                                kind = 3;
                            }
                            break;
                        case 4:
                            if (curChar == '\n') {
                                this.stateSet[this.newStateCount++] = 3;
                            }
                            break;
                        default:
                            break;
                    }
                } while (i != startsAt);
            } else if (curChar < 128) {
                // No state of this NFA moves on codes of 64 and up, so such a character ends the
                // run with no kind recorded.
                long l = 1L << (curChar & 63);

                do {
                    switch (this.stateSet[--i]) {
                        default:
                            break;
                    }
                } while (i != startsAt);
            } else {
                int hiByte = curChar >> 8;
                int hiIndex = hiByte >> 6;
                long hiBit = 1L << (hiByte & 63);
                int loIndex = (curChar & 255) >> 6;
                long loBit = 1L << (curChar & 63);

                do {
                    switch (this.stateSet[--i]) {
                        default:
                            break;
                    }
                } while (i != startsAt);
            }

            if (kind != Integer.MAX_VALUE) {
                this.matchedKind = kind;
                this.matchedPos = curPos;
                kind = Integer.MAX_VALUE;
            }
            ++curPos;
            i = this.newStateCount;
            this.newStateCount = startsAt;
            // With no states left, the return value is the count of characters examined, which may
            // be one more than the match.
            if (i == (startsAt = 5 - startsAt)) {
                return curPos;
            }

            try {
                curChar = this.input.readChar();
            } catch (IOException e) {
                return curPos;
            }
        }
    }

    /**
     * Entry point of the string state. A double quote (kind 54) or '{' (kind 55) ends the string
     * state, and a backslash looks one character ahead. Any other character returns 1 with no
     * kind, which getNextToken turns into kind 56, one character per token.
     */
    private int matchStringStart() {
        switch (curChar) {
            case 34:
                return this.stopAt(0, 54);
            case 92:
                // 17732923532771328 has bits 48 through 53 set, so every escape test in
                // matchStringEscape passes.
                return this.matchStringEscape(17732923532771328L);
            case 123:
                return this.stopAt(0, 55);
            default:
                return 1;
        }
    }

    /**
     * Matches the second character of a backslash escape as kinds 48 to 53. On end of input, or
     * when the character is not one of these, 1 or 2 is returned with no kind recorded.
     * getNextToken then makes the backslash alone a kind 56 token and backs up one character when
     * 2 was read.
     */
    private int matchStringEscape(long active) {
        try {
            curChar = this.input.readChar();
        } catch (IOException e) {
            return 1;
        }

        switch (curChar) {
            case 34:
                if ((active & 0x1000000000000L) != 0L) {
                    return this.stopAt(1, 48);
                }

                break;
            case 78:
            case 110:
                if ((active & 0x8000000000000L) != 0L) {
                    return this.stopAt(1, 51);
                }

                break;
            case 82:
            case 114:
                if ((active & 0x4000000000000L) != 0L) {
                    return this.stopAt(1, 50);
                }

                break;
            case 84:
            case 116:
                if ((active & 4503599627370496L) != 0L) {
                    return this.stopAt(1, 52);
                }

                break;
            case 92:
                if ((active & 562949953421312L) != 0L) {
                    return this.stopAt(1, 49);
                }

                break;
            case 123:
                if ((active & 0x20000000000000L) != 0L) {
                    return this.stopAt(1, 53);
                }

                break;
            default:
                return 2;
        }

        return 2;
    }

    /**
     * Indexed by kind. A non-null entry is the fixed text of that literal and becomes the token
     * image. null means the image is taken from the reader, as for kinds whose text varies or
     * whose escape matches letters of either case.
     */
    public static final String[] tokenImages = new String[]{"", null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, ".", "!", ",", "::", ":", "&", "+", "-",
            "*", "/", "=", "<>", ">=", "<=", ">", "<", "(", ")", "[", "]", "}", "\"", null, "\\\"", "\\\\", null, null,
            null, "\\{", "\"", "{", null};

    /**
     * Builds the token for matchedKind from the span the reader last marked; getNextToken backs
     * the reader up before calling this, so the span ends at the matched character.
     */
    protected Token makeToken() {
        String literalImage = tokenImages[this.matchedKind];
        String tokenImage = literalImage == null ? this.input.getImage() : literalImage;
        int beginLine = this.input.getBeginLine();
        int beginColumn = this.input.getBeginColumn();
        int endLine = this.input.getEndLine();
        int endColumn = this.input.getEndColumn();
        Token token = Token.newToken(this.matchedKind, tokenImage);
        token.beginLine = beginLine;
        token.endLine = endLine;
        token.beginColumn = beginColumn;
        token.endColumn = endColumn;
        return token;
    }

    /**
     * Lookup table for addStates: positions 0 and 1 give states 12 and 13, and positions 2 and 3
     * give states 9 and 10.
     */
    static final int[] commentStates = new int[]{12, 13, 9, 10};

    /**
     * Character 233 has high byte 0, so loIndex = 233 >> 6 = 3 and bit 41 of nfaBitsHigh[3] is
     * tested; that entry is -1, so it passes. A code with a non-zero high byte tests one bit of
     * nfaBitsLow chosen by the high byte. With these tables every code from 128 through 0xFFFF
     * passes.
     */
    private static final boolean canMoveNfa(int hiByte, int hiIndex, int loIndex, long hiBit, long loBit) {
        switch (hiByte) {
            case 0:
                return (nfaBitsHigh[loIndex] & loBit) != 0L;
            default:
                return (nfaBitsLow[hiIndex] & hiBit) != 0L;
        }
    }

    /**
     * Unlike the one-argument constructor, this resets the round counters and then selects a
     * starting lexical state, throwing if that state is out of range.
     */
    public ExpressionLexer(PositionalCharReader input, int lexState) {
        this.reset(input);
        this.switchTo(lexState);
    }

    /**
     * Makes the lexer ready for a new reader: the lexical state returns to defaultLexState and the
     * NFA round bookkeeping is cleared, so stale stateRound values cannot hide states.
     */
    public void reset(PositionalCharReader input) {
        this.newStateCount = 0;
        this.matchedPos = 0;
        this.curLexState = this.defaultLexState;
        this.input = input;
        this.reInitRounds();
    }

    /**
     * round is set to one above Integer.MIN_VALUE while every stateRound entry is
     * Integer.MIN_VALUE, so no state looks already added until round advances.
     */
    private void reInitRounds() {
        this.round = -2147483647;
        int i = 20;
        while (i-- > 0) {
            this.stateRound[i] = Integer.MIN_VALUE;
        }
    }

    public void reset(PositionalCharReader input, int lexState) {
        this.reset(input);
        this.switchTo(lexState);
    }

    /**
     * Only 0, 1 and 2 are valid, matching the three entries of lexStateNames. Any other value
     * throws LexicalError and leaves the current state as it was.
     */
    public void switchTo(int lexState) {
        if (lexState < 3 && lexState >= 0) {
            this.curLexState = lexState;
        } else {
            throw new LexicalError("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.", 2);
        }
    }

    /**
     * Each pass of the outer loop starts a new token at the reader. The inner loop runs the
     * matcher for the current lexical state and then acts on matchedKind. A token kind is
     * returned. A skipped kind restarts the outer loop and may add a special token to the chain.
     * Other kinds extend the same match with the next character. Reaching the end of the inner
     * loop without a match throws LexicalError.
     */
    public Token getNextToken() {
        Token specialToken = null;
        int curPos = 0;

        while (true) {
            try {
                // Failing to start a token is treated as end of input: a kind 0 token with an
                // empty image is returned, carrying any special tokens gathered before it.
                curChar = this.input.beginToken();
            } catch (Exception e) {
                this.matchedKind = 0;
                this.matchedPos = -1;
                Token matchedToken = this.makeToken();
                matchedToken.specialToken = specialToken;
                return matchedToken;
            }

            // The image buffer is shared across calls and cleared for every new token.
            this.image = stringBuffer;
            this.image.setLength(0);
            this.imageLen = 0;

            while (true) {
                switch (this.curLexState) {
                    case 0:
                        this.matchedKind = Integer.MAX_VALUE;
                        this.matchedPos = 0;
                        curPos = this.moveStringLiteralDfa0();
                        // matchedPos is 0 both when one character matched and when nothing did.
                        // The test matchedKind > 47 catches the unmatched case, Integer.MAX_VALUE,
                        // and turns a single unrecognised character into kind 47, so the default
                        // state never reaches the error path on its first character.
                        if (this.matchedPos == 0 && this.matchedKind > 47) {
                            this.matchedKind = 47;
                        }
                        break;
                    case 1:
                        this.matchedKind = Integer.MAX_VALUE;
                        this.matchedPos = 0;
                        curPos = this.moveSingleLineCommentNfa_entry();
                        // In the line-comment state any single character that is not part of a
                        // line break becomes kind 4, which is neither a token nor skipped, so it
                        // extends the current match.
                        if (this.matchedPos == 0 && this.matchedKind > 4) {
                            this.matchedKind = 4;
                        }
                        break;
                    case 2:
                        this.matchedKind = Integer.MAX_VALUE;
                        this.matchedPos = 0;
                        curPos = this.matchStringStart();
                        // In the string state any character that starts nothing else becomes kind
                        // 56.
                        if (this.matchedPos == 0 && this.matchedKind > 56) {
                            this.matchedKind = 56;
                        }
                        break;
                    default:
                        break;
                }

                if (this.matchedKind != Integer.MAX_VALUE) {
                    // The matchers may read past the end of the match. For "<x": '<' records kind
                    // 40 at position 0, 'x' breaks every candidate, and the NFA returns a count of
                    // 2. So 2 - 0 - 1 = 1 character is pushed back.
                    if (this.matchedPos + 1 < curPos) {
                        this.input.backup(curPos - this.matchedPos - 1);
                    }

                    // The bit of matchedKind in tokenKindMask decides whether it is returned;
                    // kinds 1 to 4 have no bit there.
                    if ((tokenKindMask[this.matchedKind >> 6] & 1L << (this.matchedKind & 63)) != 0L) {
                        Token matchedToken = this.makeToken();
                        matchedToken.specialToken = specialToken;
                        if (newLexState[this.matchedKind] != -1) {
                            this.curLexState = newLexState[this.matchedKind];
                        }

                        return matchedToken;
                    }

                    // skipMask marks kinds 1 and 3, and specialMask only kind 3. Kind 1 is dropped
                    // outright, while kind 3 becomes a special token linked into the chain that
                    // the next returned token carries.
                    if ((skipMask[this.matchedKind >> 6] & 1L << (this.matchedKind & 63)) != 0L) {
                        if ((specialMask[this.matchedKind >> 6] & 1L << (this.matchedKind & 63)) != 0L) {
                            Token matchedToken = this.makeToken();
                            // The chain is doubly linked: each new special token points back to
                            // the previous one through specialToken, and the previous one points
                            // forward through next. The local variable always holds the newest
                            // one.
                            if (specialToken == null) {
                                specialToken = matchedToken;
                            } else {
                                matchedToken.specialToken = specialToken;
                                specialToken.next = matchedToken;
                                specialToken = matchedToken;
                            }

                            this.onSpecialToken(matchedToken);
                        } else {
                            this.onSpecialToken((Token) null);
                        }

                        // A skipped kind can still change state: kind 3 returns from the
                        // line-comment state to the default state.
                        if (newLexState[this.matchedKind] != -1) {
                            this.curLexState = newLexState[this.matchedKind];
                        }
                        // Leaves the inner loop so the outer loop starts a fresh token, keeping
                        // the special-token chain.
                        break;
                    }

                    // Remaining kinds, such as "//" (kind 2) and the comment characters (kind 4),
                    // add their length to imageLen and continue lexing without starting a new
                    // token at the reader, so they grow one match until a line break ends it.
                    this.imageLen += this.matchedPos + 1;
                    if (newLexState[this.matchedKind] != -1) {
                        this.curLexState = newLexState[this.matchedKind];
                    }

                    curPos = 0;
                    // Both are cleared so that the next character is matched from scratch. End of
                    // input at this point falls to the error code below.
                    this.matchedKind = Integer.MAX_VALUE;

                    try {
                        curChar = this.input.readChar();
                        continue;
                    } catch (IOException e) {
                        // end of input inside a token: reported as a lexical error below
                    }
                }

                // The error position begins at the end of the text read so far.
                int errorLine = this.input.getEndLine();
                int errorColumn = this.input.getEndColumn();
                String errorAfter = null;
                boolean eofSeen = false;

                // Reading one more character and backing up probes for end of input without
                // consuming anything. At end of input the error position moves past curChar: to
                // the next column, or to column 0 of the next line when curChar was a line break.
                try {
                    this.input.readChar();
                    this.input.backup(1);
                } catch (IOException e) {
                    eofSeen = true;
                    // The text before the error is reported only when more than one character was
                    // examined.
                    errorAfter = curPos <= 1 ? "" : this.input.getImage();
                    if (curChar != 10 && curChar != 13) {
                        ++errorColumn;
                    } else {
                        ++errorLine;
                        errorColumn = 0;
                    }
                }

                if (!eofSeen) {
                    // This second backup drops curChar from the reader's span, so the reported
                    // text ends before the offending character.
                    this.input.backup(1);
                    errorAfter = curPos <= 1 ? "" : this.input.getImage();
                }

                // Reports whether input ended, the lexical state, the position, the preceding text
                // and the offending character; the final 0 is passed as the error code.
                throw new LexicalError(eofSeen, this.curLexState, errorLine, errorColumn, errorAfter, curChar, 0);
            }
        }
    }

    /**
     * Called for every skipped kind, with the special token or null; for every kind it currently
     * returns without effect.
     */
    void onSpecialToken(Token token) {
        switch (this.matchedKind) {
            default:
                return;
        }
    }

    /**
     * Adds the length of the current match to imageLen; the switch takes no further action for any
     * kind.
     */
    void onMoreToken() {
        this.lengthOfMatch = this.matchedPos + 1;
        this.imageLen += this.lengthOfMatch;
        switch (this.matchedKind) {
            default:
                return;
        }
    }

    /**
     * Hook that receives a matched token; for every kind it currently returns without effect.
     */
    void onMatchedToken(Token token) {
        switch (this.matchedKind) {
            default:
                return;
        }
    }

    /**
     * stateRound remembers the round in which each state was last added, so a state enters the new
     * half at most once per character however many predecessors reach it.
     */
    private void addState(int state) {
        if (this.stateRound[state] != this.round) {
            this.stateSet[this.newStateCount++] = state;
            this.stateRound[state] = this.round;
        }
    }

    /**
     * Copies commentStates from start to end inclusive, without the per-round check that addState
     * makes.
     */
    private void addStates(int start, int end) {
        do {
            this.stateSet[this.newStateCount++] = commentStates[start];
        } while (start++ != end);
    }

    /**
     * Adds two states in order, each with the per-round check of addState.
     */
    private void addStatePair(int state1, int state2) {
        this.addState(state1);
        this.addState(state2);
    }

    /**
     * Indexed by lexical state number, in the order that switchTo accepts.
     */
    public static final String[] lexStateNames = new String[]{"DEFAULT", "IN_SINGLE_LINE_COMMENT", "IN_STRING"};
    /**
     * Indexed by kind: the lexical state to switch to after matching that kind, or -1 to stay.
     * Kind 2 enters state 1 and kind 3 leaves it; kinds 45 and 46 enter state 2, and kinds 54 and
     * 55 leave it.
     */
    public static final int[] newLexState = new int[]{-1, -1, 1, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
            -1, 2, 2, -1, -1, -1, -1, -1, -1, -1, 0, 0, -1};
    /**
     * One bit per kind, with kind n at bit n & 63 of word n >> 6. Every kind here is below 64, so
     * one word is enough. The same layout holds for the masks below.
     */
    static final long[] tokenKindMask = new long[]{144115188069695457L};
    static final long[] skipMask = new long[]{10L};
    static final long[] specialMask = new long[]{8L};
    /**
     * Bits 2 and 4, the kinds handled by the extend-the-match branch of getNextToken.
     */
    static final long[] moreMask = new long[]{20L};
    /**
     * Character tables for canMoveNfa; one is indexed by the high byte of a character, the other
     * by the low byte when the high byte is 0.
     */
    static final long[] nfaBitsLow = new long[]{-2L, -1L, -1L, -1L};
    static final long[] nfaBitsHigh = new long[]{0L, 0L, -1L, -1L};
    protected PositionalCharReader input;
    /**
     * Indexed by NFA state; holds the round in which that state was last added.
     */
    private final int[] stateRound;
    /**
     * Two halves of 20 entries each, for the current and the next set of NFA states; the
     * line-comment NFA uses only 5 entries per half.
     */
    private final int[] stateSet;
    private final StringBuilder stringBuffer;
    private StringBuilder image;
    private int imageLen;
    private int lengthOfMatch;
    /**
     * The character being matched; every matcher expects it to be already read when it is entered.
     */
    protected int curChar;
    int curLexState;
    int defaultLexState;
    int newStateCount;
    /**
     * Compared with stateRound to detect duplicates; raised once per character in the NFA loops.
     */
    int round;
    /**
     * Zero-based index within the match of the last character of the longest match so far.
     */
    int matchedPos;
    /**
     * Kind of the longest match so far; Integer.MAX_VALUE while nothing has matched.
     */
    int matchedKind;

    {
        // 20 entries cover every NFA state number used, and 40 entries hold the two halves of
        // stateSet.
        stateRound = new int[20];
        stateSet = new int[40];
        stringBuffer = new StringBuilder();
        image = this.stringBuffer;

        curLexState = 0;
        defaultLexState = 0;
    }
}
