package com.misalia.app.common.contract;

import com.misalia.basis.core.data.DateTime;
import com.misalia.basis.core.data.Schema;
import com.misalia.basis.text.Element;
import com.misalia.basis.util.lang.Pair;

import java.util.Locale;

class NoneMoratorium extends Moratorium {

    @Override
    public Pair<DateTime, Element> evaluate(
        Schema date,
        DateTime now,
        boolean regular) {

        final Pair<DateTime, Element> result = null;

        return result;
    }

    @Override
    public String getText(
        Locale locale) {

        // Empty text distinguishes this class from UnknownMoratorium, whose text comes from the
        // catalog.
        return "";
    }

}
