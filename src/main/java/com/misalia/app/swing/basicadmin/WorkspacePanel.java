/*
 * Builds the workspace data panel: one left-aligned column holding publish, clear and compress
 * buttons, each captioned from the Captions bundle, given a 16 pixel icon and bound to the
 * MainModel. The constructor stores the model and captions and creates the publish and clear
 * actions before calling layoutComponents(). createContent() returns that button column, whose
 * factories read these fields. Compress needs no field, because its button is bound straight to
 * the model's command.
 */
package com.misalia.app.swing.basicadmin;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.layout.flow.WrapLayout;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.swing.common.FormFieldPanel;
import com.misalia.app.uimodel.scenario.MainModel;
import com.misalia.framework.ui.action.Action2;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class WorkspacePanel extends FormFieldPanel {
    /**
     * The icons are static and shared by every panel. Each is rendered at 16 by 16 pixels.
     */
    private static final Icon checkIcon = new FlatSVGIcon(WorkspacePanel.class.getClassLoader().getResource("icons/check.svg")).derive(16, 16);
    private static final Icon clearIcon = new FlatSVGIcon(WorkspacePanel.class.getClassLoader().getResource("icons/clear.svg")).derive(16, 16);
    private static final Icon accelerationIcon = new FlatSVGIcon(WorkspacePanel.class.getClassLoader().getResource("icons/acceleration.svg")).derive(16, 16);

    private final CaptionBundle captions;

    /**
     * Kept so each button factory can pass it to ComponentBinder.bind together with the button and
     * its action.
     */
    private MainModel model;
    private Action2 publishAction;
    private ButtonAction clearAction;

    public WorkspacePanel(JFrame mainFrame, MainModel model, AppContext appContext, PointOfView context) {
        super(model, appContext, Captions.class, "panel.title.manage.workspace.data");
        this.model = model;
        // The same Captions class is passed to super, and every button caption key below is looked
        // up in this bundle.
        captions = appContext.getCaptions(Captions.class);

        // Both actions must exist before layoutComponents(), because the button factories bind
        // them.
        publishAction = new PublishAction(mainFrame, model.getPublishProvider(), context, appContext);
        // Unlike the ButtonAction built in EditionsPanel, this one passes true as a fourth
        // constructor argument.
        clearAction = new ButtonAction(mainFrame, appContext, model.getClearCommand(), true);

        layoutComponents();
    }

    protected JPanel createTitleComponent() {
        // FlowLayout.LEFT keeps the grid against the panel's left edge instead of centring it.
        JPanel buttonPanel = new JPanel(new WrapLayout(FlowLayout.LEFT));
        // Single-column grid: 10 pixels on top, then 20 pixel gaps between publish, clear and
        // compress.
        buttonPanel.add(ComponentDecorator.buildGrid(
                new double[] {1.0},
                new Component[][] {
                        {Box.createVerticalStrut(10)},
                        {createPublishButton()},
                        {Box.createVerticalStrut(20)},
                        {createClearButton()},
                        {Box.createVerticalStrut(20)},
                        {createCompressButton()}
                }));
        return buttonPanel;
    }

    /**
     * The publish button opens a PublishDialog for the model's current publish provider.
     */
    private JButton createPublishButton() {
        JButton button = new JButton();
        CaptionBinder.applyCaption(captions, button, "button.publish");
        // publishAction is a PublishAction built from the model's publish provider at
        // construction, so later changes to the provider are not picked up here.
        ComponentBinder.bind(model, button, publishAction);
        button.setIcon(checkIcon);
        return button;
    }

    private JButton createClearButton() {
        JButton button = new JButton();
        CaptionBinder.applyCaption(captions, button, "button.clear");
        // clearAction wraps model.getClearCommand() in a ButtonAction, so the command runs through
        // that action rather than being bound directly.
        ComponentBinder.bind(model, button, clearAction);
        button.setIcon(clearIcon);
        return button;
    }

    private JButton createCompressButton() {
        JButton button = new JButton();
        CaptionBinder.applyCaption(captions, button, "button.compress");
        // Unlike clear, compress is bound directly to the model's command, not wrapped in a
        // ButtonAction.
        ComponentBinder.bind(model, button, model.getCompressCommand());
        button.setIcon(accelerationIcon);
        return button;
    }

    @Override
    protected JComponent createContent() {
        // The panel's content is only the button column. Unlike EditionsPanel, it has no tree
        // beside it.
        return createTitleComponent();
    }
}
