package com.misalia.core.util.lang;

/**
 * Two values that go together (the comparison history's rows: a cell with its translation, a
 * row's values with its details): a {@link com.misalia.core.util.model.LabeledField}.
 *
 * @param <A> the type of the first value
 * @param <B> the type of the second value
 */
public class LabeledField<A, B> extends com.misalia.core.util.model.LabeledField<A, B> {

    public LabeledField(A first, B second) {
        super(first, second);
    }
}
