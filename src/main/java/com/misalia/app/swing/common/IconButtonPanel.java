/*
 * Panel whose body is one left-aligned button with a caption and an icon, bound to the given
 * action through the gadget host. The constructor looks up the caption bundle for the key class
 * and wraps the action in a FrameBoundCommand. It calls initialize only after every field is set,
 * because buildButtonPanel reads captions7, text, icon, gadgetHost and command.
 */
package com.misalia.app.swing.common;

import java.awt.FlowLayout;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.command.FrameBoundCommand;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.label.LabelBinder;

public class IconButtonPanel extends ObjectPanel {
    private final CaptionBundle captions7;
    private final PropertyOwner gadgetHost;
    private final ButtonAction command;
    private final String text;
    private final Icon icon;

    public IconButtonPanel(JFrame frame, PropertyOwner gadgetHost, ButtonAction action, BundleLoader captionLoader, Class captionKeys, String titlecaptionKey, String text,
            Icon icon) {
        super(gadgetHost, captionLoader, captionKeys, titlecaptionKey);
        this.gadgetHost = gadgetHost;
        this.captions7 = captionLoader.getBundle(captionKeys);
        this.command = new FrameBoundCommand(frame, action);
        this.text = text;
        this.icon = icon;
        initialize();
    }

    @Override
    public boolean isActive() {
        // Reports inactive whatever the host's state.
        return false;
    }

    protected JPanel buildButtonPanel() {
        // 0 is FlowLayout.LEFT, so the button sits at the left of the row.
        JPanel panel = new JPanel(new FlowLayout(0));
        JButton button = new JButton();
        LabelBinder.bindText(this.captions7, button, this.text);
        button.setIcon(this.icon);
        // 2 is SwingConstants.LEFT, which keeps the icon and text at the button's left edge.
        button.setHorizontalAlignment(2);
        // The button is bound to the frame-wrapped command, not to the raw action passed in.
        ComponentBinder.bind(this.gadgetHost, button, this.command);
        panel.add(button);
        return panel;
    }

    @Override
    protected JComponent createBody() {
        return buildButtonPanel();
    }
}
