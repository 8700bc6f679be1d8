package com.misalia.app.form.task;

import com.misalia.app.common.accounting.Ledger;
import com.misalia.app.common.constants.DimensionConstants;
import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.app.common.document.ParameterRange;
import com.misalia.app.domain.model.application.FormListFilter;
import com.misalia.app.domain.model.application.Participant;
import com.misalia.app.domain.model.application.ServiceContext;
import com.misalia.app.domain.model.form.AppSession;
import com.misalia.app.domain.model.form.FormDefinition;
import com.misalia.app.domain.model.form.FormKey;
import com.misalia.app.domain.model.form.SessionService;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.i18n.text.Label;
import com.misalia.basis.i18n.text.MultilingualText;
import com.misalia.basis.locator.ServiceRegistry;
import com.misalia.basis.util.lang.ArgumentChecks;

import java.util.List;

/**
 * A task program for retrieving the parameter
 * range list of a form for the participant.
 */
public class RetrieveParameterRangeList extends LockedEnvTask {

    private static final Class
            ownerClass =
                RetrieveParameterRangeList.class;

    private final FormKey formId;
    private final FormListFilter participantId;
    private List<ParameterRange> ranges;

    public RetrieveParameterRangeList(
            ServiceContext application,
            FormKey formId,
            FormListFilter participantId) {

        super(application);
        // All three arguments are required.
        ArgumentChecks.notNull(application,
                ownerClass,
                "FormParameterRangeList", "applicationId");
        ArgumentChecks.notNull(formId,
                ownerClass,
                "FormParameterRangeList", "formId");
        ArgumentChecks.notNull(participantId,
                ownerClass,
                "FormParameterRangeList", "participantId");
        this.formId = formId;
        this.participantId = participantId;
    }

    /**
     * Opens a session on the application, then lists the form layout's ranges for the
     * participant's name and dimension, the ledger and the environment.
     */
    @Override
    public void execute(ExecutionContext context) {

        // get objects
        SessionService
                sessionService =
                (SessionService) ServiceRegistry.lookup(
                        SessionService.class);
        AppSession
                session =
                sessionService.openSession(application);

        // application name
        setAuditTarget(
                "APPLICATION=" +
                        session.getApplication().label());

        // get form
        FormDefinition form =
                session.getForms().find(formId);
        // An unknown form id fails with IllegalArgumentException instead of returning an empty
        // list.
        if (form == null) {
            throw new IllegalArgumentException(
                    "Form with id["+ formId +"] not exist.");
        }

        // get participant dimension
        // and participant label
        Label
                participantName = null;
        // Starts at the root dimension with no participant name. Both are replaced by the
        // participant's values when a participant id is given.
        DimensionValue
                participantDimension = DimensionConstants.ROOT;
        if (participantId != null) {
            Participant
                    participant =
                    session.getApplication().getParticipants()
                            .find(participantId);
            // An unknown participant id fails with IllegalArgumentException as well.
            if (participant == null) {
                throw new IllegalArgumentException(
                        "Participant with id["+ participantId +"] not exist.");
            }

            participantName =
                    participant.label();
            participantDimension =
                    participant.getDimension();
        }

        // get ledger
        Ledger
                ledger =
                session.getApplication().getLedger();

        // get ranges
        ranges =
                form
                        .getLayout().getParameterRangeList().list(
                                ledger, participantName,
                                participantDimension,
                                session.getApplication().getEnvironment());
    }

    /**
     * Null until execute has run.
     */
    public List<ParameterRange> getRanges() {
        return ranges;
    }

    @Override
    protected LocalizedText buildTitle() {
        return MultilingualText.of(new String[][]{
                {"en", "Retrieve Parameter Range List"},
                {"ja", "フォームパラメタ選択項目一覧"}
        });
    }

    @Override
    protected String describe() {
        // The participant is not part of the description.
        return application+","+formId;
    }
}
