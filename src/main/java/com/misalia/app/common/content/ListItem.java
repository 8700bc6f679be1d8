package com.misalia.app.common.content;

import com.misalia.app.common.data.Participant;

import java.io.Serializable;

/**
 * An entry of a form page's listing for a participant (the browser form): one parameter of the
 * page, whose member the point of view chooses.
 */
public class ListItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Participant parameter;

    public ListItem(Participant parameter) {
        this.parameter = parameter;
    }

    /** The parameter of the page: a dimension and the members to choose from. */
    public Participant getParameter() {
        return parameter;
    }

    @Override
    public String toString() {
        return String.valueOf(parameter);
    }
}
