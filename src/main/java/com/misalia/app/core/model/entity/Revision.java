package com.misalia.app.core.model.entity;

import com.misalia.basis.core.data.DateTime;

import java.io.Serializable;

/**
 * A revision of a ledger edition as the edition's history lists it: its number, when, by whom and
 * how it was made. A negative number stands for the edition's initial data.
 */
public class Revision implements Serializable {

    private final Serializable edition;
    private final int number;
    private final DateTime creationTime;
    private final Serializable creator;
    private final String creationMethod;

    public Revision(Serializable edition, int number, DateTime creationTime, Serializable creator,
            String creationMethod) {
        this.edition = edition;
        this.number = number;
        this.creationTime = creationTime;
        this.creator = creator;
        this.creationMethod = creationMethod;
    }

    /** The edition that the revision belongs to. */
    public Serializable getEdition() {
        return edition;
    }

    public int getNumber() {
        return number;
    }

    public DateTime getCreationTime() {
        return creationTime;
    }

    /** The account that made the revision. */
    public Serializable getCreator() {
        return creator;
    }

    public String getCreationMethod() {
        return creationMethod;
    }

    @Override
    public String toString() {
        return "Revision[" + edition + ", " + number + "]";
    }
}
