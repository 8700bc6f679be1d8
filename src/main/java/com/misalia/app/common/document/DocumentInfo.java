package com.misalia.app.common.document;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.localledger.LedgerListener;
import com.misalia.app.common.structure.DimensionCatalog;
import com.misalia.basis.error.Issue;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.ResultStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A document that a form shows: a page of the form's table, read with the catalog its cells are
 * chosen in, with its lifecycle (listeners, unsaved changes, read-only) and its validation: a row's
 * value (the second field) must be blank or a number.
 */
public final class DocumentInfo {

    private final DataTable table;

    private final DocumentPage page;

    private final DimensionCatalog catalog;

    private final Object resolver;

    private final Object options;

    private final Lifecycle lifecycle = new Lifecycle();

    private Locale locale = Locale.getDefault();

    public DocumentInfo(DataTable table, DocumentPage page, DimensionCatalog catalog, Object resolver, Object options) {
        this.table = table;
        this.page = page;
        this.catalog = catalog;
        this.resolver = resolver;
        this.options = options;
    }

    /**
     * A document to print: the page that the content gives (its text, one row a line, the values
     * of a row apart by tabs), under the name, read with the resolver and options given, shown over
     * the parent window.
     */
    public DocumentInfo(DocumentName name, DocumentContent content, java.awt.Component parent, Object resolver,
            Object options) {
        this(new DataTable(name, null, content, null), pageOf(content), DimensionCatalog.EMPTY, resolver, options);
    }

    private static DocumentPage pageOf(DocumentContent content) {
        final String text = content instanceof SheetData ? ((SheetData) content).getText()
                : content instanceof Sheet ? ((Sheet) content).getData().getText() : null;
        final List<List<String>> rows = new ArrayList<>();
        if (text != null) {
            for (String line : text.split("\\r?\\n")) {
                rows.add(java.util.Arrays.asList(line.split("\t", -1)));
            }
        }
        return new DocumentPage(null, null, rows);
    }

    /** What names the document, under which the widths of its columns are remembered: its table's name and its own. */
    public DocumentDescriptor getDocumentKey() {
        return new com.misalia.app.common.data.SourceDescriptor(table == null ? null : table.getName(), getName());
    }

    /** The page of the document. */
    public DocumentPage getPage() {
        return page;
    }

    /** Takes the options of the view that shows the document: its locale. */
    public void applyOptions(Object options) {
        if (options instanceof Locale) {
            setLocale((Locale) options);
        }
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** The rows of the page, which the form tracks as the document's primary collection. */
    public Object getPrimaryCollection() {
        return page.getRows();
    }

    /** The cells of the table, which the form tracks as the document's secondary collection. */
    public Object getSecondaryCollection() {
        return table == null ? null : table.getCells();
    }

    /** Whether the document may not be edited. */
    public boolean isLocked() {
        return lifecycle.isReadOnly();
    }

    /** The rows of the document. */
    public List<List<String>> getData() {
        return page.getRows();
    }

    public PointOfView getDimensions() {
        return page.getDimensions();
    }

    public DimensionCatalog getCatalog() {
        return catalog;
    }

    public Object getResolver() {
        return resolver;
    }

    public Object getOptions() {
        return options;
    }

    /** The name of the document: its table's name, else its form's label. */
    public Object getName() {
        return table != null && table.getName() != null ? table.getName() : page.getForm();
    }

    /** The page as the document holds it now, to be saved. */
    public DocumentPage toPage() {
        return new DocumentPage(page.getForm(), page.getDimensions(), page.getRows());
    }

    /** Whether the document has anything to validate. */
    public boolean isValidatable() {
        return !page.getRows().isEmpty();
    }

    /**
     * The messages of the document's rows at the level or above: an error for each value that is
     * not a number.
     *
     * @param level the lowest level reported
     * @param includeWarnings whether warnings are reported beside errors
     */
    public List<ValidationMessage> getMessages(ValidationLevel level, boolean includeWarnings) {
        final List<ValidationMessage> messages = new ArrayList<>();
        for (List<String> row : page.getRows()) {
            final String value = row.size() < 2 ? null : row.get(1);
            if (value != null && !value.trim().isEmpty() && !isNumber(value.trim())) {
                messages.add(new ValidationMessage(ValidationLevel.ERROR, row.get(0) + ": " + value));
            }
        }
        return messages;
    }

    /** The issues of the document at the level, as messages. */
    public List<Issue> validate(ValidationLevel level) {
        final List<Issue> issues = new ArrayList<>();
        for (final ValidationMessage message : getMessages(level, true)) {
            final Message element = message.toElement();
            issues.add(new Issue() {
                @Override
                public String getMessage(Locale in) {
                    return element.getText(in);
                }

                @Override
                public String format(Locale in) {
                    return element.getText(in);
                }

                @Override
                public ResultStatus getStatus() {
                    return ResultStatus.ERROR;
                }
            });
        }
        return issues;
    }

    private static boolean isNumber(String text) {
        try {
            new java.math.BigDecimal(text.replace(",", ""));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The state of a document while a form shows it. */
    public static final class Lifecycle {

        private final List<LedgerListener> listeners = new ArrayList<>();

        private boolean dirty;

        private boolean readOnly;

        public void addListener(LedgerListener listener) {
            listeners.add(listener);
        }

        public void removeListener(LedgerListener listener) {
            listeners.remove(listener);
        }

        public boolean hasUnsavedChanges() {
            return dirty;
        }

        /** Marks the document changed or saved; the listeners are told that it was updated. */
        public void setDirty(boolean dirty) {
            this.dirty = dirty;
            for (LedgerListener listener : new ArrayList<>(listeners)) {
                listener.ledgerUpdated();
            }
        }

        /** The document counts as saved from now on. */
        public void markClean() {
            this.dirty = false;
        }

        /** The document may not be edited from now on. */
        public void setReadOnly() {
            this.readOnly = true;
        }

        public boolean isReadOnly() {
            return readOnly;
        }
    }
}
