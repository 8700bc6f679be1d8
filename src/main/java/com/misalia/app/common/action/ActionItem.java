package com.misalia.app.common.action;

import com.misalia.basis.label.Label;

/**
 * An action that a document spec's trigger can run, as the action tabs of the document-spec
 * editors list it: a form or a script annotation ({@code annotation.Annotation} is one).
 */
public interface ActionItem {

    Label label();

    /** The label of the action, shown in the action type column. */
    default Label getLabel() {
        return label();
    }

    /** Whether the action is a form or a script (the trigger panel's icons): the type of its annotation. */
    default com.misalia.app.common.annotation.AnnotationType getKind() {
        return this instanceof com.misalia.app.common.annotation.TypedAnnotation
                ? ((com.misalia.app.common.annotation.TypedAnnotation) this).getType() : null;
    }
}
