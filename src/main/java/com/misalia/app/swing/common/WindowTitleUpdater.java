/*
 * Keeps a frame's title as the caption for key, prefixed by an optional subtitle. The title is
 * applied again when the caption bundle's locale source reports a change. The frame is held
 * weakly, and once it is collected every update does nothing and isAlive reports false. display,
 * update and setSubtitle all store the subtitle and apply it at once.
 */
package com.misalia.app.swing.common;

import com.misalia.basis.localization.source.ChangeListener2;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.Frame;
import java.lang.ref.WeakReference;

public class WindowTitleUpdater implements ChangeListener2 {

  private final CaptionBundle model;
  private final WeakReference<Frame> frameRef;
  private final String key;
  /**
   * A null or empty subtitle leaves just the caption as the title.
   */
  private String subtitle;

  public WindowTitleUpdater(Frame frame, CaptionBundle captions,
      String content) {
    model = captions;
    frameRef = new WeakReference<>(frame);
    key = content;
    // Registers itself during construction, so the locale source holds a reference to this object
    // from then on.
    captions.getLocaleSource().addListener(this);
  }

  public void refreshTitle() {
    Frame frame = frameRef.get();
    if (frame == null) return;
    applyTitle(frame);
  }

  public boolean hasFrame() {
    return frameRef.get() != null;
  }

  /** The locale changed: the title is shown in the new one. */
  @Override
  public void refresh2() {
    refreshTitle();
  }

  /** Heard only while the frame is still there. */
  @Override
  public boolean isAlive() {
    return hasFrame();
  }

  /** Shows the text beside the title. */
  public void display(String value) {
    setSubtitle(value);
  }

  public void update(String value) {
    setSubtitle(value);
  }

  public void setSubtitle(String value) {
    // The value is stored even when the frame is gone.
    subtitle = value;
    Frame frame = frameRef.get();
    if (frame == null) return;
    applyTitle(frame);
  }

  private void applyTitle(Frame frame) {
    if (subtitle != null && !subtitle.isEmpty()) {
      // For example, the subtitle "Draft" with the caption "Editor" gives "Draft - Editor".
      frame.setTitle(subtitle + " - " + model.getCaption(key));
    } else {
      frame.setTitle(model.getCaption(key));
    }
  }
}
