/*
 * Hibernate interceptor that DbSession passes to openSession for its own session. postFlush is the
 * only callback with an effect. The other overrides return false, which tells Hibernate that no
 * entity state was changed, or null from findDirty, which leaves dirty checking to Hibernate.
 */
package com.misalia.basis.blob;

import java.io.Serializable;
import java.util.Iterator;

import org.hibernate.EmptyInterceptor;
import org.hibernate.type.Type;

/**
 * Sets the "deleted" flag of <code>PersistentEntity</code> objects to false.
 *
 */
class SessionInterceptor extends EmptyInterceptor {

    final DbSession owner;

    SessionInterceptor(DbSession owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onLoad(
            Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types
    ) {
        return false; //no change
    }

    @Override
    public boolean onFlushDirty(
            Object entity, Serializable id,
            Object[] state, Object[] previousState, String[] propertyNames, Type[] types
    ) {
        return false; //no change
    }

    @Override
    public boolean onSave(
            Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types
    ) {
        return false;
    }

    @Override
    public void onDelete(
            Object entity, Serializable id, Object state[], String[] propertyNames, Type[] types
    ) {
    }

    @Override
    public void preFlush(Iterator entities) {
    }

    @Override
    public void postFlush(Iterator entities) {
        // Set "deleted" to false
        while (entities.hasNext()) {
            ((PersistentEntity) entities.next()).setDeleted(false);
        }
    }

    @Override
    public int[] findDirty(
            Object entity, Serializable id,
            Object[] currentState, Object[] previousState, String[] propertyNames, Type[] types
    ) {
        return null;
    }

}
