package com.misalia.app.commands.design;

import com.misalia.app.api.core.ledger.DimensionChange;
import com.misalia.app.common.dimension.DimensionValue;
import com.misalia.app.csvexport.CreateDimensionDefinitionCommand;
import com.misalia.app.design.nodes.ContainerNode;
import com.misalia.app.design.nodes.MemberNode;
import com.misalia.app.detail.core.entry.EntryDetails;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.core.types.Content;
import com.misalia.basis.core.types.ContentType;
import com.misalia.basis.label.LocalizedString;

/**
 * Makes a new dimension in the application of a design node, as the dimensions page's new
 * dimension dialog describes it: its label, its type and the dimension that it borrows (see
 * {@link CreateDimensionDefinitionCommand}). Afterwards the application's dimensions are read again.
 */
public class ChangeDimensionCommand extends CreateDimensionDefinitionCommand {

    private static final long serialVersionUID = 1L;

    /** The values that the new dimension allows, as the dialog gave them. */
    private final DimensionValue value;

    /** The application's dimensions, read after the new one was made. */
    private EntryDetails dimensionData;

    /**
     * @param parentNode the node under which the application's dimensions stand
     * @param dimension the new dimension, by its label
     * @param type the type of the new dimension
     * @param borrowed the dimension that the new one borrows; null for none
     * @param value the values that the new dimension allows
     */
    public ChangeDimensionCommand(ContainerNode parentNode, Content dimension, ContentType type, MemberNode borrowed,
            DimensionValue value) {
        super(parentNode.getApplication(), dimension == null ? null : dimension.label(),
                type == null || type.label() == null ? null : LocalizedString.fromString(type.label().toString()),
                borrowed instanceof DimensionChange ? (DimensionChange) borrowed : null, null);
        this.value = value;
    }

    @Override
    public void execute(ExecutionContext context) {
        super.execute(context);
        this.dimensionData = new EntryDetails(this.application);
        this.dimensionData.execute(context);
    }

    public DimensionValue getValue() {
        return this.value;
    }

    /** The application's dimensions after the new one was made. */
    public EntryDetails getDimensionData() {
        return this.dimensionData;
    }

    /** The definition of the new dimension, which the design tree selects. */
    public Object getMemberNode() {
        return getResult();
    }
}
