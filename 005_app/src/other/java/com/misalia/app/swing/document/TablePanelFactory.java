/*
 * Tab page that builds a TablePanel for either the primary or the secondary table of the current
 * form data, and decides when that tab is available, must be rebuilt, is valid and may be left.
 * createContent records the form's current value, and needsRebuild later compares against it. Each
 * built panel is registered with the shared TableSyncManager and has its value supplier attached
 * to the value driver. disposeContent clears a built panel and removes it from the sync manager.
 */
package com.misalia.app.swing.document;

import javax.swing.JFrame;
import javax.swing.JPanel;

import com.misalia.app.common.model.DocumentTableModel;
import com.misalia.app.common.ui.TabPage;
import com.misalia.app.uimodel.formgadgets.FormGadgetsAccess;
import com.misalia.lib.locale.support.Localizer;
import com.misalia.lib.util.text.StringResolver;
import com.misalia.lib.util.function.Equality;
import com.misalia.app.common.mlgadgets.LayoutPanel;

public class TablePanelFactory
    extends TabPage
{
    private final String title;
    private final JFrame frame;
    private final TableSyncManager panels;
    private final FormGadgetsAccess formData;
    private final TableType tableType;
    private final com.misalia.app.common.mlgadgets.ConfirmationService helper;
    private final Localizer context;
    private final StringResolver renderer;
    private final com.misalia.lib.util.function.ValueDriver<Object> valueDriver;
    private final boolean showTitle;
    /**
     * Form value seen at the last build; needsRebuild compares against it.
     */
    private Object value;

    public TablePanelFactory(String title, JFrame renderDialog,
        TableSyncManager sync, FormGadgetsAccess computedValues,
        TableType tableType, com.misalia.app.common.mlgadgets.ConfirmationService service,
        Localizer context, StringResolver renderer,
        com.misalia.lib.util.function.ValueDriver<Object> queueValueSupplier, boolean withRowHeader)
    {
        this.title = title;
        this.frame = renderDialog;
        this.panels = sync;
        this.formData = computedValues;
        this.tableType = tableType;
        this.helper = service;
        this.context = context;
        this.renderer = renderer;
        valueDriver = queueValueSupplier;
        showTitle = withRowHeader;
    }

    @Override
    protected JPanel createContent()
    {
        // Recorded before the null check, so a build that yields only an empty placeholder also
        // resets the rebuild comparison.
        this.value = formData.getCurrentValue();
        final DocumentTableModel data = (tableType == TableType.SECONDARY_TABLE)
            ? formData.getSecondaryTable() : formData.getPrimaryTable();
        // With no table a plain JPanel is returned; disposeContent, validateContent and canLeave
        // all skip panels that are not a TablePanel.
        if (data == null)
            return new JPanel();

        // The handler holds the model weakly and pushes locale changes to it.
        context.addHandler(
            new WeakRefreshHandler(data, context));
        data.setStringResolver(renderer);

        // The row-header flag is true only for the primary table, and showTitle becomes the
        // panel's wideLayout argument.
        final TablePanel result = new TablePanel(frame, data, tableType,
            tableType == TableType.PRIMARY_TABLE, formData.getPendingSelection(),
            formData.getSettings(), formData.getHeadCommandFactory(), formData.getPrevCommandFactory(),
            formData.getNextCommandFactory(), context, renderer, showTitle);
        // Registering may link this panel's scrolling to an already built panel of the other type.
        panels.addPanel(result);
        valueDriver.attach(
            result.getValueSupplier());
        return result;
    }

    @Override
    protected void disposeContent(JPanel builtTab)
    {
        if (builtTab instanceof TablePanel) {
            final TablePanel view = (TablePanel)builtTab;
            view.disposeContents();
            panels.removePanel(view);
        }
    }

    @Override
    protected com.misalia.lib.messages.Message validateContent(JPanel builtTab)
    {
        // Only a primary table is checked, from the most to the least specific case: 0 columns and
        // 0 rows gives code 001, 0 columns and 5 rows gives 002, 3 columns and 0 rows gives 003,
        // and any other shape returns null, meaning valid.
        if (tableType == TableType.SECONDARY_TABLE || !(builtTab instanceof TablePanel))
            return null;
        final DocumentTableModel data = ((TablePanel)builtTab).getDataModel();
        if (data.getTableModel().getColumnCount() == 0
            && data.getTableModel().getRowCount() == 0)
            return CellColors.logger.createMessage("001", CellColors.EMPTY_ARGS);
        if (data.getTableModel().getColumnCount() == 0)
            return CellColors.logger.createMessage("002", CellColors.EMPTY_ARGS);
        if (data.getTableModel().getRowCount() == 0)
            return CellColors.logger.createMessage("003", CellColors.EMPTY_ARGS);
        return null;
    }

    @Override
    protected boolean isAvailable()
    {
        return formData.getDocument() != null && !formData.isClosed();
    }

    @Override
    protected boolean needsRebuild()
    {
        // Rebuilds when the form value differs from the one recorded at the last build, or
        // whenever the form is closed.
        return !Equality.matches(value, formData.getCurrentValue())
            || formData.isClosed();
    }

    @Override
    protected boolean canLeave(JPanel content, Object cellTag, Object dialogTitle)
    {
        if (tableType == TableType.SECONDARY_TABLE || !(content instanceof TablePanel))
            return true;
        final TablePanel view = (TablePanel)content;
        // Only an editable primary table that has rows asks for confirmation; every other case may
        // be left at once.
        if (!view.isReadOnly() && view.hasRows())
            return LayoutPanel.confirmClose(content, helper);
        return true;
    }
}
