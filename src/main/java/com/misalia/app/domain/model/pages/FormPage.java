package com.misalia.app.domain.model.pages;

import java.io.Serializable;

/**
 * A page of a form that the Browser's form gadget shows: the form list read
 * under a key; an {@link com.misalia.app.domain.model.key.EditionKey} is one.
 */
public interface FormPage extends Serializable {
}
