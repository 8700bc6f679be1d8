/*
 * Builds the display strings for one entry of the owner's history, chosen by index. All names and
 * the cell pairs are resolved through the given point of view in the constructor, so the strings
 * reflect the state at construction. applySelection starts a SelectTask for this row with the
 * owner's pending values.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.core.data.values.AppChoice;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.core.util.lang.LabeledField;
import com.misalia.basis.util.text.StringUtil;

public final class ComparisonRow {
    private final PointOfView resolver;

    final FormGadgetModel owner;

    final int index;

    private final boolean current;

    private final ComparisonDefinition definition;

    private final String leftName;
    private final String rightName;
    private final LabeledField<String, String> pairs;

    public String getLabel() {
        // For example, with rightName "B" and translated cells "x, y" the label is "B(x, y)".
        return rightName + "(" + pairs.first + ")";
    }

    public String getDetail() {
        return pairs.second;
    }

    public String getOriginalLine() {
        return " - " + leftName;
    }

    public String getTranslatedLine() {
        return " - " + rightName;
    }

    public String getSourceLine() {
        return " - " + formatCell(definition.source);
    }

    public String getMappedLine() {
        // The mapping is formatted in the translator's language, and the reverse mapping is
        // appended after a two-headed arrow only when the definition is bidirectional.
        return " - " + definition.mapping.format(owner.translator.getLanguage())
                + (definition.bidirectional.booleanValue() ?
                (" \u2194 " + definition.reverseMapping.format(owner.translator.getLanguage()))
                : "");
    }

    public boolean isCurrent() {
        return current;
    }

    private String formatCell(AppChoice cell) {
        return StringUtil.normalize(resolver.translate(cell));
    }

    /**
     * For cells (a, A) and (b, B) the result is first = "A, B" and second = " - a: A\n - b: B".
     * With no cells both strings are empty.
     */
    LabeledField<String, String> buildPairs(PointOfView pov) {
        StringBuffer values = new StringBuffer();
        StringBuffer details = new StringBuffer();

        for (int i = 0; i < definition.cells.size(); i++) {
            if (i == 0) {
                details.append(" - ");
            } else {
                values.append(", ");
                details.append("\n - ");
            }

            LabeledField<AppChoice, AppChoice> cell = definition.cells.get(i);
            String nativeXpath = formatCell(cell.first);
            String translatedXpath = formatCell(cell.second);


            values.append(translatedXpath);
            details.append(nativeXpath);
            details.append(": ");
            details.append(translatedXpath);
        }

        return new LabeledField<String, String>(
                values.toString(),
                details.toString());
    }


    public ComparisonRow(FormGadgetModel owner, PointOfView pov, int index) {
        this.owner = owner;
        this.resolver = pov;
        this.definition = owner.history.get(index);
        this.index = index;
        // The row is current when the history's selected index equals this row's index.
        this.current = owner.history.getSelectedIndex() == index;

        // formatCell reads resolver and these lines read definition, so both fields must be
        // assigned first.
        this.leftName = formatCell(definition.left);
        this.rightName = formatCell(definition.right);
        this.pairs = this.buildPairs(pov);
    }


    public void applySelection() {

        SelectTask task = new SelectTask(this, owner.pendingValues);

        task.start();
    }
}
