/*
 * Expression context that reads its locale from a supplier on every call and answers range start
 * and end indices through an optional DocumentNode resolver. The with methods build fresh contexts
 * that share the locale supplier, text, dimension and cache, while setResolver changes this
 * instance in place.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.textexp.AbstractExpressionContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.Holder;
import com.misalia.basis.util.lang.ValueSupplier;

import java.util.Locale;

final class LocalizedContext extends AbstractExpressionContext implements RangeIndexer {
    private final ValueSupplier<Locale> localeSupplier;
    private DocumentNode resolver;

    LocalizedContext(ValueSupplier<Locale> localeSupplier, String text,
            LabelList labels, Holder<Translator<Object, Object>> textureSupplier) {
        super(null, labels, text, textureSupplier);
        this.localeSupplier = localeSupplier;
    }

    @Override
    public Locale getLocale() {
        return localeSupplier.get();
    }

    @Override
    public int getStartIndex(Label label) {
        // Without a resolver, both the start and end indices are 0.
        return resolver == null ? 0 : resolver.compareByKey(label);
    }

    @Override
    public int getEndIndex(Label label) {
        return resolver == null ? 0 : resolver.compareByKeyReverse(label);
    }

    void setResolver(DocumentNode resolver) {
        this.resolver = resolver;
    }

    /**
     * The resolver must be non-null, since its position and size configure the new context.
     */
    LocalizedContext withResolver(DocumentNode resolver) {
        LocalizedContext result = new LocalizedContext(localeSupplier, text, dimension, cache);
        result.resolver = resolver;
        result.configure(resolver.getPosition(), resolver.getSize());
        return result;
    }

    /**
     * The copy gets no resolver, so its index queries return 0 until setResolver is called.
     */
    LocalizedContext withRange(Label range, LabelList keys) {
        LocalizedContext that = new LocalizedContext(localeSupplier, text, dimension, cache);
        that.configure(range, keys);
        return that;
    }
}
