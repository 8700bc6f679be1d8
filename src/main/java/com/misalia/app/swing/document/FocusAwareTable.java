/*
 * Base table that ties focus tracking to whether the table is in a displayed hierarchy, and routes
 * every column through a subclass's configureColumn hook. A FocusOwnerTracker is created at
 * construction. removeNotify removes it as a permanentFocusOwner listener and drops it, and
 * addNotify recreates it. Column configuration runs when a column is added, and again for all
 * columns through resizeColumns.
 */
package com.misalia.app.swing.document;

import java.awt.FontMetrics;
import java.awt.KeyboardFocusManager;
import java.util.Enumeration;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

abstract class FocusAwareTable
    extends JTable
{
    private com.misalia.base.ui.swing.FocusOwnerTracker focusListener;
    /**
     * Computed from the current font on first use and then kept; later font changes do not update
     * it.
     */
    private FontMetrics cachedFontMetrics;

    FocusAwareTable()
    {
        KeyboardFocusManager focus = KeyboardFocusManager
            .getCurrentKeyboardFocusManager();
        focusListener = new com.misalia.base.ui.swing.FocusOwnerTracker(this,
            focus);
    }

    @Override
    public final void removeNotify()
    {
        KeyboardFocusManager focus = KeyboardFocusManager
            .getCurrentKeyboardFocusManager();
        focus.removePropertyChangeListener("permanentFocusOwner", focusListener);
        focusListener = null;
        super.removeNotify();
    }

    @Override
    public void addNotify()
    {
        super.addNotify();
        // Rehooks focus tracking when the table rejoins a hierarchy after removeNotify.
        if (focusListener == null)
        {
            KeyboardFocusManager focus = KeyboardFocusManager
                .getCurrentKeyboardFocusManager();
            focusListener = new com.misalia.base.ui.swing.FocusOwnerTracker(this,
                focus);
        }
    }

    @Override
    public final void addColumn(TableColumn aColumn)
    {
        // The column is configured before the superclass adds it, so listeners notified by the add
        // already see the configured column.
        configureColumn(aColumn);
        super.addColumn(aColumn);
    }

    final FontMetrics getCachedFontMetrics()
    {
        if (cachedFontMetrics == null)
            cachedFontMetrics = getFontMetrics(getFont());
        return cachedFontMetrics;
    }

    final void resizeColumns()
    {
        // configureColumn runs in the loop's update clause on each column in model order, which is
        // why the loop body is empty.
        for (Enumeration<TableColumn> e = getColumnModel().getColumns();
            e.hasMoreElements(); configureColumn(e.nextElement()))
            ;
    }

    abstract void configureColumn(TableColumn tableColumn);
}
