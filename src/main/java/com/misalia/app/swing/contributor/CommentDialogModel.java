package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.PropertyOwner;

/**
 * CommentDialogModel is an empty model for the comment dialog.
 */
final class CommentDialogModel extends PropertyOwner {

    /**
     * Constructor
     */
    public CommentDialogModel() {
        // Has no properties; it only fills BaseDialog's model parameter.
        super();
    }
}
