/*
 * Builds the script run screen. A top bar holds participant and edition-type drop-downs bound to
 * model properties. Below it is a table of the model's scripts with a run button whose action is a
 * RunScriptWorker. The worker reads the same ScriptRunModel's run request and script selection, so
 * the drop-downs, the table and the run button all share one model. createContent, the base-class
 * hook, returns the panel built by buildContent.
 */
package com.misalia.app.swing.script;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.layout.flow.WrapLayout;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.mlgadgets.GadgetContext;
import com.misalia.app.common.mlgadgets.ModelComboBox;
import com.misalia.app.common.mlgadgets.TableBuilder;
import com.misalia.app.common.widgets.FieldSize;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.widget.ToolbarButton;
import com.misalia.app.swing.common.BaseEditorPanel;
import com.misalia.app.uimodel.script.ScriptRunModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.core.view.api.PanelHost;
import com.misalia.framework.ui.action.Action2;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class ScriptRunPanel extends BaseEditorPanel {

    /**
     * Loaded from the class path and scaled to 16 by 16 pixels for the run button.
     */
    private static final Icon playIcon = new FlatSVGIcon(ScriptRunPanel.class.getClassLoader()
            .getResource("icons/play.svg")).derive(16, 16);
    private final Action2 runAction;

    public ScriptRunPanel(JFrame frame, ScriptRunModel model, DialogTitle dialogTitle,
            AppContext context,
            PanelHost host) {
        super(frame, 
                model, 
                dialogTitle, 
                context, 
                Captions.class,
                "panel.title.script.run", 
                host
                );
        // The worker is created before layoutComponents because createScriptTable gives it to the
        // run button. It also receives the model's account store for the background run.
        this.runAction = new RunScriptWorker(this, model, model.getAccountStore());
        layoutComponents();
    }

    /**
     * The panel as the manager builds it: the window's host (the window's title where the host is
     * one), the session's locale and the translator of the cells.
     */
    public ScriptRunPanel(JFrame frame, ScriptRunModel model, GadgetContext gadgets, LocaleContext locale,
            Translator translator) {
        // gadgets becomes the dialog title only when it is a DialogTitle; otherwise null is
        // passed. The locale context is passed as the AppContext. translator is used as the
        // PanelHost directly when it is one, otherwise through the method reference
        // translator::translate.
        this(frame, model, gadgets instanceof DialogTitle ? (DialogTitle) gadgets : null, locale,
                translator instanceof PanelHost ? (PanelHost) translator : translator::translate);
    }

    protected JPanel buildContent() {
        JPanel contentPanel = new JPanel(new BorderLayout());
        contentPanel.add(createTopBar(), BorderLayout.NORTH);
        contentPanel.add(createScriptTable(), BorderLayout.CENTER);
        return contentPanel;
    }
    
    private JPanel createTopBar() {
        JPanel topBar = new JPanel(new BorderLayout());
        // Participant sits on the left of the top bar and edition type on the right.
        topBar.add(createParticipantPanel(), BorderLayout.WEST);
        topBar.add(createEditionPanel(), BorderLayout.EAST);
        return topBar;
    }

    private JPanel createParticipantPanel() {
        ScriptRunModel runModel = (ScriptRunModel) model;
        // The drop-down edits the model's participant property, using the frame, context and panel
        // state.
        ModelComboBox dropdown = new ModelComboBox(getFrame(), model, runModel.getParticipantProperty(), context,
                new FieldSize(20, 2), getState());
        JPanel panel = new JPanel(new WrapLayout(FlowLayout.LEFT));
        // A five-pixel strut at the left edge, mirrored by the one after the edition drop-down at
        // the right edge, so both groups sit inset by the same amount.
        panel.add(Box.createHorizontalStrut(5));
        // The label's text comes from the "field.caption.participant" key and is created for this
        // drop-down.
        panel.add(CaptionBinder.createLabel((JComponent) dropdown, context.getCaptions(Captions.class),
                "field.caption.participant"));
        panel.add(dropdown);
        return panel;
    }

    private JPanel createEditionPanel() {
        ScriptRunModel runModel = (ScriptRunModel) model;
        // Same construction as the participant drop-down, but bound to the edition-type property.
        ModelComboBox dropdown = new ModelComboBox(getFrame(), model, runModel.getEditionTypeProperty(), context,
                new FieldSize(20, 2), getState());
        JPanel panel = new JPanel(new WrapLayout(FlowLayout.LEFT));
        panel.add(CaptionBinder.createLabel((JComponent) dropdown, context.getCaptions(Captions.class),
                "field.caption.edition.type"));
        panel.add(dropdown);
        panel.add(Box.createHorizontalStrut(5));
        return panel;
    }
    
    private JPanel createScriptTable() {
        List toolbarButtons = new ArrayList<>();
        toolbarButtons.add(new ToolbarButton(context.getCaptions(Captions.class), "button.run", playIcon,
                SwingConstants.LEFT, runAction));
        TableBuilder builder = TableBuilder.create(getFrame(), model,
                ((ScriptRunModel) model).getScripts(), 
                toolbarButtons,
                context);
        JTable table = builder.getTable();
        // Selecting a row is what makes the run action runnable, because isRunnable needs a
        // selected index of 0 or more.
        table.setRowSelectionAllowed(true);
        builder.setTitle(context.getCaptions(Captions.class), "panel.title.scripts");
        builder.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // One renderer instance, built from the panel state, is shared by all three columns.
        ColumnRenderer cellRenderer = new ColumnRenderer(getState());
        // The first argument, here "Label", must match the key used in the weights map below
        // exactly, or that column gets no weight.
        builder.addColumn("Label", context.getCaptions(Captions.class), "table.header.label", cellRenderer, null);
        builder.addColumn("Name", context.getCaptions(Captions.class), "table.header.name", cellRenderer, null);
        builder.addColumn("Has Errors", context.getCaptions(Captions.class), "table.header.has.errors", cellRenderer,
                null);
        // Name gets weight 4 against 1 each for Label and Has Errors, so it is given the widest
        // share of the table.
        Map<String, Integer> weights = new HashMap<>();
        weights.put("Label", 1);
        weights.put("Name", 4);
        weights.put("Has Errors", 1);
        builder.setColumnWeights(weights);
        // The builder itself is the panel returned for the center of the content.
        return builder;
    }

    @Override
    protected JComponent createContent() {
        return buildContent();
    }

    
}
