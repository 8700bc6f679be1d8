package com.misalia.app.uimodel.formgadgets;

import java.io.Serializable;

/**
 * One step of a form's comparison history: a comparison of the form's source with another
 * edition, which the history's operations move to (next, previous, select).
 */
public class ComparisonDefinition implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The source's cell and the two editions compared, as the comparison history's rows show them. */
    final com.misalia.core.data.values.AppChoice source, left, right;

    /** How the source's values map onto the other edition's, and back where the comparison goes both ways. */
    final com.misalia.basis.message.OperationResult mapping, reverseMapping;

    /** Whether the comparison goes both ways. */
    final Boolean bidirectional;

    /** The cells compared: each cell of the source with its counterpart. */
    final java.util.List<com.misalia.core.util.lang.LabeledField<com.misalia.core.data.values.AppChoice, com.misalia.core.data.values.AppChoice>> cells;

    public ComparisonDefinition(com.misalia.core.data.values.AppChoice source, com.misalia.core.data.values.AppChoice left,
            com.misalia.core.data.values.AppChoice right, com.misalia.basis.message.OperationResult mapping,
            com.misalia.basis.message.OperationResult reverseMapping, Boolean bidirectional,
            java.util.List<com.misalia.core.util.lang.LabeledField<com.misalia.core.data.values.AppChoice, com.misalia.core.data.values.AppChoice>> cells) {
        this.source = source;
        this.left = left;
        this.right = right;
        this.mapping = mapping;
        this.reverseMapping = reverseMapping;
        this.bidirectional = bidirectional;
        this.cells = cells;
    }
}
