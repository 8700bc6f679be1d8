/*
 * Holds a template's stored values in public final fields that the constructor sets in one step.
 * The class is final and has no setters, so a state is fixed once it is built.
 */
package com.misalia.app.api.model.entity;

import com.misalia.app.common.option.Option;
import com.misalia.basis.data.item.LabelValue;
import com.misalia.basis.label.Label;

import java.io.Serializable;

/**
 * The stored state of a template, from which the template is rebuilt.
 */
public final class TemplateState implements Serializable {

    public final DocumentPage root;
    public final int count;
    public final Label label;
    public final LabelValue value;
    public final Subject subject;
    public final boolean locked;
    public final boolean visible;
    public final Option option;

    /**
     * Takes the values in field order and checks none of them, so null references are kept as
     * given.
     */
    public TemplateState(DocumentPage root, int count, Label label, LabelValue value, Subject subject,
            boolean locked, boolean visible, Option option) {
        this.root = root;
        this.count = count;
        this.label = label;
        this.value = value;
        this.subject = subject;
        this.locked = locked;
        this.visible = visible;
        this.option = option;
    }
}
