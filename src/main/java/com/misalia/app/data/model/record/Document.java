package com.misalia.app.data.model.record;

import java.io.Serializable;

/**
 * A text document of the file manager, edited as one text.
 */
public interface Document extends Serializable {

    String getText();

    void setText(String text);
}
