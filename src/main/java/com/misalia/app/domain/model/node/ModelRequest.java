package com.misalia.app.domain.model.node;

import java.io.Serializable;

/**
 * The details of a model item that an editor reads before it turns to the item.
 */
public interface ModelRequest extends Serializable {

    /** The settings that the editor applies for the item. */
    Object getSettings();
}
