package com.misalia.app.common.mlgadgets;

import java.util.List;
import java.util.Locale;

import com.misalia.app.common.binding.ChoiceListModel;

/**
 * The choices of a report parameter with its current value, as the parameter dialog
 * ({@link ParamDialog}) offers them in the locale of its captions.
 */
public class ParamDialogModel extends ChoiceListModel<Object> {

    public ParamDialogModel(List choices, Object current, Locale locale) {
        super(choices, current, locale);
    }
}
