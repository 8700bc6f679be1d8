/*
 * Holds one edition of a document: the document's handle, the edition's number, when it was made,
 * by whom and how. EditionStore gives these out a page at a time. Every field is final and set
 * only in the constructor. Since the class is Serializable, each field's object must also be
 * serializable for an edition to be written.
 */
package com.misalia.app.server.data.document;

import com.misalia.basis.util.lang.Timestamp;
import com.misalia.core.user.UserRef;

import java.io.Serializable;

/**
 * An edition of a document: its number (negative for the edition's initial data), when and by
 * whom it was made, and how.
 */
public final class Edition implements Serializable {

    private static final long serialVersionUID = 1L;

    private final DocumentHandle document;

    private final int number;

    private final Timestamp creationTime;

    private final UserRef creator;

    private final String creationMethod;

    /**
     * Stores the arguments as given, with no checks, so any of them may be null.
     */
    public Edition(DocumentHandle document, int number, Timestamp creationTime, UserRef creator,
            String creationMethod) {
        this.document = document;
        this.number = number;
        this.creationTime = creationTime;
        this.creator = creator;
        this.creationMethod = creationMethod;
    }

    public DocumentHandle getDocument() {
        return document;
    }

    public int getNumber() {
        return number;
    }

    public Timestamp getCreationTime() {
        return creationTime;
    }

    public UserRef getCreator() {
        return creator;
    }

    public String getCreationMethod() {
        return creationMethod;
    }
}
