package com.misalia.f.caption;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Singleton class to access captions given in bundle.
 *
 * @see com.misalia.f.caption.CaptionList
 */
@Deprecated
public class CaptionCache {

    /**
     * Holds one CaptionList per bundle class. Each is created on first request and never removed.
     */
    private static Map<Class, CaptionList> cache = new HashMap<Class, CaptionList>();

    @Inject
    static CaptionListFactory factory;

    /**
     * Return access to captions that must be present in <code>bundle</code>.
     *
     * @param bundle class from which the name of the bundle is generated.
     * @return captions contained in the bundle
     */
    public static CaptionList getCaptions(Class bundle) {
        CaptionList result = cache.get(bundle);
        if (result == null) {
            // factory is set by static injection in ToolkitModule. Until then this call throws
            // NullPointerException.
            result = factory.create(bundle);
            cache.put(bundle, result);
        }
        return result;
    }
}
