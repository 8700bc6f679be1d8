/*
 * Builds the parameter-spec page: a title over a split pane with the parameter table on the left.
 * Built from a ParameterSpecPresenter, the right side is a dock panel whose NavigationPanel takes
 * its content from SpecPanelRefresher: an empty panel when no spec is selected, otherwise the tabs
 * from createTabbedPanel, which hold a ListSpecPanel and a title editor. Built from a
 * ParameterPanelModel, the right side is only the title editor, and the presenter fields stay
 * null.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.mlgadgets.BaseCellEditor;
import com.misalia.app.common.mlgadgets.ExpressionBinder;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.ui.NavigationPanel;
import com.misalia.app.common.widgets.ExpressionField;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.app.uimodel.docspec.ParameterSpecPresenter;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.ui.swing.RowRenderer;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Editor for parameter specs.
 *
 */
public final class ParameterSpecPanel extends JPanel {
    private final JFrame frame;
    private final Container container;
    private final ViewContext context;
    /**
     * Null when built by the ParameterPanelModel constructor; the spec, dock and tab methods below
     * then must not be used.
     */
    final ParameterSpecPresenter uiModel;
    /** The model, as the spec panel pieces read it. */
    final ParameterSpecPresenter spec;
    private final CaptionBundle captions;
    private final BundleLoader resources;
    private final VetoChain dockHost;
    private final SpecPanelRefresher tabRefresher;

    /**
     * The NavigationPanel currently registered with dockHost, kept so that a later createDockPanel
     * call can unregister it first.
     */
    private NavigationPanel dockable;

