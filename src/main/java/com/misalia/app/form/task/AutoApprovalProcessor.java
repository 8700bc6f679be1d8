package com.misalia.app.form.task;

import java.util.ArrayList;
import java.util.List;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.domain.system.model.UserAccountOperations;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.domain.core.submission.Submission;
import com.misalia.app.api.core.workflow.Page;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.util.lang.ArgumentCheck;

/**
 * <p>
 * This object processes
 * {@link Submission}s automatically approved.
 *
 */
public class AutoApprovalProcessor{

	/**
	 * <p>
	 * The '<i>notifyEnabled</i>' flag.
	 */
	private static boolean notifyEnabled = true;

	/**
	 * <p>
	 * The application object.
	 */
	private final ApplicationId application;

	/**
	 * <p>
	 * The submission to be processed.
	 */
	private final Submission submission;

	/**
	 * <p>
	 * The submission deputy.
	 */
	private final ParticipantId deputy;

	/**
	 * <p>
	 * The user ID.
	 */
	private final String userId;

	/**
	 * <p>
	 * The '<i>deputy mode</i>' flag.
	 */
	private final boolean deputyMode;

	/**
	 * <p>
	 * The task done flag.
	 */
	private boolean done;

	/**
	 * <p>
	 * The actions to be executed.
	 * {@link CommandStep}s which occurred upon the submissions
	 * automatically approved.
	 */
	private List<CommandStep> actions;

	/**
	 * <p>
	 * The application session object for this application.
	 */
	private AppSession processModule;

	/**
	 * <p>
	 * The state of the submission.
	 */
	private Submission process;

	/**
	 * <p>
	 * The first participant of the submission.
	 */
	private ParticipantId participant;

	/**
	 * <p>
	 * The participant recipient.
	 */
	private Criteria recipient;

	/**
	 * <p>
	 * The local ledger service.
	 */
	private UserAccountService ledgerService;

	/**
	 * <p>
	 * The local ledger object.
	 */
	private UserAccountOperations ledger;

	/**
	 * <p>
	 * The ledger user for which this task executes.
	 */
	private UserAccount ledgerUser;

	/**
	 * <p>
	 * Constructs a new object.
	 *
	 * @param application the application ID.
	 * @param submission the submission.
	 * @param deputy the deputy.
	 * @param userId the user ID.
	 * @param deputyMode the '<i>deputy mode</i>' flag.
	 */
	public AutoApprovalProcessor(
		ApplicationId application, Submission submission,
		ParticipantId deputy, String userId, boolean deputyMode){
		// The submission is the only argument checked here; it is the key autoApprove uses to find
		// the submission state.
		ArgumentCheck.notNull(
			submission, AutoApprovalProcessor.class,
			"AutoApprovalProcessor()", "submissionId");
		this.application = application;
		this.submission = submission;
		this.deputy = deputy;
		this.userId = userId;
		this.deputyMode = deputyMode;
	}

	/**
	 * <p>
	 * Returns the task done flag.
	 *
	 * @return the task done flag.
	 */
	public boolean isDone(){
		// The flag is set only on the paths that collect no action.
		return done;
	}

	/**
	 * <p>
	 * Returns the actions to be executed.
	 *
	 * @return the actions to be executed.
	 */
	public List<CommandStep> getActions(){
		// Stays null until autoApprove reaches an action path, including when it ends with done
		// set.
		return actions;
	}

	/**
	 * <p>
	 * Determines the automatic actions for the submission and collects the
	 * resulting change requests.
	 */
	public void autoApprove(){
		// The session and the submission state are looked up on every call, so they reflect the
		// session at call time rather than at construction.
		SessionService sessionService = ServiceLocator.lookup(SessionService.class);
		processModule = sessionService.getSession(application);
		process = (Submission) sessionService.getContexts().findCandidate(submission.getId());

		List<ParticipantId> filters = process.getPendingWhereabouts();
		// With no filters there is no participant to act for, so the task is marked done and no
		// actions list is created.
		if(filters.isEmpty()){
			done = true;
			return;
		}

		// The first filter is the participant on whose behalf any automatic action is applied.
		participant = filters.get(0);

		// In deputy mode a skip is tried first, then receive or approve when the first participant
		// is the deputy itself. Otherwise it falls through to the regular auto-approval check.
		if(deputyMode){
			if(process.canTransfer(participant, deputy)){
				initialize();
				addAction(Page.DELEGATE, "Automatically skipped.");
				return;
			}else{
				if(participant.equals(deputy)){
					initialize();
					// The recipient is resolved by initialize(), so initialize() must run before
					// this check.
					if(process.canPerform(recipient, Page.RETURN)){
						addAction(Page.RETURN, "Automatically received upon submission by deputy.");
					}else{
						addAction(Page.REVISE, "Automatically approved upon submission by deputy.");
					}
					return;
				}
			}
		}

		/*
		 * Check if the submission state allows automatic approval of the
		 * participant.
		 */
		if(!process.canAutoApprove(participant)){
			done = true;
			return;
		}

		// As on the deputy path, initialize() must precede canPerform(), which needs the resolved
		// recipient.
		initialize();

		if(process.canPerform(recipient, Page.RETURN)){
			addAction(Page.RETURN, "Automatically received.");
		}else{
			addAction(Page.REVISE, "Automatically approved.");
		}
	}

	/**
	 * Resolves the recipient from the first participant and the ledger user from the user ID, and
	 * starts a new empty actions list. Every action path calls it once before addAction().
	 */
	private void initialize(){
		recipient = processModule.getContext().getApplication().getParticipantProvider().findByKey(
			participant);

		ledgerService = ServiceLocator.lookup(
			UserAccountService.class);

		ledger = ledgerService.getOperations();

		ledgerUser = ledger.getAccount(
			ledger.resolveId(userId));

		actions = new ArrayList<CommandStep>();
	}

	private void addAction(Page action, String comment){
		// Requires initialize() to have run, because actions, recipient and ledgerUser are all set
		// there. notifyEnabled is static, so one setting applies to every instance.
		actions.addAll(
			/*
			 * Apply the action on behalf of the participant.
			 */
			process.actionsFor(
				action, recipient, ledgerUser,
				TimestampValue.now(), true, comment, notifyEnabled));
	}
}
