package com.misalia.basis.kernel.form;

/**
 * A form's specification, as a design dialog edits it (the bound of its form type).
 */
public interface FormSpec {
}
