package com.misalia.basis.core.text;

import com.misalia.basis.message.BundleMessageRegistry;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSource;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Checks the outline of an expression text before it is parsed: every string literal ("...",
 * with \ escaping the next character) is closed, and round and square brackets outside literals
 * pair up. Message 001 of this package is an unclosed literal (argument: the text); 002 a
 * bracket without its pair (arguments: the text, the 1-based position, the bracket).
 */
public final class SyntaxChecker {

    static final MessageSource MESSAGES = new BundleMessageRegistry("com.misalia.basis.core.text");

    private final List<Message> errors = new ArrayList<>();

    public SyntaxChecker(String text) {
        check(text);
    }

    /** The errors found, in the order of the text; empty when there are none. */
    public Message[] getErrors() {
        return errors.toArray(new Message[0]);
    }

    private void check(String text) {
        final Deque<Integer> open = new ArrayDeque<>();
        boolean inString = false;
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
                continue;
            }
            switch (c) {
            case '"':
                inString = true;
                break;
            case '(':
            case '[':
                open.push(i);
                break;
            case ')':
            case ']':
                final char expected = c == ')' ? '(' : '[';
                if (open.isEmpty() || text.charAt(open.peek()) != expected) {
                    errors.add(MESSAGES.getMessage("002", new Object[] { text, i + 1, String.valueOf(c) }));
                    return;
                }
                open.pop();
                break;
            default:
                break;
            }
        }
        if (inString) {
            errors.add(MESSAGES.getMessage("001", new Object[] { text }));
        } else if (!open.isEmpty()) {
            final int at = open.peek();
            errors.add(MESSAGES.getMessage("002", new Object[] { text, at + 1, String.valueOf(text.charAt(at)) }));
        }
    }
}
