package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.common.metadata.Metadata;
import com.misalia.basis.core.Accessibility;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * Retrieves the accessibility of a Metadata.
 *
 */
public class RetrieveMetadataAccessibility
extends ApplicationCommand2 {

	//===============
	// Constructor
	//===============

	/** metadata. */
	private final Metadata metadata;

	/**
	 * Constructs a RetrieveMetadataAccessibility.
	 * @param application ApplicationService.
	 * @param metadata the Metadata.
	 */
	public RetrieveMetadataAccessibility(
		final ApplicationId application,
		final Metadata metadata) {
		// The metadata is kept as given and is only read in execute.
		super(application);
		this.metadata = metadata;
	}

	@Override
	public void execute(
		final ExecutionContext transaction) {
		final ChangeEvent application
			= ServiceLocator.get(ApplicationService.class)
				.findApplication(this.application);
		addLogDetail("APPLICATION=" + application.label());
		// The flag and the AccessInfo come from two separate calls on the same Application and
		// metadata.
		this.accessible
			= application.isAccessible(this.metadata);
		this.result
			= application.getAccessInfo(this.metadata);
	}

	/** true if the metadata is accessible. */
	private boolean accessible;

	/** the access info. */
	private Accessibility result;

	/**
	 * Returns whether the metadata is accessible.
	 * @return true if accessible.
	 */
	public boolean isAccessible() {
		// This is false, the boolean default, until execute has run.
		return this.accessible;
	}

	/**
	 * @return the result.
	 */
	public Accessibility getResult() {
		// This is null until execute has run.
		return this.result;
	}

	@Override
	protected LocalizedText getDescription() {
		return LocalizedTexts.of(new String[][] {
			{"en", "Retrieve Metadata Accessibility"},
			{"ja", "メタデータアクセス可否判定"}});
	}

	@Override
	protected String getLogTarget() {
		// Only the application is described. The metadata is not part of the description.
		return "" + this.application;
	}
}
