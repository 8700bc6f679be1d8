package com.misalia.app.domain.model.record;

import java.io.Serializable;
import java.util.Set;

/**
 * A record (a message) as the record views list and edit it: its date, title, content and sender,
 * and the labels it is given.
 */
public interface Record extends Serializable {

    Serializable getId();

    Object getDate();

    String getTitle();

    String getContent();

    Object getSender();

    Set<Tag> getTags();

    /** Marks the record as new again. */
    void renew();
}
