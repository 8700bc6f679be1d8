package com.misalia.app.domain.model.form;

import com.misalia.basis.ui.Displayable;

import java.io.Serializable;

/**
 * A submission of a form package as the contributor's submission table shows it.
 */
public interface Submission extends Displayable, Serializable {

    /** The id by which the submission's status is found. */
    Serializable getId();
}
