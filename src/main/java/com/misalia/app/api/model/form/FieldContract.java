/*
 * Declares what can be read of a form field: its type, position, page and label; its style and
 * value; the required, read-only and visible flags; its items; and the refs it reads from and
 * writes to.
 */
package com.misalia.app.api.model.form;

import com.misalia.app.api.model.entity.DocumentPage;
import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.domain.value.Ref;
import com.misalia.basis.entity.core.Style;
import com.misalia.basis.util.collection.ItemList;
import java.util.List;

/**
 * A field of a form and its items.
 */
public interface FieldContract {

    Role getType();

    int getPosition();

    DocumentPage getParticipant();

    LabelText label();

    Style getStyle();

    Ref getValue();

    boolean isRequired();

    boolean isReadOnly();

    boolean isVisible();

    ItemList<FieldItemBase> getItems();

    List<Ref> getInputs();

    /**
     * Outputs are typed refs to content items and extras are typed refs to change records, while
     * the input refs carry no type.
     */
    List<Ref<ContentItem>> getOutputs();

    List<Ref<ChangeRecord>> getExtras();
}
