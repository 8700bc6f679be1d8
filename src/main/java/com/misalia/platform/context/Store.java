package com.misalia.platform.context;

/**
 * Where a form's models are kept while the form is open: a model attached here is the one that
 * the form works on.
 */
public interface Store {

    /** Attaches the model and gives back the one kept: this one, or the one already attached. */
    Object attach(Object model);
}
