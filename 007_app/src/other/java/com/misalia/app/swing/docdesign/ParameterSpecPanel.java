/*
 * Builds the parameter editor: a titled split pane with the parameter table on the left and a
 * detail area on the right whose content is swapped when the selected parameter changes. A
 * PanelSwitcher registered on the model's WeakListenerSet drives the detail area. It gets its
 * content from a ParameterPanelProvider, which calls back into buildTabs to create the list-spec
 * and title tabs for the current parameter. The table's cell editor is a ParameterDimensionPicker
 * that reaches back to this panel's model.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.widgets.CaptionBinder;
import com.misalia.app.common.widgets.UserNamePicker;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.mlgadgets.FormBinder;
import com.misalia.app.common.mlgadgets.MlCellEditor;
import com.misalia.app.common.ui.forms.TranslatingRenderer;
import com.misalia.app.common.binding.PanelSwitcher;
import com.misalia.app.swing.action.WeakListenerSet;
import com.misalia.app.common.dimension.expression.ExpressionContext;
import com.misalia.app.uimodel.documentform.ParameterPanelModel;
import com.misalia.basis.core.context.LocaleContext;
import com.misalia.basis.util.text.Translator;
import com.misalia.framework.base.captions.CaptionBundle;
import com.misalia.framework.base.captions.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public final class ParameterSpecPanel extends JPanel {
    private final JFrame frame;
    private final Container container;
    private final Translator session;
    private final LocaleContext documentModel;
    /**
     * Package-private so ParameterPanelProvider and ParameterDimensionPicker can reach the model
     * through their owner reference.
     */
    final ParameterPanelModel spec;
    private final ExpressionContext expressionContext;
    private final CaptionBundle captions;
    private final WeakListenerSet dimensionController;
    /**
     * Created with this before the constructor body runs, while the other fields are still unset;
     * the provider only stores the reference and reads spec later, when asked for a panel.
     */
    private final ParameterPanelProvider panelProvider = new ParameterPanelProvider(this);
    private PanelSwitcher dimensionSheet;

    public ParameterSpecPanel(
            final JFrame frame,
            final Container container,
            final LocaleContext documentModel,
            final Translator session,
            final ParameterPanelModel spec,
            final ExpressionContext context) {
        super(new BorderLayout());

        this.frame = frame;
        this.container = container;
        this.documentModel = documentModel;
        this.session = session;
        this.spec = spec;
        this.expressionContext = context;
        // The model's listener set; buildDetailPanel registers the detail switcher on it.
        dimensionController = spec.getSwingApp();
        captions = CaptionBundles.of(Captions.class);
        this.initLayout();
    }

    private void initLayout() {
        JLabel label = new JLabel();
        label.setFont(UIManager.getFont("Fp.ObjectTitle.font"));

        CaptionBinder.bind(this.captions, label, "panel.title.parameter.specs");

        // Both sides are built before the split is placed, so the switcher is already registered
        // when runOnEdt is called below.
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, this.buildParameterTable(), this.buildDetailPanel());

        // The cast applies to the screen width alone, and integer arithmetic then truncates: a
        // 1920-pixel screen gives 640 and a 1366-pixel screen gives 455.
        split.setDividerLocation((int) this.getScreenWidth() * 1 / 3);
        this.add(label, BorderLayout.NORTH);
        this.add(split, BorderLayout.CENTER);
        dimensionController.runOnEdt();
    }

    private double getScreenWidth() {
        return Toolkit.getDefaultToolkit().getScreenSize().getWidth();
    }

    private JPanel buildParameterTable() {
        ConfigurableTable table = ConfigurableTable.create(
                this.frame, this.spec, this.spec.getSpecHolder(), this.documentModel);

        TranslatingRenderer renderer = new TranslatingRenderer(this.session);
        MlCellEditor dimensionPicker = new ParameterDimensionPicker(
                this,
                this.frame,
                this.spec,
                this.spec.getSpecSelection(),
                this.captions.getLocaleContext(),
                this.captions,
                "dialog.title.select.dimension");

        dimensionPicker.configure(2);
        // The column header comes from the caption key; cells are drawn through the session
        // translator and edited through the dimension picker.
        table.addColumn("Parameter", this.captions, "table.header.parameter", renderer, dimensionPicker);

        return table;
    }

    private JPanel buildDetailPanel() {
        JPanel panel = new JPanel(new BorderLayout());

        // Removes an earlier switcher first, so repeated calls leave exactly one switcher
        // listening on the model.
        if (this.dimensionSheet != null) {
            this.dimensionController.removeListener(this.dimensionSheet);
        }

        // The switcher targets the "Center" constraint of the panel created above.
        this.dimensionSheet = new PanelSwitcher(panel, this.container, this.frame, "Center");
        this.dimensionController.addListener(this.dimensionSheet);
        this.dimensionSheet.setProvider(this.panelProvider);
        return panel;
    }

    /**
     * Package-private entry point for ParameterPanelProvider; each call builds a new
     * DimensionSpecPanel over a fresh model from createParameterModel, so the content is rebuilt
     * for every selected parameter.
     */
    final JPanel buildTabs() {
        JPanel panel = new JPanel(new BorderLayout());

        JTabbedPane tabs = new JTabbedPane(SwingConstants.TOP);

        JScrollPane scrollPane = new JScrollPane(
                new DimensionSpecPanel(
                        this.frame,
                        this.documentModel,
                        this.session,
                        this.spec.createParameterModel(),
                        this.expressionContext));

        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        tabs.addTab("panel.title.list.spec", scrollPane);
        tabs.addTab("panel.title.parameter.title", this.buildParameterTitlePanel());
        panel.add(tabs, BorderLayout.CENTER);

        CaptionBinder.bind(
                this.captions,
                tabs,
                new String[]{"panel.title.list.spec", "panel.title.parameter.title"});

        return panel;
    }

    /**
     * Title tab: a caption-labeled name picker bound to the model's spec source, kept at its
     * preferred height by the NORTH wrapper.
     */
    private JPanel buildParameterTitlePanel() {
        JPanel panel = new JPanel(new BorderLayout());

        UserNamePicker picker = UserNamePicker.create();
        FormBinder.bind(this.spec, picker, this.spec.getSpecSource());
        CaptionBinder.bind(this.captions, picker);

        JLabel label = CaptionBinder.labelFor(
                (JComponent) picker, this.captions, "title.parameter.title");

        panel.add(label, BorderLayout.NORTH);
        panel.add(picker, BorderLayout.CENTER);

        JPanel container = new JPanel(new BorderLayout());
        container.add(panel, BorderLayout.NORTH);
        return container;
    }
}
