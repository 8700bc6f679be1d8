/*
 * Hook for attaching behaviour, such as key bindings, to a JFrame.
 */
package com.misalia.f.keybinding;

import javax.swing.JFrame;

public interface FrameInstaller {

    void install(JFrame frame);
}