	/**
	 * The parameter page of the design view (its SlotTab), over the spec editor's parameter list
	 * model, laid out as the form designer's page: the table of the parameters beside the title of
	 * the selected one.
	 */
	public ParameterSpecPanel(JFrame frame, Container container, com.misalia.basis.i18n.locale.LocaleContext settings,
			com.misalia.basis.util.collections.Translator translator,
			com.misalia.app.uimodel.documentform.ParameterPanelModel parameters,
			com.misalia.app.common.dimension.expression.ExpressionSettings expressionConfig) {
		super(new BorderLayout());
		this.frame = frame;
		this.container = container;
		// A translator that is not already a ViewContext is adapted through its translate method
		// as the ViewContext lambda.
		this.context = translator instanceof ViewContext ? (ViewContext) translator : translator::translate;
		this.uiModel = null;
		this.spec = null;
		this.resources = settings;
		this.dockHost = null;
		this.tabRefresher = null;
		this.captions = new CaptionBundle(Captions.class, settings);

		JLabel title = new JLabel();
		title.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
		LabelBinder.bindCaption(captions, title, "panel.title.parameter.specs");

		SortableTable table = SortableTable.create(frame, parameters, parameters.getSpecHolder(), resources);
		table.addColumn("Parameter", captions, "table.header.parameter", new RowRenderer(context), null);

		// The title is edited as its language and text pairs (see ExpressionField).
		ExpressionField expressionPanel = ExpressionField.create();
		// The holder maps the model's translation to and from the field's text.
		com.misalia.app.common.binding.Bindings.bind(parameters, expressionPanel, new com.misalia.app.common.list.ValueHolder<String>() {
			@Override
			public String getValue() {
				return ExpressionField.format(parameters.getTranslation());
			}

			@Override
			public void setValue(String text) {
				// Null or empty text clears the translation; any other text is parsed into a
				// LocalizedText.
				parameters.setTranslation(text == null || text.isEmpty() ? null : com.misalia.basis.kernel.domain.LocalizedText.parse(text));
			}

			@Override
			public boolean isEditable() {
				// The field is editable only when the model is editable and a parameter is
				// selected.
				return parameters.isEditable() && parameters.getSelectedSpec() != null;
			}
		});
		LabelBinder.applyCaptions(captions, expressionPanel);
		JPanel selection = new JPanel(new BorderLayout());
		selection.add(LabelBinder.createLabel(expressionPanel, captions, "title.parameter.title"), BorderLayout.NORTH);
		selection.add(expressionPanel, BorderLayout.CENTER);
		JPanel wrapper = new JPanel(new BorderLayout());
		wrapper.add(selection, BorderLayout.NORTH);
		wrapper.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JSplitPane division = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, table, wrapper);
		// The cast binds before the multiplication, so the width is truncated first and then
		// divided as an int: 1920 gives 640, 1366 gives 455.
		division.setDividerLocation((int) getScreenWidth() * 1 / 3);
		add(title, BorderLayout.NORTH);
		add(division, BorderLayout.CENTER);
	}


    /**
     * Creates a panel.
     * 
     * @param frame
     *            parent frame
     * @param container
     *            parent container
     * @param resources
     *            resources to use
     * @param context
     *            context to use
     * @param uiModel
     *            model
     */
    public ParameterSpecPanel(JFrame frame, Container container, BundleLoader resources,
            ViewContext context, ParameterSpecPresenter uiModel) {
        super(new BorderLayout());
        // It only keeps the reference here; createDockPanel later sets it as the panel provider.
        this.tabRefresher = new SpecPanelRefresher(this);
        this.frame = frame;
        this.container = container;
        this.resources = resources;
        this.context = context;
        this.uiModel = uiModel;
        this.spec = uiModel;
        // Must be set before initLayout, which registers the dock listener with it and then fires
        // it.
        this.dockHost = uiModel.getSwingHelper();

        this.captions = new CaptionBundle(Captions.class, resources);

        initLayout();
    }

    private void initLayout() {
        JLabel title = new JLabel();
        title.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
        LabelBinder.bindCaption(captions, title, "panel.title.parameter.specs");

        JSplitPane division = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, createSpecPanel(),
                createDockPanel());
        // initially, place the divider at a third of the screen width
        division.setDividerLocation((int) getScreenWidth() * 1 / 3);

        add(title, BorderLayout.NORTH);
        add(division, BorderLayout.CENTER);

        // Fired last, after createDockPanel registered the NavigationPanel, so that listener is
        // already attached when the event goes out.
        dockHost.fire();
    }

    private double getScreenWidth() {
        Toolkit tk = Toolkit.getDefaultToolkit();
        return tk.getScreenSize().getWidth();
    }

    private JPanel createSpecPanel() {
        // The table lists the presenter's parameters and tracks its value control; its cells are
        // edited with ParameterSelectDialog, set to a click count of two.
        SortableTable table = SortableTable.create(frame, uiModel, uiModel.getValueControl(), resources);
        RowRenderer valueRenderer = new RowRenderer(context);
        BaseCellEditor dimensionEditor = new ParameterSelectDialog(this, frame, uiModel, uiModel
                .getUnitSelector(), captions.getLoader(), captions, "dialog.title.select.dimension");
        dimensionEditor.setClickCount(2);
        table.addColumn("Parameter", captions, "table.header.parameter", valueRenderer, dimensionEditor);
        return table;
    }

    private JPanel createDockPanel() {
        JPanel p = new JPanel(new BorderLayout());
        // Unregisters the previous NavigationPanel so that repeated calls leave only one listening
        // to dockHost.
        if (dockable != null) {
            dockHost.removeListener(dockable);
        }
        dockable = new NavigationPanel(p, container, frame, BorderLayout.CENTER);
        dockHost.addListener(dockable);
        dockable.setPanelProvider(tabRefresher);

        return p;
    }

    final JPanel buildTabs() {
        return createTabbedPanel();
    }

    /**
     * Called from SpecPanelRefresher.createPanel when a spec is selected; it builds a fresh
     * ListSpecPanel over whatever createSpecPresenter returns, inside a borderless scroll pane.
     */
    final JPanel createTabbedPanel() {
        JPanel wrapper = new JPanel(new BorderLayout());

        JTabbedPane pane = new JTabbedPane(SwingConstants.TOP);
        JScrollPane scrollPane = new JScrollPane(new ListSpecPanel(frame, resources, context,
                uiModel.createSpecPresenter()));
        scrollPane.setBorder(BorderFactory.createEmptyBorder());

        pane.addTab("panel.title.list.spec", scrollPane);
        pane.addTab("panel.title.parameter.title", createSelectionPanel());

        wrapper.add(pane, BorderLayout.CENTER);

        // The key array is in the same order as the addTab calls, so each tab gets its own
        // caption.
        LabelBinder.bindTabTitles(captions, pane, new String[] { "panel.title.list.spec",
                "panel.title.parameter.title" });

        return wrapper;
    }

    private JPanel createSelectionPanel() {
        JPanel p = new JPanel(new BorderLayout());
        ExpressionField expressionPanel = ExpressionField.create();
        // The field edits the title through the presenter's value binding; the NORTH wrapper keeps
        // it at its preferred height.
        ExpressionBinder.bind(uiModel, expressionPanel, uiModel.getValueBinding());
        LabelBinder.applyCaptions(captions, expressionPanel);
        p.add(LabelBinder.createLabel(expressionPanel, captions, "title.parameter.title"),
                BorderLayout.NORTH);
        p.add(expressionPanel, BorderLayout.CENTER);

        JPanel wrapper = new JPanel(new BorderLayout());
        wrapper.add(p, BorderLayout.NORTH);
        return wrapper;
    }

}
