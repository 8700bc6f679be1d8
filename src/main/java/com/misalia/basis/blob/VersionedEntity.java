package com.misalia.basis.blob;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import com.misalia.basis.message.Message;
import com.misalia.basis.util.collections.ArrayUtils;
import com.misalia.basis.validation.ValueChecker;

import org.hibernate.Session;
import org.hibernate.classic.ValidationFailure;

/**
 * Keeps a revision counter and remembers the value it had before the first refresh.
 */
public abstract class VersionedEntity extends PersistentEntity {

    @Inject
    static SessionLifecycle sessionLifecycle;
    private int version = 0;
    private boolean dirty;
    private boolean wasTouched;
    /** Revision of the entity when {@link #refresh()} was called for
     * the first time.
     *
     * @see #refresh()
     */
    private int versionBeforeTouched;

    /**
     * Compares entities by equals. Entities only in current are deleted, entities only in target
     * are saved, and entities in both are left alone. Example: current {A, B} and target {B, C}
     * deletes A, then saves C.
     */
    public static final void syncEntities(
            Collection<? extends VersionedEntity> currentEntities,
            Collection<? extends VersionedEntity> targetEntities ) {
        List<VersionedEntity> removedEntities =
                new ArrayList<>( currentEntities );
        removedEntities.removeAll( targetEntities );
        List<VersionedEntity> addedEntities = new ArrayList<>( targetEntities );
        addedEntities.removeAll( currentEntities );
        for ( VersionedEntity e : removedEntities ) {
            session().deleteEntity( e );
        }
        // Deletes are flushed before any save, so added rows are written only after the removed
        // rows are gone.
        session().flushSession();
        for ( VersionedEntity e : addedEntities ) {
            session().saveEntity( e );
        }
        session().flushSession();
    }

    public static final DbSession session() {
        return sessionLifecycle.requireSession();
    }

    @Override
    public boolean isDeleted() {
        return dirty;
    }

    @Override
    public void setDeleted( boolean dirty ) {
        this.dirty = dirty;
        // Only setting the flag to true triggers onDirty. Clearing it does not.
        if ( dirty ) {
            onDirty();
        }
    }

    protected void onDirty() {}

    /**
     * Marks the entity as changed (true) or clean (false); the setters of the domain entities
     * call this with true. It sets the same flag as {@link #setDeleted(boolean)}, which the
     * session clears after a save, update or flush.
     */
    public final void setModified( boolean modified ) {
        setDeleted( modified );
    }

    /**
     * Marks the entity changed without changing a field, as a setter does, so that the session
     * stores it again.
     */
    public void touch() {
        setModified( true );
    }

    @Override
    public Message[] getFields() {
        return null;
    }

    @Override
    public Message[] getValuesFor( ValueChecker checker ) {
        return null;
    }

    /**
     * Returning false lets Hibernate proceed. These lifecycle hooks never veto.
     */
    @Override
    public final boolean onSave( Session hs ) {
        return false;
    }

    @Override
    public final boolean onUpdate( Session hs ) {
        return false;
    }

    @Override
    public final boolean onDelete( Session hs ) {
        return false;
    }

    @Override
    public final void onLoad( Session hs, Serializable id ) {
        // Every loaded entity starts out not deleted.
        setDeleted( false );
    }

    @Override
    public final void validate() {
        // HibernateSupport.translate unwraps the ValidationFailure back to the AggregateFailure.
        // getValuesFor runs only when getFields reports nothing. Null and empty both mean no
        // failures.
        try {
            Message[] aggregateFailures = getFields();
            if ( !ArrayUtils.isNullOrEmpty( aggregateFailures ) ) {
                throw new AggregateFailure( aggregateFailures );
            }
            aggregateFailures =
                    getValuesFor( session().getListeners() );
            if ( !ArrayUtils.isNullOrEmpty( aggregateFailures ) ) {
                throw new AggregateFailure( aggregateFailures );
            }
        } catch ( AggregateFailure validationFailure ) {
            throw new ValidationFailure( validationFailure );
        }
    }

    @Override
    public final void setRevision( int version ) {
        this.version = version;
    }

    /** Returns the current revision of this entity, including increments made
     * by {@link #refresh()}.
     * 
     * @see #setRevision(int)
     * @see #refresh() */
    public final int currentVersion() {
        return version;
    }

    @Override
    public final int getRevision() {
        return currentVersion();
    }

    /**
     * Increments the revision of the object. The revision before the first
     * call is kept and returned by {@link #originalVersion()}; the
     * incremented revision is returned by {@link #currentVersion()}.
     */
    @Override
    public void refresh() {
        // Example: at version 3, two refresh calls give currentVersion 5 and originalVersion 3. A
        // later setRevision does not reset the original.
        if ( !wasTouched ) {
            // Original revision is the current revision.
            versionBeforeTouched = version;
            wasTouched = true;
        }
        // New revision number is incremented by one.
        version += 1;
    }

    /** The revision that an optimistic-lock check compares; the same as {@link #getRevision()}. */
    public final int getVersion() {
        return getRevision();
    }

    /** Raises the revision by one, as {@link #refresh()} does, when an update is accepted. */
    public final void incrementVersion() {
        refresh();
    }

    /** Determines whether this object was touched for updating its revision
     * number.
     * 
     * @return True if {@link #refresh()} has been called, false otherwise. */
    public final boolean wasTouched() {
        return wasTouched;
    }

    /** Returns the revision of this entity before {@link #refresh()} was first
     * called.
     * 
     * @return The revision of this entity before {@link #refresh()}
     *         was called. When {@link #refresh()} is not called, the
     *         return value is same with {@link #currentVersion()}.
     * @see #refresh() */
    public final int originalVersion() {
        if ( wasTouched ) {
            return versionBeforeTouched;
        }
        return version;
    }
}
