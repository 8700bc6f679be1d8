package com.misalia.app.swing.fy;

import com.misalia.app.common.action.CaptionValue;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.mlgadgets.EditGuard;
import com.misalia.app.common.mlgadgets.LabelColumnEditor;
import com.misalia.app.common.mlgadgets.NameColumnEditor;
import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.app.swing.common.TableSettingsDialog;
import com.misalia.app.uimodel.labels.LabelModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.core.value.ValueTypes;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Swing dialog for editing the fiscal-year label table.
 *
 * <p>Shows a {@link ConfigurableTable} with "Label" and "Name" columns bound to the
 * {@link LabelModel}, followed by a message component.</p>
 */
public final class FiscalYearDialog extends TableSettingsDialog {

    private final CaptionBundle captions;
    private LabelModel labelModel;

    /**
     * Construct the fiscal-year dialog.
     *
     * @param frame Owner frame.
     * @param labelModel View model that holds the label table.
     * @param guard Guard passed to the base dialog.
     * @param loc Locale context used for captions.
     * @param resources Translator used by the label renderer.
     */
    public FiscalYearDialog(JFrame frame, LabelModel labelModel, EditGuard guard,
                            LocaleContext loc, Translator resources) {
        // The superclass receives the title key and the Captions class, so the title key must be
        // defined in that bundle.
        super(frame, labelModel, guard, loc, Captions.class, "panel.title.fiscal.year.table",
                resources);
        this.labelModel = labelModel;
        captions = CaptionBundles.of(Captions.class);
        // Kept after the field assignments because the panel-building methods read labelModel and
        // captions.
        initDialog();
    }

    /**
     * Build the main panel layout for the dialog.
     *
     * @return Panel hosting the fiscal-year table and the message.
     */
    protected JPanel createContentPanel() {
        var panel = new JPanel(new BorderLayout());
        panel.add(createTable(), BorderLayout.CENTER);
        panel.add(new JPanel(), BorderLayout.SOUTH);
        // Message that the first fiscal year is not shown in the dimension.
        var caption = new CaptionValue(captions, "msg.first.fy.not.shown.in.dimension");
        panel.add(createMessage(caption), BorderLayout.SOUTH);
        return panel;
    }

    /**
     * Create the configurable table to edit fiscal-year labels.
     *
     * <p>Both columns use a {@link TranslatingRenderer}; the "Label" column is edited with
     * {@link LabelColumnEditor} and the "Name" column with {@link NameColumnEditor}.</p>
     *
     * @return Panel containing the table.
     */
    private JPanel createTable() {
        var dataSource = labelModel.getDataSource();
        var table = ConfigurableTable.create(getFrame(), labelModel, dataSource, getLocaleContext());
        // One renderer instance is shared by both columns.
        var labelRenderFactory = new TranslatingRenderer(getTranslator(), true);
        var labelEditorFactory = new LabelColumnEditor();
        // The Name column's editor is created for the NAME value type.
        var nameMaker = new NameColumnEditor(getFrame(), ValueTypes.NAME, getLocaleContext());
        table.addColumn("Label", captions, "table.header.label", labelRenderFactory, labelEditorFactory);
        table.addColumn("Name", captions, "table.header.name", labelRenderFactory, nameMaker);
        // The map keys repeat the column identifiers passed to addColumn above; the Name column is
        // weighted 4 against Label's 1.
        var columnPlan = new HashMap<String, Integer>();
        columnPlan.put("Label", 1);
        columnPlan.put("Name", 4);
        table.setColumnWeights(columnPlan);
        table.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return table;
    }

    /**
     * Create the footer message component.
     *
     * @param valueSource Caption source used to bind the message text.
     * @return Component with the footer message.
     */
    private JComponent createMessage(ValueSource<String> valueSource) {
        // The label model is the binding context for the message.
        return CaptionBinder.createMessageLabel(labelModel, getLocaleContext(), valueSource);
    }

    @Override
    protected JComponent createMainComponent() {
        return createContentPanel();
    }
}
