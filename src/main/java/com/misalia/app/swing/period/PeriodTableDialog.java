/*
 * Dialog for choosing a template period table: a combo box bound to the model's tree model lists
 * the choices, and an Apply button runs ApplyAction against the same model. Everything is built in
 * the constructor after the caption bundle, context and model are assigned, ending with pack and
 * centering.
 */
package com.misalia.app.swing.period;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.logging.Logger;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.LayoutUtils;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.ButtonBar;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.candidate.CandidateModel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

public final class PeriodTableDialog extends BaseDialog {
    private static final Logger LOG = new Logger(PeriodTableDialog.class);

    final CandidateModel model;
    private final CaptionBundle bundle;
    private final ViewContext context;
    /**
     * Created in a field initializer, before the constructor assigns model, which works because
     * ApplyAction reads owner.model only when it runs.
     */
    private final ButtonAction buttonBar = new ButtonBar(this, new ApplyAction(this));

    public PeriodTableDialog(
        JFrame frame,
        BundleLoader bundles,
        ViewContext context,
        CandidateModel model
    ) {
        super(frame, true, model, bundles);
        this.bundle = bundles.getBundle(Captions.class);
        this.context = context;
        // The model is read back from BaseDialog rather than taken from the parameter, so this
        // field holds the same instance the base dialog keeps.
        this.model = (CandidateModel) super.getModel();
        build();
    }

    private void build() {
        LabelBinder.applyDialogTitle(bundle, this, Captions.SELECT_TEMPLATE_TABLE_BUTTON);
        JComboBox combo = new JComboBox();
        combo.setRenderer(new ListRenderer(context));
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(combo, BorderLayout.CENTER);
        panel.setBorder(
            BorderFactory.createEmptyBorder(
                LayoutUtils.VERTICAL_MARGIN, LayoutUtils.HORIZONTAL_MARGIN,
                LayoutUtils.VERTICAL_MARGIN, LayoutUtils.HORIZONTAL_MARGIN)
        );
        ComponentBinder.bindComboBox(model, combo, model.getTreeModel());
        panel.setBorder(
            BorderFactory.createEmptyBorder(5, 5, 5, 5)
        );
        getContentPane().add(panel, BorderLayout.NORTH);
        getButtonPanel().addButton(bundle, Captions.APPLY_BUTTON, buttonBar);
        getButtonPanel().install(this);
        // pack sizes the dialog to its content before ComponentSizer centers it, so the centering
        // step sees the packed size.
        pack();
        ComponentSizer.center(this);
    }
}
