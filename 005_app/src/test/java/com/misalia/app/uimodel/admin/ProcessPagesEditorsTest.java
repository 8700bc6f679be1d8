package com.misalia.app.uimodel.admin;

import static com.misalia.app.domain.ExecuteChannel.createApplication;
import static com.misalia.app.domain.ExecuteChannel.createMonthlyProcess;
import static com.misalia.app.domain.ExecuteChannel.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.design.workflow.SubmissionRouteDefinition;
import com.misalia.app.domain.entity.design.ProcessDef;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.server.RequestRecord;
import com.misalia.basis.server.ServerCommand;
import com.misalia.client.link.ServerLink;

import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * The navigator's process definition and submission route items open their pages' editors: each
 * item is the page's kind of object, and its editor loads that item of the open application (the
 * route's page is titled for the tree it is shown from).
 */
class ProcessPagesEditorsTest {

    @Test
    void navigatorItemsOpenTheirEditors() throws Exception {
        final ApplicationId id = createApplication("PROCESS PAGES");
        createMonthlyProcess(id);
        final ProcessAdminPresenter model = new ProcessAdminPresenter(new ServerLink() {
            @Override
            public <T> T execute(final T request) {
                try {
                    return (T) post((ServerCommand) request);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public boolean isLoggedIn() {
                return true;
            }

            @Override
            public String getUserName() {
                return "admin";
            }

            @Override
            public List<RequestRecord> getTasks() {
                return List.of();
            }

            @Override
            public void bind(final PropertyChangeListener listener) {
            }

            @Override
            public Object getPrivileges() {
                return "DESIGNER";
            }
        }, new LocaleContext(Locale.ENGLISH), null, message -> { }, null);
        model.refreshLayout();
        model.setDocument(new ApplicationEntry(id, 0, Label.of("PROCESS PAGES"), null, 0, false, false, null));
        model.getSelectionBus().select(PermissionEvent.DESIGN_PROCESS_DEF_ROOT_SELECTED);

        final ProcessDef monthly = (ProcessDef) find(model.getProcessDefTree(), "MONTHLY");
        assertEquals(Label.of("REPORT"), model.processDefs().getModel(monthly).getForms().get(0).getLabel());

        final SubmissionRouteDefinition up = (SubmissionRouteDefinition) find(model.getSubmissionRouteTree(), "UP");
        assertEquals(Label.of("UP"), model.getSubmissionRouteDesign().getEditor(up).getFormState().label());
        assertTrue(model.getSubmissionRouteDesign().getEditor(up).isEnabled());
        model.getSelectionBus().select(PermissionEvent.MAINTENANCE_SUBMISSION_ROUTE_DEF_ROOT_SELECTED);
        assertFalse(model.getSubmissionRouteDesign().getEditor(up).isEnabled());
    }

    private static Labeled find(final DesignList list, final String label) {
        return list.getNodes().stream().filter(node -> Label.of(label).equals(node.label())).findFirst().get();
    }
}
