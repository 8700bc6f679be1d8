package com.misalia.app.swing.scenario;

import com.misalia.base.ui.context.AppContext;
import com.misalia.base.ui.context.CaptionBundle;
import com.misalia.base.pov.settings.PointOfView;
import com.misalia.app.data.model.entities.ScenarioRecord;
import com.misalia.app.common.captions.CaptionBinder;
import com.misalia.app.common.table.render.ColumnRenderer;
import com.misalia.app.common.table.render.ComponentDecorator;
import com.misalia.app.swing.common.CheckBoxCellRenderer;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * A {@link JTable} listing scenarios with a selection column.
 */
public final class ScenarioTable extends JTable {

    /** The table model this table listens to. */
    final TableModel model;

    /** POV settings to be referenced by cell renderers. */
    private final PointOfView settings;

    /** Table column captions. */
    private final CaptionBundle captions;

    /** Whether preferred widths have been set for the columns. */
    private boolean columnsSized;

    /**
     * Creates a new {@code ScenarioTable}.
     * @param model Table model holding the scenarios.
     * @param settings Point-of-view settings used by the renderers.
     * @param context Package-wide application components.
     */
    public  ScenarioTable(
            TableModel model,
            PointOfView settings,
            AppContext context) {

        // JTable registers itself as a listener of the model here. The model is kept in a field so
        // that TableHierarchyListener can remove that registration.
        super(model);

        this.model = model;

        this.settings = settings;

        // Builds caption bundle.
        this.captions = new CaptionBundle(Captions.class, context);

        // This runs after settings is assigned, since the renderers built there take it.
        initTable();
    }

    /**
     * {@inheritDoc}
     * On the first call, sets the preferred column widths in a 3:1 ratio of the given width.
     */
    @Override
    public void setBounds(int x, int y, int width, int height) {

        int scenariosWidth;
        int selectionsWidth;
        int totalWidth;

        // Set the column widths only once at the start.
        if (!this.columnsSized) {

            // The first width is split 3:1 with integer division: 400 px gives 300 and 100, and
            // 401 px also gives 300 and 100, dropping the remainder. The table needs at least two
            // columns, and a first call with width 0 sets both widths to 0 for good.
            scenariosWidth  = 3;
            selectionsWidth = 1;

            totalWidth = scenariosWidth + selectionsWidth;

            this.getColumnModel().getColumn(0).setPreferredWidth(width * scenariosWidth  / totalWidth);
            this.getColumnModel().getColumn(1).setPreferredWidth(width * selectionsWidth / totalWidth);

            this.columnsSized = true;
        }

        super.setBounds(x, y, width, height);
    }

    /**
     * Initialise the table.
     */
    private void initTable() {

        String[] keys;

        // Detaches this table from its model when it leaves the hierarchy.
        addHierarchyListener(new TableHierarchyListener(this));

        // Sets the column captions.
        keys = new String[] {
                 Captions.SCENARIO_HEADER,
                 Captions.SELECT_HEADER };
        // The keys are in view column order: 0 is scenario, 1 is selection.
        CaptionBinder.bindColumns(this.captions, this.getColumnModel(), keys);

        // Sets renderers for each column type depending on cell type.
        this.setDefaultRenderer(ScenarioRecord.class, new ColumnRenderer(this.settings, null));
        this.setDefaultRenderer(Boolean.class, new CheckBoxCellRenderer(null, false));

        // Other settings.
        this.setColumnSelectionAllowed(false);
        this.setRowSelectionAllowed(false);
        this.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // A fixed column order keeps view indices 0 and 1 pointing at the same columns for
        // setBounds and the caption keys.
        this.getTableHeader().setReorderingAllowed(false);
        ComponentDecorator.decorate(this);

        // Only vertical grid lines are drawn.
        this.setShowHorizontalLines(false);
        this.setShowVerticalLines(true);
    }
}
