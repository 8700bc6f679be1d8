package com.misalia.app.domain.model.key;

import com.misalia.app.api.model.form.Document;

/**
 * The id of what the Browser's edition screen shows (its form gadget's source): a form list, or one
 * form of a form list, by the stored document's key held as edition key bytes ({@code DocumentBytes}
 * and {@code FormBlob} implement it).
 */
public interface EditionKey extends Document, com.misalia.app.domain.model.pages.FormPage {
}
