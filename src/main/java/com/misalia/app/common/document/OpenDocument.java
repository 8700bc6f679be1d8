package com.misalia.app.common.document;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.spec.SpecState;
import com.misalia.app.common.textexp.ExpressionContext;

import java.util.Locale;

/**
 * A document that a specification editor opened: the state of the specification it was built
 * from, its id, the registry of its application, the items its forms offer, and whether it changed
 * since it was opened.
 */
public final class OpenDocument {

    private final SpecState specification;

    private final Object documentId;

    private final LedgerRegistry registry;

    private final ItemListProvider items;

    private final ExpressionContext expressionContext;

    private final ChangeTracker changeTracker = new ChangeTracker();

    private Locale locale = Locale.getDefault();

    public OpenDocument(SpecState specification, Object documentId, LedgerRegistry registry,
            ItemListProvider items, ExpressionContext expressionContext) {
        this.specification = specification;
        this.documentId = documentId;
        this.registry = registry;
        this.items = items;
        this.expressionContext = expressionContext;
    }

    public SpecState getSpecification() {
        return specification;
    }

    public Object getDocumentId() {
        return documentId;
    }

    public LedgerRegistry getRegistry() {
        return registry;
    }

    public ItemListProvider getItems() {
        return items;
    }

    public ExpressionContext getExpressionContext() {
        return expressionContext;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /** Tells whether the document changed since it was opened or last reset. */
    public ChangeTracker getChangeTracker() {
        return changeTracker;
    }

    /** Whether a document changed. */
    public static final class ChangeTracker {

        private boolean changed;

        public boolean isChanged() {
            return changed;
        }

        public void markChanged() {
            changed = true;
        }

        /** The document counts as unchanged from now on. */
        public void reset() {
            changed = false;
        }
    }
}
