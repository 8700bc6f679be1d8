/*
 * Builds the export-spec settings editor. It shows a large title above a grid that holds an enable
 * checkbox, a file-header expression field and three flag checkboxes for column-header
 * suppression, row-header suppression and row loop items. Each control is bound through Binder to
 * its own property of the ExportSpecsModel, so edits go straight into the model. The constructor
 * creates the caption bundle before building the layout, because every caption key is resolved
 * through it.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.Binder;
import com.misalia.app.common.i18n.CaptionHelper;
import com.misalia.app.uimodel.docdesign.ExportSpecsModel;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.core.runtime.context.MessageBundle;
import com.misalia.core.ui.settings.DisplaySettings;
import com.misalia.app.common.ui.components.LayoutHelper;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The panel shows the export spec settings: enabling, file header expression,
 * header suppression and row loop items.
 */
public final class ExportSpecsPanel extends JPanel {
    
    /**
     * Large Font for panel title.
     */
    public static final float TITLE_FONT_SIZE = 24;

    private final JFrame frame;
    private final DisplaySettings settings;
    private final AppContext context;
    private final ExportSpecsModel model;
    /**
     * Caption bundle that every applyCaption and createLabel call in initLayout reads.
     */
    private final MessageBundle captions;

    /**
     * Main constructor.
     * @param parent the owner frame.
     * @param context for access to services and basic characteristics.
     * @param model the data and other state associated with this window.
     */
    public ExportSpecsPanel(final JFrame parent, final AppContext context, final DisplaySettings settings, ExportSpecsModel model) {
        // BorderLayout so the title can sit at NORTH and the settings grid can fill CENTER.
        super(new BorderLayout());
        
        this.frame = parent;
        this.context = context;
        this.settings = settings;
        this.model = model;
        // Must be set before initLayout, which looks up all captions here.
        this.captions = new MessageBundle(Captions.class, context);

        this.initLayout();
    }
    
    /**
     * The grid uses three column weights, with the third column getting 1.0, and ten row weights,
     * one per component row. The header row gets 0.05 and the closing glue row gets 0.95, so most
     * spare height falls below the last checkbox. The header row leaves its third cell null.
     */
    private void initLayout() {
        // Title
        final JLabel titleLabel = new JLabel();
        // TITLE_FONT_SIZE is a float, so this calls the deriveFont(float) overload, which changes
        // only the size to 24 points; passing an int would pick the style overload instead.
        titleLabel.setFont(titleLabel.getFont().deriveFont(TITLE_FONT_SIZE));
        CaptionHelper.applyCaption(this.captions, titleLabel, "panel.title.export.specs");

        // Settings panel...
        final JPanel specPanel = new JPanel();

        // Enabled.
        final JCheckBox enableCheck = new JCheckBox();
        // The enable checkbox writes to the model's enabled property.
        CaptionHelper.applyCaption(this.captions, enableCheck, "title.enable.export.spec");
        Binder.bind(this.model, enableCheck, this.model.enabledProperty());

        // Header expression...        
        final JTextField headerText = new JTextField();
        // The text field stays in step with the model's file-header expression.
        Binder.bind(this.model, headerText, this.model.fileHeaderProperty());
        final JLabel headerLabel = CaptionHelper.createLabel(headerText, this.captions, "title.file.header.expression");

        // Suppressions.
        final JCheckBox suppressCheck = new JCheckBox();
        CaptionHelper.applyCaption(this.captions, suppressCheck, "title.suppress.column.headers");
        // Column-header suppression flag.
        Binder.bind(this.model, suppressCheck, this.model.suppressColumnHeadersProperty());
        //
        final JCheckBox rowSuppressCheck = new JCheckBox();
        CaptionHelper.applyCaption(this.captions, rowSuppressCheck, "title.suppress.row.headers");
        // Row-header suppression flag.
        Binder.bind(this.model, rowSuppressCheck, this.model.suppressRowHeadersProperty());
        //
        final JCheckBox loopsCheck = new JCheckBox();
        CaptionHelper.applyCaption(this.captions, loopsCheck, "title.export.row.loop.items");
        // Row loop items flag.
        Binder.bind(this.model, loopsCheck, this.model.rowLoopItemsProperty());

        // ...And finally add everything into its place.
        LayoutHelper.layoutGrid(specPanel,
                new double[] {0.0, 0.0, 1.0},
                new double[] {0.0, 0.0, 0.05, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.95},
                new Component[][] {
                        {enableCheck, Box.createHorizontalGlue(), Box.createHorizontalGlue()},
                        {Box.createVerticalStrut(20), Box.createVerticalStrut(20)},
                        {headerLabel, headerText, null},
                        {Box.createVerticalStrut(5), Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
                        {suppressCheck, Box.createHorizontalGlue(), Box.createHorizontalGlue()},
                        {Box.createVerticalStrut(5), Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
                        {rowSuppressCheck, Box.createHorizontalGlue(), Box.createHorizontalGlue()},
                        {Box.createVerticalStrut(5), Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
                        {loopsCheck, Box.createHorizontalGlue(), Box.createHorizontalGlue()},
                        {Box.createVerticalGlue(), Box.createVerticalGlue(), Box.createVerticalGlue()},
                });
        // Adds a 5-pixel empty margin around the settings grid.
        specPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // Put all sub panels into the top-level.
        this.add(titleLabel, BorderLayout.NORTH);
        // CENTER gives the grid all the space left below the title.
        this.add(specPanel, BorderLayout.CENTER);
    }
}
