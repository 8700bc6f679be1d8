package com.misalia.base.util.lang;

/**
 * Lets the user choose a file for the given subject (the application a backup is written for).
 *
 * @param <F> the chosen file
 * @param <S> what the file is chosen for
 */
public interface FileChooser<F, S> {

    /**
     * @return the chosen file, or null when the user chose none.
     */
    F choose(S subject);
}
