package com.misalia.app.core.domain.model;

import com.misalia.app.common.dimension.model.DimensionOptions;
import com.misalia.app.common.document.WritePlan;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.engine.api.resource.ResourceFactory;
import com.misalia.app.platform.core.model.RuleSet;
import com.misalia.app.platform.core.model.Session;
import com.misalia.app.platform.core.model.Settings;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.app.common.document.Document;
import com.misalia.app.common.document.DocumentStructure;
import com.misalia.app.common.document.ImportedDocument;
import com.misalia.app.core.domain.resource.ResourceResolver;
import com.misalia.app.engine.api.source.ImportSource;
import com.misalia.app.engine.core.model.LedgerRef;
import com.misalia.app.platform.core.form.Evaluator;
import com.misalia.basis.error.ErrorPolicy;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.csv.CsvHandler;
import com.misalia.basis.util.task.ActionMode;
import com.misalia.basis.util.task.TaskAction;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An application: the fields, editions, participants and scripts that one group of users works
 * on. A script runs in it as its session.
 */
public class Application implements Labeled, Session {

    private final ApplicationId id;

    private final Label label;

    private final ResourceFactory fields;

    private final DimensionOptions options;

    private final WritePlan.Format format;

    private final int formatVersion;

    private final Directory directory = new Directory();

    private final Map<EditionKey, RuleSet> editions = new ConcurrentHashMap<>();

    public Application(final ApplicationId id, final Label label, final ResourceFactory fields,
            final DimensionOptions options, final WritePlan.Format format, final int formatVersion) {
        this.id = id;
        this.label = label;
        this.fields = fields;
        this.options = options;
        this.format = format;
        this.formatVersion = formatVersion;
    }

    public ApplicationId getId() {
        return id;
    }

    @Override
    public Label label() {
        return label;
    }

    public Directory getDirectory() {
        return directory;
    }

    /**
     * @return the edition of the key, or null when the application has none
     */
    public RuleSet getEdition(final EditionKey key) {
        return editions.get(key);
    }

    public void addEdition(final EditionKey key, final RuleSet edition) {
        editions.put(key, edition);
    }

    /**
     * @return the key that the application's resources are found under
     */
    public Object getResourceKey() {
        return id;
    }

    @Override
    public ResourceFactory getFields() {
        return fields;
    }

    @Override
    public ResourceFactory getResourceFactory() {
        return fields;
    }

    @Override
    public DimensionOptions getOptions() {
        return options;
    }

    /**
     * The application writes every participant's documents of every edition in its one format;
     * their options go into the write plan.
     */
    @Override
    public WritePlan.Format createFormat(final Settings settings, final RuleSet rules) {
        return format;
    }

    @Override
    public int getFormatVersion() {
        return formatVersion;
    }

    @Override
    public Object getLockKey() {
        return id;
    }

    /**
     * @return the ledger of the edition under the key, as documents are saved into it
     */
    public LedgerRef ledgerRef(final EditionKey key) {
        return new LedgerRef(key, getEdition(key));
    }

    /**
     * The step that saves a document's content into the ledger: each form's rows are imported into
     * the form of the same label (the application's forms, found under its resource key) in the
     * ledger's edition, as the participant, and committed; the application is told of the change
     * when asked to.
     *
     * @throws IllegalArgumentException when the step runs and the ledger has no edition, or a form
     *             of the document is not one of the application's forms
     */
    public TaskAction saveDocument(final Participant participant, final EditionKey edition, final LedgerRef ledger,
            final DocumentStructure structure, final Document document, final boolean notify) {
        final Map<Label, List<List<String>>> content = document.getContent();
        return new TaskAction(ActionMode.STANDARD) {
            @Override
            public void execute() {
                if (ledger.getRules() == null) {
                    throw new IllegalArgumentException("The application " + label() + " has no edition " + edition + ".");
                }
                final Evaluator forms = ServiceLocator.get(ResourceResolver.class).resolve(getResourceKey());
                for (final Map.Entry<Label, List<List<String>>> form : content.entrySet()) {
                    final ImportedDocument imported = forms.importDocument(ledger.getRules(), participant,
                            sourceOf(forms, form.getKey()), Collections::emptyMap, new StringBuilder(), Locale.getDefault(),
                            message -> {
                            }, ErrorPolicy.DEFAULT);
                    final CsvHandler rows = imported.getContent();
                    for (final List<String> row : form.getValue()) {
                        rows.startRecord();
                        for (final String field : row) {
                            rows.addField(field);
                            rows.endField();
                        }
                        rows.endRecord();
                    }
                    imported.getStore().prepareCommit("DOCUMENT:" + form.getKey() + ":" + participant.label() + ":" + edition,
                            message -> {
                            }, false, notify).commit();
                }
            }
        };
    }

    private ImportSource sourceOf(final Evaluator forms, final Label form) {
        if (forms != null) {
            for (final ImportSource source : forms.getImportSourceRegistry().getSources()) {
                if (form.equals(source.label())) {
                    return source;
                }
            }
        }
        throw new IllegalArgumentException("The application " + label() + " has no form \"" + form + "\".");
    }
}
