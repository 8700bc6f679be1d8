/*
 * Applies a DimensionChange to the dimension definitions of the application named in the change,
 * after looking up the target dimension so its label can be logged. The dimension id is copied at
 * construction because execute clears the change afterwards, while getLogTarget still needs the
 * id. Nothing is read back and no result getter is offered.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.api.core.ledger.DimensionChange;
import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.api.core.ledger.DimensionDefinitions;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.OperationMode;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * Updates the DimensionDefinition.
 *
 */
public class UpdateDimensionDefinition
extends ApplicationCommand2 {

	//===============
	// Instance part
	//===============

	/**
	 * Constructs a UpdateDimensionDefinition.
	 * @param definition the DimensionDefinition.
	 * @param overwrite true if overwrite existing definition.
	 */
	public UpdateDimensionDefinition(
		final DimensionChange definition,
		final boolean overwrite) {
		super(OperationMode.UPDATE, definition.getApplicationId());
		this.definition = definition;
		// Copied here so the id outlives the definition field, which execute sets to null.
		this.dimensionId = definition.getDimensionId();
		this.overwrite = overwrite;
	}

	/** definition. */
	private DimensionChange definition;

	/** the dimension's id. COPY. */
	private final OwnerDimensionId dimensionId;

	/** true if overwrite existing definition. */
	private boolean overwrite;

	@Override
	public void execute(
		final ExecutionContext transaction) {
		final ApplicationService service
			= ServiceLocator.get(ApplicationService.class);
		final ChangeEvent application
			= service.findApplication(this.definition.getApplicationId());
		final DimensionDefinitions table
			= application.getDimensions();
		// The dimension is fetched only for its label in the log; the update below receives the
		// change itself.
		final LineItem dimension
			= table.findById(this.definition.getDimensionId());
		addLogDetail(
			"APPLICATION=" + application.label() +
			",DIMENSION-DEF=" + dimension.label());

		table.update(this.definition, this.overwrite);
		// After this, execute can run only once per instance, since a second call would
		// dereference the null definition at its first line.
		this.definition = null;
	}

	@Override
	protected LocalizedText getDescription() {
		return LocalizedTexts.of(new String[][] {
			{"en", "Update Dimension Definition"},
			{"ja", "ディメンション定義更新"}});
	}

	@Override
	protected String getLogTarget() {
		// Uses the copied dimensionId, so this still works after execute has cleared the
		// definition.
		return this.application + ","
			+ this.dimensionId;
	}
}
