package com.misalia.basis.text.label;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * The label of an edited thing as a label field shows and changes it.
 */
public interface LabelModel extends com.misalia.basis.content.items.Labelled {

    void setLabel(Label label);

    boolean isEditable();
}
