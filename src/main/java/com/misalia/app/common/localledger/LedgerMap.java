/*
 * Stores ledger values in a sparse array indexed by slots that a MemberHashTable assigns to
 * member-id tuples. putAt and putKey insert the ids into the layout and store the value at the
 * slot it returns, while put, get and hasValueAt work directly on slot numbers. copy and snapshot
 * share the same layout object and copy or snapshot only the values, so derived maps keep the same
 * slot numbering. equalsLedger depends on that by requiring the very same layout.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.calc.Accumulator;
import com.misalia.app.common.memberset.MemberHashTable;
import com.misalia.app.common.memberset.MemberIds;
import com.misalia.basis.util.collections.EntryVisitor;
import com.misalia.basis.util.collect.SparseArray;
import com.misalia.basis.util.functional.ValueSource;

import java.util.HashMap;
import java.util.Map;

public final class LedgerMap implements ValueSource<LedgerValue>
{
  final MemberHashTable layout;
  final SparseArray<Accumulator> values;

  public static final int DEFAULT_CAPACITY = 1024;

  LedgerMap(int arity)
  {
    this(arity, 4096);
  }

  LedgerMap(int arity, int capacity)
  {
    // Capacity never drops below 1024, so a map built from a 10-entry source still reserves 1024
    // slots.
    capacity = clampCapacity(capacity);
    layout = new MemberHashTable(arity, capacity);
    values = new SparseArray<>(capacity);
  }

  private LedgerMap(MemberHashTable layout, SparseArray<Accumulator> values)
  {
    this.layout = layout;
    this.values = values;
  }

  public LedgerMap copy()
  {
    return new LedgerMap(layout, values.copy());
  }

  public LedgerMap snapshot()
  {
    return new LedgerMap(layout, values.snapshot());
  }

  private static int clampCapacity(int capacity)
  {
    return Math.max(capacity, DEFAULT_CAPACITY);
  }

  LedgerMap(int arity, Map<MemberIds, LedgerValue> source)
  {
    this(arity, source.size());
    for (Map.Entry<MemberIds, LedgerValue> entry : source.entrySet()) {
      putKey(entry.getKey(), entry.getValue());
    }
  }

  MemberHashTable getLayout()
  {
    return layout;
  }

  public LedgerWriter writer()
  {
    return new LedgerWriter(this);
  }

  public void put(int key, LedgerValue value)
  {
    // Slots at or past the layout's key limit are rejected rather than stored.
    if (key >= layout.maxKeys()) {
      throw new IllegalArgumentException("Key [" + key + "] is not valid.");
    }
    values.set(key, value);
  }

  public void putKey(MemberIds ids, LedgerValue value)
  {
    putAt(ids.copyIds(), value);
  }

  public LedgerValue get(int key)
  {
    // A slot beyond the filled range reads as null instead of failing.
    if (key >= values.size()) {
      return null;
    }
    return (LedgerValue) values.get(key);
  }

  public void putAt(int[] ids, LedgerValue value)
  {
    int index = layout.insertIds(ids);
    values.set(index, value);
  }

  public int[] occupiedIndexes()
  {
    return values.indexes();
  }

  Map<MemberIds, LedgerValue> toMap()
  {
    Map<MemberIds, LedgerValue> result = new HashMap<>(size());
    forEachEntry(new MapCollector(this, result));

    return result;
  }

  void forEachEntry(CellProcessor consumer)
  {
    int entries = size();
	// One ids buffer is refilled for every slot and handed to the consumer, so a consumer that
	// keeps ids must copy them.
	int[] ids = new int[layout.capacity];

    for (int i = 0; i < entries; i++) {
      layout.fillIds(i, ids);
      Accumulator accumulator = values.get(i);

      // Empty slots are skipped, so the consumer sees only stored values.
      if (accumulator != null) {
        consumer.process(ids, (LedgerValue) accumulator);
      }
    }
  }

  public boolean visitUntil(EntryVisitor<LedgerValue> visitor)
  {
    int entries = size();

    for (int i = 0; i < entries; i++) {
      Accumulator accumulator = values.get(i);
      // Stops at the first entry the visitor accepts and reports true; false means every stored
      // entry was visited.
      if ((accumulator != null) && (visitor.visit(i, (LedgerValue) accumulator))) {
        return true;
      }
    }

    return false;
  }

  boolean containsKey(MemberIds ids)
  {
    return hasValueAt(layout.indexOf(ids));
  }

  public boolean hasValueAt(int k)
  {
    // containsKey passes indexOf's result straight here, and Integer.MIN_VALUE is treated as no
    // slot.
    if (k == Integer.MIN_VALUE) {
      return false;
    }

    return (k < size()) && (values.get(k) != null);
  }

  public int size()
  {
    return values.size();
  }

  public boolean isEmpty()
  {
    return size() == 0;
  }

  public boolean equalsLedger(LedgerMap other)
  {
    if (this == other) {
      return true;
    }

    // Values are compared only when both maps share one layout object, since slot numbers mean the
    // same tuples only then.
    return (this.layout == other.layout) && (this.values.contentEquals(other.values));
  }

  public ValueSource copyAsStore()
  {
    return copy();
  }

  @Override
  public Object valueAt(int h)
  {
    return get(h);
  }
}
