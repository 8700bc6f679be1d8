package com.misalia.app.uimodel.formgadgets;

/**
 * The screen model that a form's menus are built for (the browser and contributor models): it gives
 * the gadgets their toolbar and read-only flag.
 */
public interface FormUiModel extends ToolbarHost {
}
