package com.misalia.app.swing.docdesign;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.core.i18n.naming.ReportNameFormatter;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.core.util.lang.CriteriaHolder;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.mlgadgets.LayoutPanel;
import com.misalia.app.common.pages.PageSwitcher;
import com.misalia.app.swing.action.ActionGroup;
import com.misalia.app.uimodel.ledger.DocumentModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;

/**
 * Editor for a document's design: the SidePanel sits on top, and below it the switcher shows the
 * page that matches the current model selection.
 */
public class DocumentDesignPanel extends LayoutPanel {
    public static final boolean ENABLED = true;
    public static final boolean DISABLED = false;

    final JFrame frame;
    final Container container;
    final DocumentModel model;
    final Localizer localizer;
    private final CaptionBundle captions;
    final StringResolver valueSource;
    private final JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    private final ActionGroup listenerRegistry;
    private boolean dividerPositioned;
    private PageSwitcher currentPanel;
    final CriteriaHolder<CriteriaType> criteria = CriteriaHolder.of(CriteriaType.VALUE_CRITERIA);

    /*
     * The members that the design panel's checks and print preview (ErrorCheckAction,
     * OwnerPrintPreviewAction, ScrollingAction) read.
     */
    /** The panel's captions, as the checks read their messages. */
    final CaptionBundle texts;
    /** The captions' context that the message and preview dialogs show their texts in. */
    final com.misalia.basis.i18n.locale.LocaleContext appContext;
    /** The paper that the document is previewed on. */
    final com.misalia.app.common.master.PrintSettings printSettings = com.misalia.app.common.master.PrintSettings.DEFAULT;
    /** The view of the design that an action scrolls back into place after it ran: the side panel. */
    JComponent table;

    /**
     * Uses the frame itself as the container that pages such as the header page receive.
     */
    public DocumentDesignPanel(JFrame frame, DocumentModel model, Localizer localizer, StringResolver valueSource) {
        this(frame, frame, model, localizer, valueSource);
    }

    public DocumentDesignPanel(JFrame frame, Container container, DocumentModel model, Localizer localizer, StringResolver valueSource) {
        super(new BorderLayout());
        this.frame = frame;
        this.container = container;
        this.model = model;
        this.listenerRegistry = model.getActionGroup();
        this.localizer = localizer;
        this.captions = localizer.getBundle(Captions.class);
        this.texts = this.captions;
        this.appContext = localizer.getLocaleContext();
        this.valueSource = valueSource;
        // This runs last because buildTabs registers a switcher on listenerRegistry and the pages
        // hold this panel, so every field must already be set.
        buildLayout();
    }



    private void buildLayout() {
        SidePanel sidePanel = new SidePanel(frame, localizer, valueSource, model);
        this.table = sidePanel;

        JPanel panel = buildTabs();
        JScrollPane pane = new JScrollPane(panel);
        pane.setBorder(null);

        // In a vertical split the left component sits on top and the right one sits below it.
        splitPane.setLeftComponent(sidePanel);
        splitPane.setRightComponent(pane);
        splitPane.setBackground(Color.GRAY);

        splitPane.setDividerSize( 4);
        splitPane.setBorder(null);
        add(splitPane, BorderLayout.CENTER);
    }

    public boolean isEditable() {
        return model.isEditable();
    }

    public String getTitle() {
        return ReportNameFormatter.format(model.getDocument().getName()
                , localizer.getLocale());
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        // the divider is placed once, on the first layout
        if (!dividerPositioned) {
            // The multiply happens before the integer divide, so a height of 500 puts the divider
            // 200 pixels from the top. Later resizes keep whatever position the divider has.
            splitPane.setDividerLocation(height * 2 / 5);
            dividerPositioned = true;
        }
        super.setBounds(x, y, width, height);
    }



    private JPanel buildTabs() {
        JPanel panel = new JPanel(new BorderLayout());

        PageSwitcher switcher = new PageSwitcher(panel, container, frame, BorderLayout.CENTER);

        // Only one switcher stays registered with listenerRegistry. On the first call there is
        // none to remove.
        if (currentPanel != null) listenerRegistry.removeListener(currentPanel);

        currentPanel = switcher;
        listenerRegistry.addListener(switcher);

        // The default page has no selection condition. Each added page reports through
        // isApplicable whether it fits the selection.
        switcher.setDefaultPage(new NoObjectSelectedPage(this));
        switcher.addPage(new ImageSpecPage(this));
        switcher.addPage(new HeaderSpecPage(this));
        switcher.addPage(new StyleSpecPage(this));
        switcher.addPage(new ShapeSpecPage(this));
        switcher.addPage(new ExportSpecTab(this));
        switcher.addPage(new ColumnSpecTab(this));
        switcher.addPage(new AxisSpecTab(this));
        switcher.addPage(new DataSpecTab(this));
        switcher.addPage(new TextSpecPage(this));
        switcher.addPage(new TableSpecPage(this));
        switcher.addPage(new EmptyCellSpecPage(this));
        return panel;
    }



    /** Lays the panel's views out again and paints them, as they stand after an action. */
    final void refreshViews() {
        revalidate();
        repaint();
    }

    /**
     * Where the view scrolls back to after an action: the rectangle seen before it, kept within the
     * view's new size (x 900 in a view 600 wide gives x 600).
     */
    final java.awt.Rectangle computeScrollRect(final java.awt.Rectangle base) {
        final java.awt.Dimension size = table.getSize();
        return new java.awt.Rectangle(Math.max(0, Math.min(base.x, size.width)),
                Math.max(0, Math.min(base.y, size.height)), base.width, base.height);
    }

    /**
     * Builds a centered label whose text comes from the captions bundle under the given property
     * name.
     */
    final JPanel createMessagePanel(String propertyName) {
        JPanel panel = new JPanel(new BorderLayout());
        JLabel label = new JLabel();
        LabelUtil.applyCaption(captions, label, propertyName);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        panel.add(label, BorderLayout.CENTER);
        return panel;
    }
}
