/*
 * Builds the main period-table editor: a name field on top, tabs for units and views and for
 * relative periods in the middle, and a column of side buttons on the right. Each sub-panel is
 * given the same CandidateModel, BundleLoader and ViewContext, so all edits land in one model. The
 * Select Templates button opens PeriodTableDialog through OpenTableDialogAction, which reads this
 * panel's package-visible fields when it runs; the two clipboard buttons use actions taken from
 * the model. createBody hands the layout built by buildTitle to AbstractCommandPanel.
 */
package com.misalia.app.swing.period;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.widget.LocalizedButton;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.mlgadgets.LayoutUtils;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.swing.common.AbstractCommandPanel;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.uimodel.candidate.CandidateModel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public final class PeriodTablePanel extends AbstractCommandPanel {

    final CandidateModel model;
    final BundleLoader bundles;
    private final CaptionBundle bundle;
    final ViewContext context;
    /** The captions' locale context and the display resolver, as the template dialog's action reads them. */
    final Localizer localizer;
    final StringResolver settings;
    /**
     * Initialized after the superclass constructor returns but before the constructor body runs,
     * which works because the action reads the owner's fields only when performed.
     */
    private final ButtonAction openAction = new OpenTableDialogAction(this);

    public PeriodTablePanel(
        JFrame frame,
        CandidateModel model,
        FormBuilder formBuilder,
        BundleLoader bundles,
        ViewContext context
    ) {
        super(
            frame, model, formBuilder, bundles,
            Captions.class, Captions.PERIOD_TABLE_TITLE, context
        );
        this.model = model;
        this.bundles = bundles;
        this.bundle = bundles.getBundle(Captions.class);
        this.context = context;
        this.localizer = bundles.getLocaleContext();
        // The method reference wraps ViewContext.translate as a StringResolver, calling translate
        // on this panel's context each time the resolver is used.
        this.settings = context::translate;
        // Called last so that every field is assigned before it runs.
        initialize();
    }

    protected JPanel buildTitle() {
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(buildNameField(), BorderLayout.NORTH);
        JTabbedPane tabPanel = new JTabbedPane(JTabbedPane.TOP);
        tabPanel.setBorder(BorderFactory.createEmptyBorder());
        mainPanel.add(tabPanel, BorderLayout.CENTER);
        JPanel unitsAndViews = new UnitsAndViewsPanel(model, bundles, context);
        // The tabs are added with the bare keys as titles, and applyTabTitles below receives the
        // keys in this same order, so a change to the tab order must change that array too.
        tabPanel.addTab(Captions.PERIOD_UNITS_AND_VIEWS_LABEL, unitsAndViews);
        JPanel relative = new RelativePeriodPanel(model, bundles, context);
        tabPanel.addTab(Captions.RELATIVE_PERIODS_LABEL, relative);
        LabelBinder.applyTabTitles(
            bundle,
            tabPanel,
            new String[]{Captions.PERIOD_UNITS_AND_VIEWS_LABEL, Captions.RELATIVE_PERIODS_LABEL}
        );
        mainPanel.setBorder(BorderFactory.createEmptyBorder(
            LayoutUtils.VERTICAL_MARGIN, LayoutUtils.HORIZONTAL_MARGIN,
            LayoutUtils.VERTICAL_MARGIN, LayoutUtils.HORIZONTAL_MARGIN));
        JPanel outer = new JPanel(new BorderLayout());
        outer.add(mainPanel, BorderLayout.CENTER);
        JPanel buttons = createSideButtons();
        outer.add(buttons, BorderLayout.EAST);
        return outer;
    }

    private JComponent buildNameField() {
        JTextField field = new JTextField();
        JPanel namePanel = new JPanel(new BorderLayout());
        namePanel.add(field, BorderLayout.CENTER);
        namePanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
        ComponentBinder.bindTextField(model, field, model.getNameModel());
        return namePanel;
    }

    private JPanel createSideButtons() {
        List list = new ArrayList();
        LocalizedButton button = new LocalizedButton(
            bundle, Captions.SELECT_TEMPLATES_BUTTON, null, 2,
            openAction
        );
        list.add(button);
        // The null entry sits between the template button and the two clipboard buttons and is
        // passed to createButtonPanel as is.
        list.add(null);
        button = new LocalizedButton(
            bundle, Captions.TO_CLIPBOARD_BUTTON, Icons.EXPORT_ICON,
            2, model.getCopyAction()
        );
        list.add(button);
        button = new LocalizedButton(
            bundle, Captions.FROM_CLIPBOARD_BUTTON, Icons.IMPORT_ICON,
            2, model.getPasteAction()
        );
        list.add(button);
        JPanel buttons = LabelBinder.createButtonPanel(model, list, null);
        buttons.setBorder(
            BorderFactory.createEmptyBorder(
                17, 5, 5, 5
            )
        );
        return buttons;
    }

    @Override
    protected JComponent createBody() {
        return buildTitle();
    }

    /** The frame that the panel's dialogs belong to. */
    public final JFrame getParentFrame() {
        return getFrame();
    }
}
