/*
 * Appendable that ignores every character given to it and returns itself so chained appends keep
 * working; ImportTask passes it as the import sink.
 */
package com.misalia.scripting.language.binding.task;

/* package */class DiscardingAppendable implements Appendable {

    final ImportTask owner;

    /* package */DiscardingAppendable(ImportTask owner) {
        this.owner = owner;
    }

    @Override
    public Appendable append(CharSequence charSequence) {
        return this;
    }

    @Override
    public Appendable append(CharSequence charSequence, int start, int end) {
        return this;
    }

    @Override
    public Appendable append(char c) {
        return this;
    }
}
