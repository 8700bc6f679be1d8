/*
 * Manages ordered slots named by SlotId, each tied to a LedgerKey, with lookups in both directions
 * and first, last, index, count, parent, level and size queries. Slots can be added, inserted or
 * replaced relative to a bottom slot, removed by id or by key, activated, deactivated and cleared.
 * The refresh, dispatch, enqueue, render and poll calls deal in ServerTask work, while setLive and
 * setPaused switch the ledger's state.
 */
package com.misalia.app.document.model;

import com.misalia.app.common.localledger.LedgerEntry;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.basis.label.Label;
import com.misalia.basis.lang.Callback;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.util.codec.Pair;

import java.util.Deque;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;

public interface Ledger
{
  Set<SlotId>                         getSlots();
  Map<SlotId, SlotId>                 getSlotMap();
  LedgerEntry                         lookupEntry(SlotId slot, Set<Label> labels);
  void                                removeSlot(SlotId slot);
  void                                addSlot(SlotId slot);
  /**
   * Each insertSlot and replaceSlot pair differs only by a trailing receive flag, and every form
   * returns a SlotId for the given key.
   */
  SlotId                              insertSlot(SlotId bottom, LedgerKey key);
  SlotId                              insertSlot(SlotId bottom, LedgerKey key, boolean receive);
  SlotId                              replaceSlot(SlotId bottom, LedgerKey key);
  SlotId                              replaceSlot(SlotId bottom, LedgerKey key, boolean receive);
  SlotId                              getFirstSlot();
  SlotId                              getLastSlot();
  int                                 getSlotCount();
  int                                 getSlotIndex(SlotId slot);
  LedgerKey                           getSlotKey(SlotId slot);
  /**
   * Like insertSlot, setSlotKey comes in a two-argument form and a form with the same trailing
   * receive flag.
   */
  void                                setSlotKey(SlotId slot, LedgerKey key);
  void                                setSlotKey(SlotId slot, LedgerKey key, boolean receive);
  SlotId                              findSlot(LedgerKey key);
  void                                removeSlotByKey(LedgerKey key);
  void                                activateSlot(SlotId slot);
  void                                deactivateSlot(SlotId slot);
  /**
   * Takes both a key and a slot and returns a SlotId, whereas findSlot looks a slot up by key
   * alone.
   */
  SlotId                              bindSlot(LedgerKey key, SlotId slot);
  SlotId                              getSlotParent(SlotId slot);
  boolean                             isSlotRoot(SlotId slot);
  boolean                             isSlotOpen(SlotId slot);
  void                                refresh(boolean refresh, Callback ignore);
  void                                refreshAll(Callback ignore);
  void                                dispatchAll(Queue < ServerTask > requests);
  boolean                             isSlotReady(SlotId slot);
  int                                 getSlotLevel(SlotId slot);
  long                                getSlotSize(SlotId slot);
  int                                 compareSlot(Object o, boolean key);
  /**
   * applySlot returns nothing, while renderSlot takes the same slot, the FieldId and TextId pairs
   * and the refresh flag and returns a ServerTask. A caller that needs the task must use
   * renderSlot.
   */
  void                                applySlot(SlotId slot, Set < Pair < FieldId, TextId > > texts, boolean refresh);
  ServerTask                          renderSlot(SlotId slot, Set < Pair < FieldId, TextId > > texts, boolean refresh);
  void                                setLive(boolean live);
  void                                enqueueSlot(FieldId slot, Deque < ServerTask > results);
  ServerTask                          pollSlot(boolean create);
  void                                setPaused(boolean paused);
  Set<LedgerKey>                      getKeys();
  SortedMap<Label, SlotId>            getSortedSlots();
  boolean                             containsSlot(SlotId slot);
  void                                clearSlot(SlotId slot);
}
