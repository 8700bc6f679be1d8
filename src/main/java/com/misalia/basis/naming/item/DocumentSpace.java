package com.misalia.basis.naming.item;

/**
 * The space (the dimension member) that a form's document is entered in, by its label.
 */
public final class DocumentSpace implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private final com.misalia.basis.label.Label label;

    public DocumentSpace(com.misalia.basis.label.Label label) {
        this.label = label;
    }

    public com.misalia.basis.label.Label label() {
        return label;
    }

    /** The text that a status line shows for the name of a space, in the locale. */
    public static String format(Object name, java.util.Locale locale) {
        if (name == null) {
            return "";
        }
        if (name instanceof com.misalia.basis.message.LocalizedText) {
            return ((com.misalia.basis.message.LocalizedText) name).getText(locale);
        }
        return String.valueOf(name);
    }

    @Override
    public String toString() {
        return String.valueOf(label);
    }
}
