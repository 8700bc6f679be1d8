package com.misalia.core.locale.caption;

/**
 * Told when the captions change (the user chose another language); it stays registered while it
 * is alive.
 */
public interface CaptionListener {

    void captionsChanged();

    /** Whether what the listener updates still stands. */
    boolean isAlive();
}
