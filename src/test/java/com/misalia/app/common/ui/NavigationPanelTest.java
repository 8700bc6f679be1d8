package com.misalia.app.common.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * A window's panel area shows the page that is available under the name its part gives that
 * step (the Contributor's content page: isAvailable), the default page's panel otherwise; the page
 * shown turns a change of selection away by its part's name for that step (isPanelValid).
 */
class NavigationPanelTest {

    private final JPanel content = new JPanel();
    private boolean available;
    private boolean valid = true;

    @Test
    void availablePageIsShownAndTurnsAwayAChange() {
        final JPanel area = new JPanel(new BorderLayout());
        final NavigationPanel navigation = new NavigationPanel(area, new JFrame());
        navigation.setMenuNavigator(new DimensionNavigator() {
            @Override
            protected JPanel createPanel() {
                return new JPanel();
            }
        });
        navigation.setContentNavigator(new DimensionNavigator() {
            @Override
            protected boolean isAvailable() {
                return available;
            }

            @Override
            protected JPanel createPanel() {
                return content;
            }

            @Override
            protected boolean isPanelValid(JPanel panel, Object value, Object extra) {
                return valid;
            }
        });

        navigation.start();
        assertFalse(area.isAncestorOf(content));
        available = true;
        navigation.refresh();
        assertSame(content, area.getComponent(0));

        assertFalse(navigation.vetoes(null));
        valid = false;
        assertTrue(navigation.vetoes(null));
    }
}
