package com.misalia.app.swing.common;

import java.awt.Frame;
import java.lang.ref.WeakReference;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.localization.source.ChangeListener2;

/**
 * Passt den Fenstertitel so an, daß er sich mit der gewählten Sprache ändert.
 */
public class FrameTitleBinder implements ChangeListener2 {

  /** Beschriftungen für den Titel */
  private final CaptionBundle titleModel;

  /** Schwache Referenz auf das Fenster */
  private final WeakReference<Frame> frameRef;

  /** Resourcenschlüssel für den Titel */
  private final String titleKey;

  /** Text, der dem Titel vorangestellt wird, kann {@code null} sein */
  private String prefix;



  /**
   * Erzeugt einen Binder für ein Hauptfenster.
   * @param frame Hauptfenster
   * @param model captions
   * @param titleKey Schlüssel für die Fensterbezeichnung
   */
  public FrameTitleBinder(Frame frame, CaptionBundle model, String titleKey) {
    this.titleModel = model;
    // The frame is held weakly, so this binder, which stays registered as a listener, does not
    // keep a closed frame reachable.
    frameRef = new WeakReference<Frame>(frame);
    this.titleKey = titleKey;
    // Registers with the caption context so that it is notified as a CaptionListener.
    model.getContext().addListener(this);
  }


  /** Erzeugt den Fenstertitel neu */
  public void refreshTitle() {
    Frame frame = frameRef.get();
    // The frame may already have been collected; then there is nothing to retitle.
    if (frame == null)
      return;
    applyTitle(frame);
  }


  /**
   * Prüft, ob das Fenster noch vorhanden ist.
   * @return {@code true} wenn das Fenster noch genutzt werden kann
   */
  public boolean isFrameAlive() {
    return frameRef.get() != null;
  }


  /**
   * Legt einen neuen Titel fest, der dem Trennzeichen "-" voranstehen soll.
   * @param value Titel der Selektion
   */
  public void setPrefix(String value) {
    prefix = value;
    Frame frame = frameRef.get();
    // The new prefix is kept even if the frame is gone; only the title update is skipped.
    if (frame == null)
      return;
    applyTitle(frame);
  }


  /**
   * Setzt den Titel des Fensters aus Präfix und Beschriftung zusammen.
   * @param frame Fenster, nicht {@code null}
   */
  private void applyTitle(Frame frame) {
    // A null or empty prefix gives the bare caption. Otherwise, prefix "Doc" with caption "Editor"
    // gives "Doc - Editor".
    if ((prefix != null) && !prefix.isEmpty()) {
      frame.setTitle(prefix + " - " + titleModel.getCaption(titleKey));
    } else
      frame.setTitle(titleModel.getCaption(titleKey));
  }

  /** The locale changed: the title is shown in the new one. */
  @Override
  public void refresh2() {
    refreshTitle();
  }

  /** Heard only while the frame is still there. */
  @Override
  public boolean isAlive() {
    return isFrameAlive();
  }
}
