package com.misalia.app.service.command.form;

import com.misalia.app.api.ledger.translation.TranslationTableData;
import com.misalia.app.api.ledger.translation.TranslationTableView;
import com.misalia.app.common.directory.ParticipantDirectory;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.model.form.FormData;
import com.misalia.app.domain.model.form.FormField;
import com.misalia.app.domain.model.form.FormReference;
import com.misalia.app.form.task.RetrieveFormListTask;
import com.misalia.app.model.core.form.FormList;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.model.data.ItemRef;
import com.misalia.basis.model.naming.NameKey;
import com.misalia.basis.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one form list with the application's forms, under the name the form designer's detail
 * panel uses.
 */
public class LoadFormDetailCommand extends RetrieveFormListTask {

    /** The project is the application (the client's {@code RecordRepository} is one). */
    public LoadFormDetailCommand(final ApplicationId project, final FormReference formList,
            final ParticipantDirectory directory) {
        super(project, (FormList) formList, directory);
    }

    /** The application's translation tables; null before the command runs. */
    private List<TranslationTableData> translationTables;

    /** Also reads the application's translation tables, which the form's spec may name. */
    @Override
    public void execute(final CommandContext context) {
        super.execute(context);
        final List<TranslationTableData> tables = new ArrayList<>();
        for (final TranslationTableView table : ServiceLocator.get(SessionService.class).getSession(application)
                .getFormatFactory().getTableViews()) {
            tables.add(table.toData());
        }
        translationTables = tables;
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
     * The change of the application's metadata that the client is to merge into what it holds;
     * the form list's retrieval changes none, so there is no delta (null).
     */
    public com.misalia.app.common.ledger.MetadataDiff getHistory() {
        return null;
    }

    /** The application's forms that the form list may hold. */
    public List<ItemRef> getSpecs() {
        final List<ItemRef> specs = new ArrayList<>();
        if (getFormList() != null) {
            for (LabeledValue form : getFormList()) {
                specs.add(ItemRef.of(form));
            }
        }
        return specs;
    }
}
