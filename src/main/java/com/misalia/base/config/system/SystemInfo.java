package com.misalia.base.config.system;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.io.Serializable;

/**
 * The label of an application, which the new-application dialog asks for and the file tasks name
 * in their messages (the backup's application, the restored one).
 */
public final class SystemInfo implements Labeled, Serializable {

    private final Label label;

    public SystemInfo(Label label) {
        this.label = label;
    }

    @Override
    public Label label() {
        return label;
    }

    @Override
    public String toString() {
        return String.valueOf(label);
    }
}
