/*
 * Design page that builds a TableSpecPanel for the model's table spec while a table spec is
 * selected, and remembers which table ref it was built for.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.basis.util.lang.Equality;
import com.misalia.app.common.cells.SpecRef;
import com.misalia.app.common.view.TabPage;
import com.misalia.app.uimodel.ledger.TableSpec;

import javax.swing.JPanel;

class TableSpecPage extends TabPage {
    final DocumentDesignPanel owner;
    private SpecRef previousRef;

    TableSpecPage(DocumentDesignPanel owner) {
        this.owner = owner;
    }

    protected JPanel createPanel() {
        TableSpec spec = owner.model.getTableSpec();
        previousRef = owner.model.getSelectedTableRef();
        return new TableSpecPanel(owner.frame, owner.localizer, owner.valueSource, spec, owner.criteria);
    }

    /**
     * Reports a change when the selected table ref no longer equals the one recorded at the last
     * createPanel, for example when another table is picked while the page stays applicable.
     */
    protected boolean hasChanged() {
        return !Equality.areEqual(owner.model.getSelectedTableRef(), previousRef);
    }

    protected boolean isApplicable() {
        return owner.model.isTableSpecSelected();
    }
}
