package com.misalia.app.api.model.form;

/**
 * One form of a form list as the form list data hands it in for an update; the id of a stored
 * form record, or of a new one.
 */
public interface ItemEntry {

    Content getId();
}
