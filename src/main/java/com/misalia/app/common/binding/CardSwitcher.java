package com.misalia.app.common.binding;

import com.misalia.app.common.list.PanelHandler;
import com.misalia.app.common.ui.NavigationPanel;
import com.misalia.basis.util.veto.VetoListener;

import java.awt.Container;

import javax.swing.JFrame;

/**
 * The design view's {@link NavigationPanel}: shows, in a region of the container, the
 * panel of the first of its cards that applies to the selection (else the default card's). As a
 * {@link VetoListener} it hears the selection changes of the model that it is registered with.
 */
public class CardSwitcher extends NavigationPanel implements VetoListener {

    /** The card's panel goes in the container's region named by constraint; host is laid out again. */
    public CardSwitcher(Container container, Container host, JFrame frame, String constraint) {
        super(container, host, frame, constraint);
    }

    /** The card shown when none applies. */
    public void setDefaultCard(PanelHandler card) {
        setDefaultSource(card);
    }

    /** A card, tried after the ones added before it. */
    public void addCard(PanelHandler card) {
        addSource(card);
    }
}
