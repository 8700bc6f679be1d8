/*
 * Editor panel for one ledger definition. The constructor passes the model, a captions class, a
 * title key and an ActionOptions over the model's member list to BaseEditorPanel. It then gives
 * the model the context and translator. The createContent override returns createTitleComponent,
 * which stacks three parts, each bound to the same LedgerDefinitionModel. At the top are the
 * member settings panel and a base-ledger name row; in the middle, the dimension table with a
 * note-ledger checkbox beneath; at the bottom, a wrapped note text area.
 */
package com.misalia.app.swing.ledgerdef;

import com.misalia.app.common.binding.ActionOptions;
import com.misalia.app.common.ui.CaptionedField;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.layout.flow.WrapLayout;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.swing.common.BaseEditorPanel;
import com.misalia.app.swing.common.Refreshable;
import com.misalia.app.uimodel.ledgerdef.LedgerDefinitionModel;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.presentation.view.PointOfView;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class LedgerDefinitionPanel extends BaseEditorPanel {

    private final CaptionBundle captions;

    private final LedgerDefinitionModel ledgerModel;

    public LedgerDefinitionPanel(final JFrame frame,
                                 final LedgerDefinitionModel model,
                                 final DialogTitle title,
                                 final AppContext service,
                                 final PointOfView state,
                                 final Refreshable refresher) {
        super(frame, model, title, service, Captions.class,
                "panel.title.localledger.def", new ActionOptions(model.getMemberList(), service),
                state, refresher);

        // ledgerModel keeps the concrete type for its ledger-specific getters, while the
        // superclass receives the same object. ledgerModel and captions are both set before
        // initComponents at the end of the constructor, and the builders below read them.
        this.ledgerModel = model;

        // Initialize attributes
        this.ledgerModel.setContext(service);
        this.ledgerModel.setTranslator(state);

        // Initialize captions
        this.captions = service.getCaptions(Captions.class);

        // Construct the display elements
        this.initComponents();
    }

    protected JPanel createTitleComponent() {
        JPanel titlePanel = new JPanel(new BorderLayout());

        JPanel namePanel = new JPanel(new BorderLayout());
        // The settings panel fills the center of namePanel, with the base-ledger name row placed
        // under it.
        namePanel.add(new LedgerSettingsPanel(this.ledgerModel, this.getContext()),
                BorderLayout.CENTER);
        namePanel.add(this.createDeleteAction(), BorderLayout.SOUTH);
        titlePanel.add(namePanel, BorderLayout.NORTH);

        JPanel sectionPanel = new JPanel(new BorderLayout());
        sectionPanel.add(new JSeparator(), BorderLayout.NORTH);

        // The dimension table gets its frame, context and state through the superclass getters,
        // the same values handed to the superclass constructor.
        DimensionTablePanel dimensions = new DimensionTablePanel(this.getFrame(),
                this.ledgerModel, this.getContext(), this.getState());
        // Pads the dimension table by 5 on every side inside its section.
        ComponentDecorator.applyBorder(dimensions, BorderFactory.createEmptyBorder(5, 5, 5, 5));
        sectionPanel.add(dimensions, BorderLayout.CENTER);

        // tablePanel puts the note-ledger checkbox under the separator and dimension section.
        JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.add(sectionPanel, BorderLayout.CENTER);
        tablePanel.add(this.createReloadAction(), BorderLayout.SOUTH);
        titlePanel.add(tablePanel, BorderLayout.CENTER);

        // The note area is bound to the model's note field and fills the bottom of the title
        // component.
        titlePanel.add(createNoteArea(this.ledgerModel.getNote()), BorderLayout.SOUTH);

        return titlePanel;
    }

    /**
     * Builds a right-aligned row holding a caption label and a text field bound to the model's
     * base ledger name.
     */
    private JPanel createDeleteAction() {
        // Text field bound to the base ledger name
        JTextField base = new JTextField();

        CaptionBinder.bindContext(this.getContext(), ComponentBinder.bind(this.ledgerModel, base,
                this.ledgerModel.getBaseLedgerName()));

        // Sizes the field with ComponentDecorator.applySize; createNoteArea passes 100 the same
        // way.
        ComponentDecorator.applySize(base, 150);

        JLabel label = CaptionBinder.createLabel(base, this.captions,
                "title.base.ledger");

        JPanel basePanel = new JPanel(new WrapLayout(FlowLayout.RIGHT));
        basePanel.add(label);
        basePanel.add(base);
        // The 5 of right padding keeps the row off the panel edge.
        basePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));

        return basePanel;
    }

    /**
     * Checkbox bound to the model's note-ledger flag, indented by 10 from the left.
     */
    private JCheckBox createReloadAction() {
        JCheckBox forReload = new JCheckBox();
        ComponentBinder.bind(this.ledgerModel, forReload,
                this.ledgerModel.getNoteLedgerFlag());
        CaptionBinder.bindCaption(this.captions, forReload,
                "title.is.note.ledger");
        forReload.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        return forReload;
    }

    /**
     * Text area bound to the given field. It wraps lines at word boundaries and is padded by 5 on
     * every side.
     */
    private JComponent createNoteArea(final CaptionedField<String> accessor) {
        JTextArea noteArea = new JTextArea();
        CaptionBinder.bindContext(this.getContext(), ComponentBinder.bind(this.ledgerModel, noteArea,
                accessor));

        ComponentDecorator.applySize(noteArea, 100);
        noteArea.setLineWrap(true);
        noteArea.setWrapStyleWord(true);
        noteArea.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        return noteArea;
    }

    /**
     * The superclass receives the whole title component as its content.
     */
    @Override
    protected JComponent createContent() {
        return this.createTitleComponent();
    }

}
