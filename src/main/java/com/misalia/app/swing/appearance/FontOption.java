package com.misalia.app.swing.appearance;

/**
 * Combo box entry; the label, when set, is shown instead of the value.
 */
class FontOption {
    private String value;
    private String label;

    public FontOption(String value) {
        this.value = value;
    }

    public FontOption(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String toString() {
        if (this.label != null) {
            return this.label;
        }
        return this.value;
    }

    public int hashCode() {
        // value must not be null, or hashing and comparing throw NullPointerException.
        return this.value.hashCode();
    }

    // Options compare by value only, so a newly created option matches the listed one
    public boolean equals(Object other) {
        if (!(other instanceof FontOption)) {
            return false;
        }
        return this.value.equals(((FontOption) other).value);
    }

    public String getValue() {
        return this.value;
    }

    /** The value, as the Browser's appearance panel reads it. */
    public String getName() {
        return this.value;
    }
}
