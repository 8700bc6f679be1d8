package com.misalia.basis.util.table;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabelSetter;
import com.misalia.basis.util.codec.ByteUtils;

/**
 * A {@code ValueSetter} that sets the label of {@code LabelSetter} targets.
 * The label is only replaced if it differs from the current one.
 */
public class LabelValueSetter extends ConvertingSetter<LabelSetter> {

    /**
     * Holds no state, so one shared instance serves every column.
     */
    public static final LabelValueSetter INSTANCE = new LabelValueSetter();

    @Override
    public void setValue(LabelSetter target, String value) {
        Label replacement = Label.of(value);

        // setLabel is called only when the label changes, so an equal value leaves the target
        // untouched.
        if (!ByteUtils.equal(target.label(), replacement)) {
            target.setLabel(replacement);
        }
    }
}
