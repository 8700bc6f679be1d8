/*
 * Describes a form section: its content-item type, index, label and page participant, its field
 * labels as an item list, and its input and output refs, which carry no type.
 */
package com.misalia.app.api.model.form;

import com.misalia.app.api.model.entity.DocumentPage;
import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.domain.value.Ref;
import com.misalia.basis.util.collection.ItemList;
import java.util.List;

/**
 * A section of a form and its field labels.
 */
public interface SectionContract {

    ContentItem getType();

    int getIndex();

    LabelText label();

    DocumentPage getParticipant();

    ItemList<FieldLabel> getFieldList();

    List<Ref> getInputs();

    List<Ref> getOutputs();
}
