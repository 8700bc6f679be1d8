package com.misalia.app.service.command.form;

import com.misalia.app.api.ledger.translation.TranslationTableData;
import com.misalia.app.api.ledger.translation.TranslationTableView;
import com.misalia.app.common.directory.ParticipantDirectory;
import com.misalia.app.common.ledger.MetadataDiff;
import com.misalia.app.common.ledger.VersionTable;
import com.misalia.app.common.metadata.Metadata;
import com.misalia.app.common.metadata.MetadataInfo;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.model.form.FormData;
import com.misalia.app.domain.model.form.FormField;
import com.misalia.app.domain.model.form.FormReference;
import com.misalia.app.form.task.RetrieveFormListTask;
import com.misalia.app.model.core.form.FormList;
import com.misalia.app.model.domain.application.Application;
import com.misalia.app.model.domain.application.ScriptEntry;
import com.misalia.app.model.domain.application.ScriptRepository;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.model.naming.NameKey;
import com.misalia.basis.service.ServiceLocator;

import java.util.ArrayList;
import javax.inject.Inject;
import java.util.List;

/**
 * Loads one form list for the form designer's detail panel: the list with
 * its forms, and the application's translation tables, scripts and the metadata that the client
 * is to merge.
 */
public class LoadFormDetailCommand extends RetrieveFormListTask {

    /**
     * The project is the application (the client's {@code RecordRepository} is one); held is the
     * version of the application's metadata that the client holds, or null. The form designer
     * names no participant.
     */
    public LoadFormDetailCommand(final ApplicationId project, final FormReference formList,
            final MetadataInfo held) {
        super(project, (FormList) formList, new ParticipantDirectory(null));
        this.held = held;
    }

    private final MetadataInfo held;

    /** The sections of the application's metadata that changed since the held version. */
    private String metadataText;

    /** The application's scripts. */
    private List<LabelEntry> scripts;

    @Inject
    private transient ScriptRepository scriptRepository;

    /** The application's translation tables; null before the command runs. */
    private List<TranslationTableData> translationTables;

    /** Also reads the application's translation tables, which the form's spec may name. */
    @Override
    public void execute(final CommandContext context) {
        super.execute(context);
        final AppSession session = ServiceLocator.get(SessionService.class).getSession(application);
        final List<TranslationTableData> tables = new ArrayList<>();
        for (final TranslationTableView table : session.getFormatFactory().getTableViews()) {
            tables.add(table.toData());
        }
        translationTables = tables;
        metadataText = session.getApplication().getMetadataStore().getApplicationMetadata()
                .changedSince((VersionTable) held).serialize();
        final List<LabelEntry> entries = new ArrayList<>();
        for (final ScriptEntry script : scriptRepository.getScripts(new Application(session.getApplication())).getScripts()) {
            entries.add(new LabelEntry(script.label(), script.label(), script.getName()));
        }
        scripts = entries;
    }

    /** The application's translation tables, as the spec editors offer them. */
    public List<TranslationTableData> getTranslationTables() {
        return translationTables;
    }

    /**
     * The forms of the form list, each as an entry under its key with its name, as the spec
     * editors offer them (drill-down targets, trigger actions).
     */
    public List<LabelEntry> getForms() {
        final List<LabelEntry> forms = new ArrayList<>();
        if (getForm() != null) {
            for (final FormField form : getForm().getFields()) {
                final com.misalia.basis.label.Label label = NameKey.of(form.getNameKey());
                forms.add(new LabelEntry(label, label, form.getName()));
            }
        }
        return forms;
    }

    /** The form list's data. */
    public FormData getResult() {
        return getForm();
    }

    /**
     * The change of the application's metadata that the client is to merge into what it holds: the
     * sections that changed since the version it holds (all of them where it holds none).
     */
    public MetadataDiff getHistory() {
        return metadataText == null ? null : (MetadataDiff) Metadata.parse(metadataText);
    }

    /**
     * The application's scripts, each as an entry under its label with its name, as the spec
     * editor's trigger actions offer them; null before the command runs.
     */
    public List<LabelEntry> getSpecs() {
        return scripts;
    }
}
