package com.misalia.app.uimodel.application;

import com.misalia.app.common.binding.SettingsHolder;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.mlgadgets.ToolbarFactory;
import com.misalia.app.common.ui.BusyIndicator;
import com.misalia.app.engine.model.state.ActiveModel;
import com.misalia.app.swing.action.ActionGroup;
import com.misalia.app.uimodel.admin.PermissionEvent;
import com.misalia.app.uimodel.formgadgets.FormContext;
import com.misalia.app.uimodel.formgadgets.FormGadgetsAccess;
import com.misalia.base.runtime.RuntimeInfo;
import com.misalia.platform.core.Workspace;

/**
 * The model of a browser panel: the application it works on, the form chosen with its parameters
 * and participants, the group of actions its pages guard, and the gadgets of the document it shows.
 */
public abstract class AppModel extends SettingsHolder implements BusyIndicator, FormContext {

    protected AppModel() {
    }

    /** The workspace that the forms are chosen and opened in. */
    public abstract Workspace getFormContext();

    /** The group whose listeners may veto the browser's actions; its pages listen to it. */
    public abstract ActionGroup getActionGroup();

    /** The application model worked on now; null while none is open. */
    public abstract ActiveModel getActiveModel();

    /** The participants that the form is shown for. */
    public abstract ItemBinding getParticipants();

    /** The number of the chosen form's parameters. */
    public abstract int getParameterCount();

    /** The gadgets of the document shown: its parameters, tables and commands. */
    public abstract FormGadgetsAccess getFormGadgets();

    /** The selection that the form panel shows; the panel is built again when it changes. */
    public abstract Object getSelection();

    /** The form chosen; null while none is. */
    public abstract Object getSelectedForm();

    /** Whether the user's setting for the event is on. */
    public abstract boolean isSelected(PermissionEvent event);

    /** The user that the notices are for. */
    public abstract RuntimeInfo getRuntimeInfo();

    /** Makes the gadgets of the browser's pages. */
    public abstract ToolbarFactory getGadgetFactory();
}
