/*
 * Applies edited data to a custom translation table and returns the reloaded table for one
 * participant. execute finds the table by id in the format factory of the data's application and
 * applies the data with the replace flag. It then looks up the participant and logs the
 * application, table and participant labels. Last, it replaces the translationTable field with the
 * model of that participant's custom table.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.ledger.translation.TranslationTableData;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.domain.core.submission.CustomTranslationTable;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.TranslationTable;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.AccessLevel;
import com.misalia.basis.service.ServiceLocator;

/**
 * Updates a custom translation table and reloads it for the given participant.
 */
public class UpdateCustomTranslationTableTask extends LockedEnvTask {


    private ParticipantId participantId;
    private TranslationTableData translationTable;
    private boolean replace;


    public UpdateCustomTranslationTableTask(
        ParticipantId participantId,
        TranslationTableData translationTable,
        boolean replace
    ) {
        // Runs at participant access level, bound to the application that owns the table data.
        super(
            AccessLevel.PARTICIPANT,
            translationTable.getApplicationId());
        this.participantId = participantId;
        this.translationTable = translationTable;
        this.replace = replace;
    }

    public void execute(CommandContext eventMonitor) {

        SessionService sessionService = ServiceLocator.get(SessionService.class);

        AppSession systemSession = sessionService
            .getSession(translationTable.getApplicationId());
        // The lookup result is cast to TranslationTable, and later to CustomTranslationTable. If
        // the objects are of another type, the cast throws ClassCastException.
        TranslationTable customTable = (TranslationTable) systemSession.getFormatFactory()
            .findTable(translationTable.getId());

        // The data is applied before the participant is looked up, so a failed participant lookup
        // happens after the table has already changed.
        customTable.applyData(translationTable, replace);

        Criteria participant = systemSession.getContext().getApplication().getParticipantProvider()
                .findByKey(this.participantId);

        setDetail(
            "APPLICATION=" + systemSession.getApplication().label()
                + ",TRANSLATION-TABLE=" + customTable.label()
                + ",PARTICIPANT=" + participant.label());

        // Overwrites the input data with the reloaded model. After this, getTranslationTable
        // returns the table as it is after the update, and getKey reads its id from this new
        // model.
        this.translationTable = ((CustomTranslationTable) customTable
            .findCustomTable(participant)).toModel();

    }

    public TranslationTableData getTranslationTable() {
        return translationTable;
    }

    @Override
    protected LocalizedText getTitle() {
        return LocalizedTexts.of(
            new String[][]{
                {"en", "Update Custom Translation Table"},
                {"ja", "カスタム変換テーブル更新"}
            });
    }

    @Override
    protected String getKey() {

        // The key joins the table id and the participant id with a comma.
        return translationTable.getId() + ","
            + this.participantId;
    }
}
