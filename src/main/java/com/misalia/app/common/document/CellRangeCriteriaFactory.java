/*
 * Resolves row and column label specifiers from text expressions into document sheets and cell
 * criteria, relative to one sheet. The sheet's first and last fields act as reference labels: a
 * specifier is searched in the group of the matching reference field. The scope decides whether
 * single-label and dual-label specifiers are allowed and which side a single label fills. getValue
 * goes to the two range methods, getFormula builds CellCriteria from the definition's row and
 * column specs, and lookup reads the label map.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.localledger.LedgerView2;
import com.misalia.app.common.localledger.SimpleEvalContext;
import com.misalia.app.common.textexp.CellCriteria;
import com.misalia.app.common.textexp.ColumnRowCriteriaByIndexOffset;
import com.misalia.app.common.textexp.ColumnRowLabeled;
import com.misalia.app.common.textexp.ExpressionMarker;
import com.misalia.app.common.fieldspec.Transaction;
import com.misalia.basis.label.Label;

public final class CellRangeCriteriaFactory extends SimpleEvalContext implements LookupProvider {

    private final SpecScope specKind;
    private final DocumentDefinition criteriaFactory;
    private final ValueLookup labelMap;
    /**
     * First and last fields of the sheet, taken once in the constructor; they anchor label lookups
     * and fill the side that a single-label specifier leaves open.
     */
    private final DocumentField startLabel;
    private final DocumentField endLabel;

    public CellRangeCriteriaFactory(LedgerView2 ledgerView2,
                                    DocumentDefinition criteriaFactory, DocumentSheet sheet,
                                    SpecScope specKind,
                                    ValueLookup labelMap) {
        super(ledgerView2);
        this.specKind = specKind;
        this.criteriaFactory = criteriaFactory;
        this.labelMap = labelMap;
        startLabel = sheet.getFirstField();
        endLabel = sheet.getLastField();
    }

    public CellRangeCriteriaFactory(LedgerView2 ledgerView2,
                                    DocumentDefinition criteriaFactory,
                                    DocumentSheet sheet, ValueLookup labelMap) {
        // The scope is taken from the sheet itself, through getCurrentCell.
        this(ledgerView2, criteriaFactory, sheet, sheet.getCurrentCell(), labelMap);
    }

    public DocumentSheet singleLabelRange(ColumnRowLabeled singleLabel) {
        // The scope check comes before the null check, so a null specifier in a scope that forbids
        // single labels still throws.
        if (!specKind.isSingleLabel()) {
            throw new UnsupportedOperationException(
                    "Single-label cell range specifier can not be used here.");
        }
        if (singleLabel == null) {
            return null;
        }
        DocumentField startLabel;
        // When expressions are allowed, the specifier replaces the start and the range ends at the
        // sheet's last field. Otherwise it replaces the end and the range starts at the sheet's
        // first field. The local variables shadow the fields of the same name, so this.startLabel
        // is written out below.
        if (specKind.isExpressionAllowed()) {
            startLabel = findStartLabel(singleLabel);
            if (startLabel == null) {
                return null;
            }
            return criteriaFactory.getSheet(startLabel,
                    endLabel);
        }
        DocumentField endLabel = findEndLabel(singleLabel);
        if (endLabel == null) {
            return null;
        }
        return criteriaFactory.getSheet(
                this.startLabel, endLabel);
    }

    public DocumentSheet dualLabelRange(ColumnRowLabeled startLabelSpec,
                                        ColumnRowLabeled endLabelSpec) {
        if (!specKind.isRangeable()) {
            throw new UnsupportedOperationException("Dual-label cell range specifier can not be used here.");
        }
        if ((startLabelSpec == null) || (endLabelSpec == null)) {
            return null;
        }
        // Start is resolved against the sheet's first field and end against its last; if either
        // resolves to null the whole range is null rather than an exception.
        DocumentField startLabel = findStartLabel(startLabelSpec);
        if (startLabel == null) {
            return null;
        }
        DocumentField endLabel = findEndLabel(endLabelSpec);
        if (endLabel == null) {
            return null;
        }
        return criteriaFactory.getSheet(startLabel,
                endLabel);
    }

    private DocumentField findStartLabel(ColumnRowLabeled singleLabelSpec) {
        return findLabel(startLabel, singleLabelSpec);
    }

    private DocumentField findEndLabel(ColumnRowLabeled singleLabelSpec) {
        return findLabel(endLabel, singleLabelSpec);
    }

    static DocumentField findLabel(DocumentField referenceLabel,
                                   ColumnRowLabeled labelSpec) {
        // Index-offset specifiers support only offset 0, which means the reference field itself:
        // offset 0 returns referenceLabel, while offset 1 or -1 returns null.
        if (labelSpec instanceof ColumnRowCriteriaByIndexOffset) {
            ColumnRowCriteriaByIndexOffset spec = (ColumnRowCriteriaByIndexOffset) labelSpec;
            return spec.indexOffset() == 0 ? referenceLabel : null;
        }

        // Other specifiers are looked up by label in the reference field's group. A miss throws
        // instead of returning null, so callers get null only from a nonzero offset.
        DocumentGroup dimension = referenceLabel.getField();
        Label spec = labelSpec.columnRowLabel();
        DocumentField label = dimension.findField(spec);
        if (label == null) {
            throw new IllegalArgumentException(dimensionName(dimension)
                    + " label [" + spec + "] not found.");
        }
        return label;
    }

    private static String dimensionName(DocumentGroup dimension) {
        // An empty group is reported as Row and any other as Column, giving a message such as
        // "Column label [spec] not found."
        return dimension.isEmpty() ? "Row" : "Column";
    }

    @Override
    public ExpressionMarker getFormula(ColumnRowLabeled startLabelSpec,
                                       ColumnRowLabeled endLabelSpec) {
        // The start specifier is bound to the definition's row spec and the end specifier to its
        // column spec.
        return new CellCriteria(bySpec(criteriaFactory.getRowSpec(),
                startLabelSpec), bySpec(criteriaFactory.getColumnSpec(),
                endLabelSpec));
    }

    @Override
    public ExpressionMarker getFormula(ColumnRowLabeled singleLabelSpec) {
        // Mirrors singleLabelRange. With expressions allowed, the specifier is bound to the row
        // spec and the second part is fixed to the sheet's last field. Otherwise the first part is
        // fixed to the sheet's first field and the specifier is bound to the column spec.
        if (specKind.isExpressionAllowed()) {
            return new CellCriteria(bySpec(criteriaFactory.getRowSpec(),
                    singleLabelSpec), new ColumnRowCriteriaBySpec(endLabel));
        }
        return new CellCriteria(new ColumnRowCriteriaBySpec(startLabel),
                bySpec(criteriaFactory.getColumnSpec(), singleLabelSpec));
    }

    private ColumnRowLabeled bySpec(DocumentGroup dimension,
                                    ColumnRowLabeled labelSpec) {
        return ColumnRowCriteriaBySpec.bySpec(dimension, labelSpec);
    }

    @Override
    public Transaction lookup(Label id) {
        return labelMap.get(id);
    }

    @Override
    public Object getValue(ColumnRowLabeled startLabelSpec, ColumnRowLabeled endLabelSpec) {
        // Evaluating a specifier yields the resolved sheet, or null when a part does not resolve.
        return dualLabelRange(startLabelSpec, endLabelSpec);
    }

    @Override
    public Object getValue(ColumnRowLabeled singleLabelSpec) {
        return singleLabelRange(singleLabelSpec);
    }

}
