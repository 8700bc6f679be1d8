package com.misalia.basis.util.lang;

/**
 * Thrown when a model is asked for an operation that its state does not allow (nothing selected,
 * not editable). The message names the model's class and the operation.
 */
public class ModelStateException extends IllegalStateException {

    private static final long serialVersionUID = 1L;

    private final transient Object detail;

    /**
     * @param owner the class of the model
     * @param operation the operation that was refused
     * @param detail what the operation was given, or null
     * @param message why it was refused
     */
    public ModelStateException(final Class<?> owner, final String operation, final Object detail, final String message) {
        super((null == owner ? "" : owner.getName() + ".") + operation + ": " + message
                + (null == detail ? "" : " (" + detail + ")"));
        this.detail = detail;
    }

    public Object getDetail() {
        return detail;
    }
}
