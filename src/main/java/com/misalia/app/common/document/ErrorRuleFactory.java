/*
 * Creates new validation rules for one CellSpec. Each rule gets ERROR level and the name
 * DEFAULT_LABEL plus an ordinal in parentheses, one above the owner's current rule count, so a
 * spec holding two rules names the next one with "(3)".
 */
package com.misalia.app.common.document;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.collection.AbstractElementFactory;
import com.misalia.basis.util.collection.ElementFactory;

class ErrorRuleFactory
        extends AbstractElementFactory<ValidationSpec>
        implements ElementFactory<ValidationSpec> {

    final CellSpec owner;

    ErrorRuleFactory(CellSpec owner) {

        this.owner = owner;
    }

    public ValidationSpec createRule() {

        String label = "(" + (owner.rules.size() + 1) + ")";
        LocalizedString ruleName = CellSpec.DEFAULT_LABEL.append(label);
        ValidationSpec result = new ValidationSpec();
        result.setRuleName(ruleName);
        result.setLevel(ValidationLevel.ERROR);
        return result;
    }

    public Object createRuleObject() {
        return createRule();
    }

}
