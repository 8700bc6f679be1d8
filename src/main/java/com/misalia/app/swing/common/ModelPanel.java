package com.misalia.app.swing.common;

import com.misalia.app.common.list.UiModelBinder;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.command.Command;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A page that shows a title over the model and the button of its command (the "new" command of a
 * navigator list), with the command's tooltip and icon; the button is enabled while the command
 * can run.
 */
public class ModelPanel extends JPanel {

    public ModelPanel(JFrame frame, BindingNode model, Command command, BundleLoader resources,
            Class<?> captionsClass, String titleKey, String tooltipKey, Icon icon) {
        super(new BorderLayout());
        final CaptionBundle captions = resources.loadBundle(captionsClass);
        final JLabel title = new JLabel(captions.getCaption(titleKey));
        title.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        add(title, BorderLayout.NORTH);
        final JButton button = new JButton(icon);
        button.setToolTipText(captions.getCaption(tooltipKey));
        UiModelBinder.bindAction(model, button, command);
        final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEADING));
        buttons.add(button);
        add(buttons, BorderLayout.CENTER);
    }
}
