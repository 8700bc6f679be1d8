package com.misalia.basis.util.table;

import com.misalia.basis.message.MessageListener;
import com.misalia.basis.util.codec.TextUtils;

/**
 * A {@code ValueSetter} that converts relevant property text values into
 * boolean values. The conversion of text is restricted to {@code TRUE} and
 * {@code FALSE}, case insensitive.
 */
public abstract class BooleanValueSetter<T> implements ValueSetter<T, String> {

    protected final String name;
    protected final MessageListener reporter;

    /**
     * Creates an instance. A message presenter is needed to report
     * conversion failures.
     * @param name the name of the field to be set
     * @param reporter the message presenter
     */
    protected BooleanValueSetter(String name, MessageListener reporter) {
        this.name = name;
        this.reporter = reporter;
    }

    /**
     * Final, so subclasses only ever receive validated values through setBoolean. Any text other
     * than the two literals is reported and never set.
     */
    @Override
    public final void set(T target, String value) {
        // A null value fails both comparisons below and is reported as invalid.
        value = TextUtils.trimToNull(value);

        // only the two literal values are accepted, anything else is reported
        if ("TRUE".equalsIgnoreCase(value) || "FALSE".equalsIgnoreCase(value)) {
            // parseBoolean ignores case, so every casing of TRUE gives true and every casing of
            // FALSE gives false.
            setBoolean(target, Boolean.parseBoolean(value));
        } else {
            reporter.show(Messages.CATALOG.getMessage(
                    Messages.MSG_INVALID_BOOLEAN, new Object[] {name, value}));
        }
    }

    /**
     * Sets the boolean value on the specified instance.
     * @param target the instance on which the value is to be set
     * @param value the new value for the field
     */
    public abstract void setBoolean(T target, boolean value);
}
