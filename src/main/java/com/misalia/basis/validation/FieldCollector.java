package com.misalia.basis.validation;

import java.lang.reflect.Field;
import java.util.List;

import com.misalia.basis.util.collections.Processor;

/**
 * <p> Adapts a collector to field consumer. This is used to collect fields
 * of a target class </p>
 *
 */
class FieldCollector implements Processor{

  final List list;
  
  FieldCollector(List list){
    this.list = list;
  }

  public void addField(Field member) {
    list.add(member);
  }

  @Override
  public void process(Object member) {
    // Each item must be a Field; anything else throws ClassCastException. Fields go straight into
    // the caller's list.
    addField((Field) member);
  }

}
