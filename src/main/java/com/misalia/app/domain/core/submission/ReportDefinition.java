package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.model.document.ReportEntry;
import com.misalia.app.api.model.tray.PermissionSet;
import com.misalia.app.common.dimension.model.DimensionTree;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.document.DocumentComposer;
import com.misalia.app.common.document.DocumentLayout;
import com.misalia.app.common.document.DocumentWriter;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.tree.DimensionTrees;
import com.misalia.basis.error.ErrorList;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.FileContent;
import com.misalia.basis.util.lang.ReportOutput;

import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The reports of a business process: the document layouts of the packages of its definition, each
 * rendered as text over the application's ledger under an edition key, as the process's finalizer
 * sees it, for the members he is responsible for.
 */
public final class ReportDefinition {

    private final ChangeEvent application;
    private final BusinessProcess process;

    ReportDefinition(final ChangeEvent application, final BusinessProcess process) {
        this.application = application;
        this.process = process;
    }

    public Layout getLayout() {
        return new Layout();
    }

    /**
     * Renders the layout over the application's ledger under the key (DocumentComposer's text, in
     * UTF-8). The composition reports no issues, so the errors are left as they are.
     */
    public ReportOutput render(final DocumentLayout layout, final EditionKey key, final ErrorList errors) {
        final Criteria finalizer = process.getSnapshotDefinitionEntity().getFinalizerRoute();
        final ResponsibilityKeys keys = finalizer.getPeriod();
        final Label[] dimensions = new Label[keys.size()];
        final Label[] members = new Label[keys.size()];
        for (int i = 0; i < keys.size(); i++) {
            dimensions[i] = keys.getLabel(i);
            members[i] = keys.getValue(i);
        }
        final DimensionTree tree = DimensionTrees.fromLabels(dimensions, members);
        final StringWriter text = new StringWriter();
        new DocumentWriter(new DocumentComposer(layout, application.loadLedger(finalizer, key), tree, finalizer,
                application.getSettings())).write(text);
        return new FileContent(text.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The layouts of the process's packages, in their order.
     */
    public final class Layout {

        public Section getSection() {
            return new Section();
        }
    }

    /** The reports of the layouts. */
    public final class Section {

        public List<ReportEntry> getEntries() {
            final List<ReportEntry> entries = new ArrayList<>();
            for (final PermissionSet packageDefinition : process.getPackages()) {
                for (final DocumentLayout layout : packageDefinition.getDocumentLayouts()) {
                    entries.add(new ReportEntry(layout));
                }
            }
            return Collections.unmodifiableList(entries);
        }
    }
}
