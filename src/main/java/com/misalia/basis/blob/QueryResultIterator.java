/*
 * Wraps a query result iterator so that any exception while advancing aborts the session and is
 * rethrown as translated by HibernateSupport, with this class as the class involved. Removal is
 * not supported and also aborts the session before it throws.
 */
package com.misalia.basis.blob;

import java.util.Iterator;

public final class QueryResultIterator implements Iterator {

    private final Iterator delegate;
    private final DbSession session;

    public QueryResultIterator(Iterator result,
            DbSession session) {
        delegate = result;
        this.session = session;
    }

    @Override
    public boolean hasNext() {
        try {
            return delegate.hasNext();
        } catch (Exception ex) {
            session.abort();
            throw HibernateSupport.translate(ex, this.getClass());
        }
    }

    @Override
    public Object next() {
        try {
            return delegate.next();
        } catch (Exception ex) {
            session.abort();
            throw HibernateSupport.translate(ex, this.getClass());
        }
    }

    @Override
    public void remove() {
        session.abort();
        throw new UnsupportedOperationException(
                "Iterator for query result is not modifiable!");
    }
}
