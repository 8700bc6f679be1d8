/*
 * Validates a package in a workspace against a data-store workspace as a sequence of server steps
 * handed out by createStep. Each call advances a stage counter. The first call returns a group
 * whose ValidatePackageStep fills the package-private fields validationResult and ledger. The
 * second call reports the validation messages and syncs that ledger. The third call takes the
 * validation result from the future for getResult. The package-private fields let the step read
 * the inputs and write back the outputs.
 */
package com.misalia.app.form.task;

import com.misalia.app.common.document.DocumentOptions;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.model.core.application.LedgerSync;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.model.core.workflow.PackageValidationResult;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.message.Message;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.LockType;
import com.misalia.basis.server.MessageStep;
import com.misalia.basis.server.SingleTask;
import com.misalia.basis.server.StepGroup;
import com.misalia.basis.util.concurrent.FutureResult;
import com.misalia.basis.util.codec.Pair;
import java.util.List;
import java.util.Locale;


final public class ValidatePackageCommand extends FormTaskBase
{
	final WorkspaceId workspaceDefinition;
	final PackageId packageDefinition;
	final WorkspaceId dataStoreDefinition;

	final Locale locale;
	final DocumentOptions documentOptions;
	final boolean strictMode;

	LocalLedger ledger;
	Pair<FutureResult<PackageValidationResult>,List<Message>> validationResult;

	/**
	 * 0 before the first step, 1 after the validation step was handed out, 2 after the messages
	 * and sync step.
	 */
	private int stage = 0;

	private PackageValidationResult result;

	public /*constructor*/ ValidatePackageCommand(
		final ApplicationId applicationId,
		final WorkspaceId workspaceDefinition,
		final PackageId packageDefinition,
		final WorkspaceId dataStoreDefinition,
		final Locale locale,
		final DocumentOptions documentOptions,
		final boolean strictMode
	)
	{
		super(applicationId);

		this.workspaceDefinition = workspaceDefinition;
		this.packageDefinition = packageDefinition;
		this.dataStoreDefinition = dataStoreDefinition;
		this.locale = locale;
		this.documentOptions = documentOptions;
		this.strictMode = strictMode;
	}

	public boolean isRetryable()
	{
		return true;
	}

	// Stage 0 validates under a workspace lock, stage 1 reports the messages
	// and syncs the ledger, the last stage takes the result.
	public CommandStep createStep()
	{
		switch (stage)
		{
			case 0:
				// The stage is advanced before returning so the next call moves on to the next
				// stage.
				stage = 1;
				return new StepGroup
				(
					new SingleTask(new ValidatePackageStep(this),
						ApplicationLocks.lockFor(application,LockType.WORKSPACES))
				);
			case 1:
				List<Message> validation;

				stage = 2;
				// Relies on the stage 0 step having run and set validationResult.
				validation = validationResult.second;
				return new StepGroup
				(
					new MessageStep(validation),
					LedgerSync.createStep(application,ledger)
				);
			default:
				// Takes the value out of the future, then drops the pair; null is returned because
				// no step follows.
				result = validationResult.first.get();
				validationResult = null;
				return null;
		}
	}

	public PackageValidationResult getResult()
	{
		// Null until createStep has reached its last stage.
		return result;
	}

	protected LocalizedText getTitle()
	{
		return LocalizedTexts.of(new String[][]
		{
			{"en","Validate Package"},
			{"ja","パッケージ検証"}
		});
	}

	protected String getKey()
	{
		// Locale, document options and strict mode are not part of the key.
		return application + "," + workspaceDefinition + "," + packageDefinition + "," + dataStoreDefinition;
	}
}
