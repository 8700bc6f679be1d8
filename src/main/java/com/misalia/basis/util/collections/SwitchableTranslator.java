/*
 * Delegates translate to a replaceable inner translator, starting with
 * IdentityTranslator.instance(); replacing it changes the result of every later translate call.
 */
package com.misalia.basis.util.collections;

public final class SwitchableTranslator<S, D> implements Translator<S, D> {

    private Translator<S, D> translator = IdentityTranslator.instance();

    @SuppressWarnings("unused")
    public void setTranslator(Translator<S, D> translator) {
        this.translator = translator;
    }

    @SuppressWarnings("unused")
    public Translator<S, D> getTranslator() {
        return translator;
    }

    @Override
    public D translate(S source) {
        return translator.translate(source);
    }
}
