package com.misalia.app.domain.model.key;

import com.misalia.app.api.model.form.Document;

/**
 * The id of the form list that the Browser's edition screen shows (its form gadget's source): the
 * stored document's key, held as edition key bytes ({@code DocumentBytes} implements it).
 */
public interface EditionKey extends Document, com.misalia.app.domain.model.pages.FormPage {
}
