package com.misalia.basis.blob;

import com.misalia.basis.message.Message;
import com.misalia.basis.validation.ValueChecker;

import org.hibernate.classic.Lifecycle;
import org.hibernate.classic.Validatable;

/**
 * An object that Hibernate stores: it has a revision, a deleted flag and validation hooks. It
 * travels to the clients in the commands that return it.
 */
public abstract class PersistentEntity implements Lifecycle, Validatable, java.io.Serializable {

    public abstract boolean isDeleted();

    public abstract void setDeleted( boolean deleted );

    /**
     * Messages about the entity's own fields; null or empty when they are valid.
     */
    public abstract Message[] getFields();

    /**
     * Messages about values that the checker finds invalid; null or empty when none.
     */
    public abstract Message[] getValuesFor( ValueChecker checker );

    public abstract void setRevision( int revision );

    public abstract int getRevision();

    /**
     * Moves the entity to its next revision.
     */
    public abstract void refresh();
}
