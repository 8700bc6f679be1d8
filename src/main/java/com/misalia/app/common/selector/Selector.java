package com.misalia.app.common.selector;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.basis.label.Label;

/**
 * What a selection editor edits: the key of the chosen item (a ledger's label) and the member chosen
 * in each dimension. {@link com.misalia.app.common.ledger.LabelSelector} is one.
 */
public interface Selector {

    Label getKey();

    void setKey(Label key);

    LabelList getSelection();

    void setSelection(LabelList selection);
}
