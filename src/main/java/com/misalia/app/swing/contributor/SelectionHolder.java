package com.misalia.app.swing.contributor;

/**
 * What a contributor's selection shows: the period and the process selected, and how they are
 * written as text.
 */
abstract class SelectionHolder {

    /** The selection. */
    interface Model {

        /** The period selected, or null. */
        Object getPeriod();

        /** The process selected, or null. */
        Object getProcess();
    }

    /** Writes a selected object as the text shown. */
    interface Converter {

        Object convert(Object value);
    }

    final Model model;

    final Converter converter;

    SelectionHolder(Model model, Converter converter) {
        this.model = model;
        this.converter = converter;
    }
}
