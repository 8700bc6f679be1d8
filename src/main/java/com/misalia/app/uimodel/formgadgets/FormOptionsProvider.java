package com.misalia.app.uimodel.formgadgets;

/**
 * A model whose form offers the participant's translation tables (see {@link OptionsHolder}).
 */
public interface FormOptionsProvider extends OptionsHolder {
}
