/*
 * Pool factory that supplies a fresh SourceFieldFactory for each new source-field entry; the
 * untyped newObject call returns the same as create.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.basis.util.pool.ObjectFactory;

class SourceBuilderFactory implements ObjectFactory<MutableField> {
  final SpecBuilder builder;

  SourceBuilderFactory(SpecBuilder builder) {
    this.builder = builder;
  }

  @Override
  public MutableField create() {
    return new SourceFieldFactory();
  }

  @Override
  public Object newObject() {
    return create();
  }
}
