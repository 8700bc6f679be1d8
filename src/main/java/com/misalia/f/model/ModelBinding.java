package com.misalia.f.model;

/**
 * Interface that allows components to retrieve information about values of widgets.
 *
 */
public interface ModelBinding {

    /**
     * Writes the user's value into target. Nothing here enforces calling canSet first. Note the
     * argument order is target then data, as in canSet but unlike bindField.
     */
    void setField(ModelObserver target, Object userSetData);

    /**
     * Binds the widget to the object,
     *
     * @param data   the input to bind
     * @param target the target
     */
    void bindField(Object data, ModelObserver target);

    /**
     * Validates that the value contained in the data is correct.
     *
     * @param target  the model to verify
     * @param newData the value associated with the component
     * @return true if the data is valid
     */
    boolean canSet(ModelObserver target, Object newData);

    /**
     * Tells whether the widget is in a state during which it considers its data as valid.
     *
     * @return true if the widget has not "dirty" data, otherwise false.
     */
    boolean isValid();
}
