package com.misalia.app.data.model.form;

/**
 * What the form list of an application tells of one form: the form that the form selection offers.
 */
public interface FormInfo extends FormItem, com.misalia.app.core.forms.definition.FormDefinition {
}
