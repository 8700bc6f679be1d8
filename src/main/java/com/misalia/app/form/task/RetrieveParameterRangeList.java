/*
 * Lists the parameter ranges of one form as seen by one participant of an application. The
 * constructor checks all three arguments. execute opens a session, finds the form and the
 * participant, and asks the form layout's parameter range list for ranges, passing the
 * application's ledger, the participant's label and dimension, and the application's environment.
 * The list is kept for getRanges, which returns null before execute has run.
 */
package com.misalia.app.form.task;

import com.misalia.app.common.localledger.Ledger;
import com.misalia.app.common.constants.DimensionConstants;
import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.app.common.document.ParameterRange;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.core.domain.model.Participant;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.process.DocumentModel;
import com.misalia.app.api.model.form.Document;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.lang.ArgumentCheck;
import java.util.List;
import com.misalia.basis.common.CommandContext;


/**
 * A task program for retrieving the parameter
 * range list of a form for the participant.
 */
public class RetrieveParameterRangeList extends LockedEnvTask {

    /**
     * The owner type passed to each argument check.
     */
    private static final Class
            ownerClass =
                RetrieveParameterRangeList.class;

    private final Document formId;
    private final ParticipantId participantId;
    private List<ParameterRange> ranges;

    public RetrieveParameterRangeList(
            ApplicationId application,
            Document formId,
            ParticipantId participantId) {

        super(application);
        // All three arguments are checked here, at construction, before any session is opened.
        ArgumentCheck.notNull(application,
                ownerClass,
                "FormParameterRangeList", "applicationId");
        ArgumentCheck.notNull(formId,
                ownerClass,
                "FormParameterRangeList", "formId");
        ArgumentCheck.notNull(participantId,
                ownerClass,
                "FormParameterRangeList", "participantId");
        this.formId = formId;
        this.participantId = participantId;
    }

    @Override
    public void execute(CommandContext context) {

        // get objects
        SessionService
                sessionService =
                ServiceLocator.lookup(
                        SessionService.class);
        // The session is opened for the application given at construction; the form repository,
        // participant directory, ledger and environment all come from its application.
        AppSession
                session =
                sessionService.openSession(application);

        // application name
        setDetail(
                "APPLICATION=" +
                        session.getApplication().label());

        // get form
        DocumentModel form =
                session.getFormRepository().findFormById(formId);
        // A form ID that the session's form repository does not know ends execute with
        // IllegalArgumentException and leaves ranges unset.
        if (form == null) {
            throw new IllegalArgumentException(
                    "Form with id["+ formId +"] not exist.");
        }

        // get participant dimension
        // and participant label
        Label
                participantName = null;
        // The defaults are no participant name and the ROOT dimension; they stay in place only
        // when participantId is null.
        DimensionValue
                participantDimension = DimensionConstants.ROOT;
        if (participantId != null) {
            Participant
                    participant =
                    session.getApplication().getDirectory().getParticipants()
                            .get(participantId);
            // An unknown participant ID fails the same way as an unknown form.
            if (participant == null) {
                throw new IllegalArgumentException(
                        "Participant with id["+ participantId +"] not exist.");
            }

            // The participant's label and dimension replace the defaults before both are passed to
            // the range listing.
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

    public List<ParameterRange> getRanges() {
        return ranges;
    }

    @Override
    protected LocalizedText getTitle() {
        return MultilingualText.of(new String[][]{
                {"en", "Retrieve Parameter Range List"},
                {"ja", "フォームパラメタ選択項目一覧"}
        });
    }

    @Override
    protected String getKey() {
        // The key holds only the application and the form ID, so retrievals of the same form for
        // different participants share a key.
        return application+","+formId;
    }
}
