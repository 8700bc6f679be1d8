/*
 * A status bar with the application title on the left and an AppNameText value, session info plus
 * role, on the right. Both labels are bound to the ApplicationModel through createStatusLabel and
 * follow their source values. Colours come from the look-and-feel keys "Fp.StatusBar.background"
 * and "Fp.StatusBar.foreground".
 */
package com.misalia.app.swing.common;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * ステータスバーを表します。
 */
public final class StatusBarPanel extends JPanel {
    private final ApplicationModel uiModel;

    /**
     * Package-private because AppNameText reads its locale to localize the role name.
     */
    final BundleLoader bundleFactory;
    private final CaptionBundle captions;
    private ObservableValue<String> appNameSource;

    public StatusBarPanel(ApplicationModel uiModel, BundleLoader bundleFactory) {
        this.uiModel = uiModel;
        this.bundleFactory = bundleFactory;
        this.captions = bundleFactory.load(Captions.class);

        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        // Rebuilds an opaque Color from the RGB value; if the key is not defined,
        // UIManager.getColor returns null and this line throws.
        setBackground(new Color(UIManager.getColor("Fp.StatusBar.background").getRGB()));

        JLabel titleLabel = createStatusLabel(uiModel.getTitleSource());
        LabelBinder.bindToolTip(captions, titleLabel, "tooltip.current.app");

        // Passing this lets AppNameText reach bundleFactory, which is already set above.
        appNameSource = new AppNameText(this, uiModel);
        JLabel appNameLabel = createStatusLabel(appNameSource);

        add(titleLabel, BorderLayout.WEST);
        add(appNameLabel, BorderLayout.EAST);
    }

    private JLabel createStatusLabel(ObservableValue<?> propertySource) {
        JLabel label = new JLabel();
        LabelBinder.attach(bundleFactory, ComponentBinder.bindLabel(uiModel, label, propertySource));
        label.setHorizontalAlignment(SwingConstants.LEFT);
        label.setForeground(new Color(UIManager.getColor("Fp.StatusBar.foreground").getRGB()));
        return label;
    }
}
