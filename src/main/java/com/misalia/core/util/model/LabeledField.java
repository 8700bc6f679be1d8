package com.misalia.core.util.model;

/**
 * Two values that go together (in the browser models: whether a document may be used with the
 * message that tells why, a page with its label).
 *
 * @param <A> the type of the first value
 * @param <B> the type of the second value
 */
public class LabeledField<A, B> {

    public final A first;
    public final B second;

    public LabeledField(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
