package com.misalia.app.swing.common;

import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.uimodel.editor.ApplicationModel;

import javax.swing.JFrame;

/**
 * The toggle of one display mode of the display-mode manager: selected while that mode is the
 * current one, and choosing it makes it current. The toggles of all modes act as radio buttons.
 */
public final class DisplayModeCommand implements BooleanBinding {

   public DisplayModeCommand(JFrame frame, ApplicationModel model, DisplayModeManager<?> registry, DisplayMethod mode) {

      this.frame = frame;

      this.model = model;

      this.registry = registry;

      this.mode = mode;

   }

   private final JFrame frame;

   private final ApplicationModel model;

   private final DisplayModeManager<?> registry;

   private final DisplayMethod mode;

   /** Not while the model is locked (busy). */
   @Override()

   public boolean isEnabled() {

      return !this.model.isLocked();

   }

   @Override()

   public boolean isSelected() {

      return this.registry.getMode() == this.mode;

   }

   /** Deselecting does nothing: another mode's toggle is chosen instead. */
   @Override()

   public void setSelected(boolean selected) {

      if (!selected) {

         return;

      }

      this.registry.setMode(this.mode);

      // Every shown text is drawn again through the switched resolver.
      this.frame.getRootPane().repaint();

   }

}
