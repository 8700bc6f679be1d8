package com.misalia.app.model.core.items;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Labeled;

/**
 * An item of an application's model that an editor shows and updates, and whose variants a choice
 * offers.
 */
public interface ModelItem extends Labeled {

    /** The application that the item belongs to. */
    ApplicationId getApplicationId();

    /** Takes a value that the editor set. */
    void setValue(Object value);
}
