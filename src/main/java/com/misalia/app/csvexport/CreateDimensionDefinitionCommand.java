package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.common.dimension.DimensionValues;
import com.misalia.app.api.core.ledger.DimensionChange;
import com.misalia.app.api.core.ledger.DimensionDefinitions;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;

/**
 * The Class CreateDimensionDefinitionCommand.
 */
public class CreateDimensionDefinitionCommand
	extends ApplicationCommand2 {

    /**
     * The dimension definition id.
     */
    private final Label dimensionDef;

    /**
     * The dimension kind.
     */
    private final LocalizedString dimensionKind;

    /**
     * The dimension.
     */
    private final DimensionChange dimension;

    /**
     * The dimension values.
     */
    private final DimensionValues dimensionValues;

    /**
     * The retrieval run after creation.
     */
    private RetrieveDimensionDefinitionList task;

    /**
     * The definition entry.
     */
    private DimensionChange result;

    /**
     * Instantiates a new creates the dimension definition.
	 * 
     * @param application the application
     * @param dimensionDef the dimension def
     * @param dimensionKind the dimension kind
     * @param dimension the dimension
     * @param dimensionValues the dimension values
     */
    public CreateDimensionDefinitionCommand (
        ApplicationId application,
        Label dimensionDef,
        LocalizedString dimensionKind,
        DimensionChange dimension,
        DimensionValues dimensionValues) {
        super(application);
        this.dimensionDef = dimensionDef;
        this.dimensionKind = dimensionKind;
        this.dimension = dimension;
        this.dimensionValues = dimensionValues;
    }

    @Override
    public void execute(
        ExecutionContext context) {
        ChangeEvent app = ServiceLocator
                .get(ApplicationService.class)
                    .findApplication(application);
        DimensionDefinitions registry = app.getDimensions();
        addLogDetail("APPLICATION=" + app.label() + ",DIMENSION-DEF=" + dimensionDef);
        // getChange gives the created dimension's definition; the new dimension borrows the given
        // one, if any. If create throws, the retrieval below never runs, so getTask and getResult
        // both stay null.
        result = registry.createDimension(dimensionDef, dimensionKind,
                dimension == null ? null : dimension.getDimensionId()).getChange();
        // The list retrieval runs inline in the same context, after the create call, so the list
        // it reads is built once the new definition has been created.
        task = new RetrieveDimensionDefinitionList(application);
        task.execute(context);
    }

    /**
     * Gets the task.
     * 
     * @return the task
     */
    public RetrieveDimensionDefinitionList getTask () {
        return task;
    }

    /**
     * Gets the result.
     * 
     * @return the result
     */
    public DimensionChange getResult () {
        return result;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][]{
            { "en", "Create Dimension Definition" },
            {
                "ja", "ディメンション定義新規作成" }
        });
    }
 
    @Override
    protected String getLogTarget() {
		// The identifier joins the application and the definition code, for example "A,D".
		return "" + application + ","
			+ dimensionDef;
    }
}

// EOF
