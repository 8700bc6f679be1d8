/*
 * Assisted-injection factory that builds a CaptionList for one bundle class.
 */
package com.misalia.f.caption;

public interface CaptionListFactory {

    CaptionList create(Class bundle);
}
