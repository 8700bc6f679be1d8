package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.model.form.Item;
import com.misalia.app.api.model.process.DocumentRepository;
import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.app.common.document.Document;
import com.misalia.app.common.document.DocumentCalculator;
import com.misalia.app.common.document.DocumentDefinition;
import com.misalia.app.common.document.ImportedDocument;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.app.engine.api.source.ImportSource;
import com.misalia.app.engine.api.source.ImportSourceRegistry;
import com.misalia.app.platform.core.form.Evaluator;
import com.misalia.app.platform.core.model.RuleSet;
import com.misalia.app.platform.core.model.Settings;
import com.misalia.basis.error.ErrorPolicy;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.service.ServiceLocator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * The forms of an open application, as its scripts, jobs and workspaces calculate and import them:
 * each form of its form lists, on the document definition of the form's full specification.
 * Importing into a form reads rows into the edition that the rules name ({@link FormImport}); the
 * application writes a form, calculated, through {@link FormFormat}.
 */
public final class ApplicationForms implements Evaluator, ImportSourceRegistry {

    private final ChangeEvent application;

    public ApplicationForms(ChangeEvent application) {
        this.application = application;
    }

    @Override
    public ImportSourceRegistry getImportSourceRegistry() {
        return this;
    }

    /** The forms of the application's form lists, read as they are stored now. */
    @Override
    public Collection<ImportSource> getSources() {
        final List<ImportSource> forms = new ArrayList<>();
        for (final Item item : ServiceLocator.get(DocumentRepository.class).getContext(application.getId()).getFormRepository()
                .getItems()) {
            if (item.getFullSpec() != null) {
                forms.add(new Form(item.label(), item.getFullSpec().build()));
            }
        }
        return forms;
    }

    /**
     * The document definition of the form that the document is built on.
     *
     * @throws IllegalArgumentException when no form of the application has a document of the label
     */
    DocumentDefinition definitionOf(Document document) {
        return definitionOf(document.label());
    }

    /**
     * The document definition of the form whose document has the label.
     *
     * @throws IllegalArgumentException when no form of the application has a document of the label
     */
    DocumentDefinition definitionOf(Label label) {
        for (final ImportSource source : getSources()) {
            if (source.getDocument().label().equals(label)) {
                return ((Form) source).definition;
            }
        }
        throw new IllegalArgumentException("The application has no form \"" + label + "\".");
    }

    /**
     * Rows are read into the edition that the rules name, for the members of the dimension; a row
     * takes the member of each dimension that it does not name from there. The log is not written.
     */
    @Override
    public ImportedDocument importDocument(RuleSet rules, Settings settings, ImportSource source,
            Dimension dimension, Appendable log, Locale locale, MessageSink display, ErrorPolicy policy) {
        return new FormImport(application, definitionOf(source.getDocument()), EditionKey.of(rules.label().toString()),
                SortedTuple.fromMap(dimension.getMappings())).getDocument();
    }

    /** A form of the application, with the document that its definition describes. */
    private static final class Form implements ImportSource {

        private final Label label;
        private final DocumentDefinition definition;
        private final FormDocument document;

        Form(Label label, DocumentDefinition definition) {
            this.label = label;
            this.definition = definition;
            this.document = new FormDocument(definition.label() == null ? label : definition.label(), definition);
        }

        @Override
        public Label label() {
            return label;
        }

        @Override
        public Document getDocument() {
            return document;
        }
    }

    /**
     * A form's document, labelled as its definition: the same document as any other of the same
     * label (a workspace's layout of that definition), so that a calculation finds the form that
     * saves its values.
     */
    public static class FormDocument extends Document {

        private final Label label;
        private final DocumentDefinition definition;

        public FormDocument(Label label, DocumentDefinition definition) {
            this.label = label;
            this.definition = definition;
        }

        @Override
        public boolean isRunEnabled() {
            return definition.isEnabled();
        }

        @Override
        public Label label() {
            return label;
        }

        /** A form calculates when one of its formulas writes a ledger cell. */
        @Override
        public boolean isCalculable() {
            return DocumentCalculator.isCalculable(definition);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Document && label.equals(((Document) other).label());
        }

        @Override
        public int hashCode() {
            return label.hashCode();
        }
    }
}
