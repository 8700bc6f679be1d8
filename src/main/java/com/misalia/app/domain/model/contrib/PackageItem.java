package com.misalia.app.domain.model.contrib;

import com.misalia.app.common.label.TitleText;
import com.misalia.basis.ui.Displayable;

import java.io.Serializable;

/**
 * A form of a package in the contributor's workspace, with its kind.
 */
public interface PackageItem extends Displayable, Serializable {

    FormType getFormType();

    /** The title that the workspace shows for the form. */
    TitleText getTitle();
}
