package com.misalia.app.common.asset;

import com.misalia.basis.label.Labeled;

/**
 * A labelled asset of a project that can be run as a job, such as a document or a script.
 */
public interface Asset extends Labeled {

  AssetType getType();
}
