package com.misalia.app.analysis.query.variants;

import com.misalia.app.api.core.model.RenderContext;
import com.misalia.app.common.dimension.DimensionLabels;
import com.misalia.app.common.dimension.values.DimensionSelection;
import com.misalia.app.csvexport.RetrieveScenarioTable;
import com.misalia.app.model.core.items.ModelItem;
import com.misalia.app.model.core.items.Variant;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.data.choice.Choice;
import com.misalia.basis.label.Label;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the variants that a model item may be shown in: the scenarios of its application, each a
 * choice, with the selection of the scenario member that choosing it makes.
 */
public class VariantQuery extends RetrieveScenarioTable {

    private List<Choice<Variant>> choices = Collections.emptyList();

    private Map<Variant, DimensionSelection> selections = Collections.emptyMap();

    /**
     * @param item the item whose variants are listed
     * @param settings the settings of the editor that asks (the server lists every variant)
     */
    public VariantQuery(final ModelItem item, final Object settings) {
        super(item.getApplicationId());
    }

    @Override
    public void execute(final ExecutionContext transaction) {
        super.execute(transaction);
        final List<Choice<Variant>> found = new ArrayList<>();
        final Map<Variant, DimensionSelection> chosen = new LinkedHashMap<>();
        for (RenderContext scenario : getScenarioTable().getRows()) {
            final Variant variant = new Variant(scenario.label(),
                scenario.getName() == null ? null : scenario.getName().toString());
            found.add(new VariantChoice(variant));
            chosen.put(variant, new DimensionSelection(
                Collections.singletonMap(DimensionLabels.SCENARIO, scenario.label())));
        }
        this.choices = found;
        this.selections = chosen;
    }

    /** The variants, as choices, in the order of the scenario table. */
    public List<Choice<Variant>> getChoices() {
        return choices;
    }

    /** The member selection that each variant makes. */
    public Map<Variant, DimensionSelection> getSelections() {
        return selections;
    }

    /** A variant offered as a choice, under its label. */
    static final class VariantChoice implements Choice<Variant>, java.io.Serializable {

        private static final long serialVersionUID = 1L;

        private final Variant variant;

        VariantChoice(final Variant variant) {
            this.variant = variant;
        }

        @Override
        public Label label() {
            return variant.label();
        }

        @Override
        public Variant getValue() {
            return variant;
        }

        /** The name of the variant, as its users read it. */
        @Override
        public com.misalia.basis.label.LocalizedString getSource() {
            return variant.getName() == null ? null : com.misalia.basis.label.LocalizedString.parse(variant.getName());
        }

        @Override
        public boolean equals(final Object obj) {
            return obj instanceof VariantChoice && variant.equals(((VariantChoice) obj).variant);
        }

        @Override
        public int hashCode() {
            return variant.hashCode();
        }

        @Override
        public String toString() {
            return variant.toString();
        }
    }
}
