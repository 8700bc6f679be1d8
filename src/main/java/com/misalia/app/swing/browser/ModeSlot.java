package com.misalia.app.swing.browser;

import com.misalia.app.common.list.PanelHandler;
import com.misalia.app.common.mlgadgets.BaseGadget;
import com.misalia.app.common.ui.TabPanelSource;

import java.util.function.Supplier;

import javax.swing.JPanel;

/**
 * A slot of BrowserPanel2's north dock: the form panel of one mode (edit or view), shown while
 * the form gadget is in that mode. The dock takes the page that {@link #get} supplies, which asks
 * the slot whether its mode is on and for its panel.
 */
abstract class ModeSlot implements Supplier<PanelHandler> {
  /** The browser panel whose north dock holds the slot. */
  final BrowserPanel2 owner;

  private final PanelHandler page = new ModePage(this);

  ModeSlot(BrowserPanel2 owner) {
    this.owner = owner;
  }

  /** The panel of the mode. */
  abstract JPanel createPanel();

  /** Whether the form gadget is in the slot's mode. */
  abstract boolean isActive();

  @Override
  public PanelHandler get() {
    return this.page;
  }

  /**
   * The dock's page of a mode slot. A form panel that leaves the dock stops following the form's
   * panel registry.
   */
  private static final class ModePage extends TabPanelSource {
    private final ModeSlot slot;

    ModePage(ModeSlot slot) {
      this.slot = slot;
    }

    @Override
    protected boolean isActive() {
      return this.slot.isActive();
    }

    @Override
    protected JPanel createPanel() {
      return this.slot.createPanel();
    }

    @Override
    protected void onDeselected(JPanel panel) {
      if (panel instanceof BaseGadget) {
        ((BaseGadget) panel).detach();
      }
    }
  }
}
