package com.misalia.basis.util.collections;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A multi-value identity hash table, mapping an int value to one or more int values,
 * using the int values or an associated Object as the key.
 * 
 * The semantics put() and putInt() have no reference to Map class that insisting "1 key -> 1 value" wisdom,
 * so that it can be aggregated in more application obvious ways.  
 */
abstract class IntBucketTable<V> implements Serializable {
	/**
	 * Integer.MIN_VALUE marks an unused slot. Other negative slot values are encoded bucket
	 * indices, so stored values must be non-negative.
	 */
	public static final int EMPTY_SLOT = 0x80000000;
	
	private static final int DEFAULT_BUCKETS = 256;
	private static final int MAX_CAPACITY = 1 << 30;
	static final float DEFAULT_LOAD_FACTOR = 0.75F;
	private static final int DEFAULT_CAPACITY = 256;
	
	/** Per slot: a single value, EMPTY_SLOT, or an encoded bucket index. */
	private int[] slots;
	
	/**
	 * The slot count is always a power of two, so hash & mask yields a valid slot index.
	 */
	private int mask;
	
	/** bucket -> values */
	private int[][] buckets = new int[DEFAULT_BUCKETS][];
	private int bucketCount = 0;
	
	/** The total number of mappings in the hash table. */
	private int size;
	
	/** The table capacity times load factor is the size at which to rehash the table. */
	private int threshold;
	
	/** The load factor for the hash table. */
	private final float loadFactor;

	/**
	 * Create a new table with the specified capacity and load factor.
	 */
	IntBucketTable(int initialCapacity, float loadFactor) {
		if(initialCapacity < 0) {
			throw new IllegalArgumentException("Unacceptable initial capacity: " + initialCapacity);
		}
		else if(initialCapacity > MAX_CAPACITY) {
			initialCapacity = MAX_CAPACITY;
		}

		if(loadFactor <= 0 || Float.isNaN(loadFactor)) {
			throw new IllegalArgumentException("Unacceptable load factor: " + loadFactor);
		}

		// Rounds up to a power of two. For example, 100 becomes 128, with a threshold of 96 at a
		// load factor of 0.75; 0 becomes 1, with a threshold of 0.
		int c = 1;

		while(c < initialCapacity) {
			c <<= 1;
		}
		
		this.loadFactor = loadFactor;
		threshold	= (int)(c * loadFactor);
		setSlots(newSlots(c));
	}

	/**
     * Creates a new table with default initial values.
     */
	IntBucketTable() {
		loadFactor	= DEFAULT_LOAD_FACTOR;
		threshold		= (int)(DEFAULT_CAPACITY * DEFAULT_LOAD_FACTOR);
		setSlots(newSlots(DEFAULT_CAPACITY));
	}

	/**
     * Returns the number of values in this table.
     */
	public final int getSize() { return size; }

	public void add(int v) {
		// size only grows when a new value was stored. Reaching the threshold doubles the slot
		// array.
		if (insertSlot(v) && ++size >= threshold)
			rehash(slots.length << 1);
	}
	
	protected abstract int bucketOf(int key);
	
	private boolean insertSlot(int v) {
		int ix = slotIndex(hash(bucketOf(v)));
		
		int s = slots[ix]; // the current value
		
		if (s == v)
			/*
			 * Has to eliminate duplications at early :
			 * this prevents add(v) from incrementing size. 
			 */
			return false;
		
		else if (s == EMPTY_SLOT)
			slots[ix] = v;
		
		else if (s >= 0)
		{
			// The bucket array doubles when full. Bucket indices stay stable because entries are
			// never removed.
			if (buckets.length == bucketCount)
			{
				int[][] newB = new int[buckets.length << 1][];
				System.arraycopy(buckets, 0, newB, 0, buckets.length);
				buckets = newB;
			}

			// no duplication of s, since s == v was checked above
			int[] b;
			// Buckets are kept in ascending order. findInsertPoint relies on this both to detect
			// duplicates and to find the insertion position.
			if (v < s)
				b = new int[]{v, s};
			else
				b = new int[] {s, v};

			slots[ix] = encodeBucket(bucketCount);
			buckets[bucketCount++] = b;
		}
		else // buckets is needed
		{
			// encodeBucket is its own inverse: bucket 0 is stored as -1, and bucket 3 as -4.
			int bix = encodeBucket(s); // the current value encoded
			int[] b = buckets[bix];

			// -1 means v is already in the bucket, so nothing changes and size is not counted.
			int re = findInsertPoint(b, v);
			if (re == -1) return false;

			int[] ins = insertAt(b, v, re);
			buckets[bix] = ins;
		}

		return true;
	}
	
	private int findInsertPoint(int[] b, int v) {
		// short-cut insertion for maximum element
		if (v > b[b.length-1])
			return b.length;
		
		int r = 0;
		for (int bv : b) {
			if (bv == v)
				return -1;
			else if (bv > v)
				return r;
			
			r++;
		}

		return r;
	}
	
	private static int encodeBucket(int bix) {
		return -(bix + 1);
	}

	private static int[] insertAt(int[] b, int v, int i) {
		// Returns a copy with v at index i. For example, [2,5,9] with v=7 at i=2 gives [2,5,7,9].
		int[] re = new int[b.length + 1];

		System.arraycopy(b, 0, re, 0, i);
		re[i] = v;

		// Copies the tail after i. Nothing is left to copy when i was b.length.
		if (++i <= b.length)
			System.arraycopy(b, i - 1, re, i, b.length - i + 1);

		return re;
	}
	

	/**
	 * @return the matching existing value, the inserted value,
	 * or EMPTY_SLOT if nothing was found or inserted
	 */
	final int put(V key, int v) {
		// Passing EMPTY_SLOT as v only looks up and never inserts. size is counted when the
		// returned value equals v.
		int existing = insertObject(key, v);
		
		if (v != EMPTY_SLOT && existing == v)
			size++;
		
		return existing;
	}
	

	/**
     * @return the matching existing value, the inserted value, or EMPTY_SLOT
     */
	private int insertObject(V key, int v) {
		// By default every key hashes to 0 and matches nothing. Subclasses override hashOf and
		// matches to give keys their meaning.
		int h = hashOf(key);
		int ix = slotIndex(hash(h));
		int s = slots[ix];
		
		if (s == EMPTY_SLOT) {
			if (v == EMPTY_SLOT)
				return EMPTY_SLOT;
			slots[ix] = v;
		}
		else if (s >= 0) // eagerly eliminates duplications
		{
			if (matches(s, key, h)) {
				return s;
			}
			else if (v == EMPTY_SLOT) {
				return EMPTY_SLOT;
			}
			else {
				if (buckets.length == bucketCount) {
					int[][] newB = new int[buckets.length << 1][];
					System.arraycopy(buckets, 0, newB, 0, buckets.length);
					buckets = newB;
				}
	
				int[] b;
				
				if (v < s)
					b = new int[] {v, s};
				
				else
					b = new int[] {s, v};
	
				slots[ix] = encodeBucket(bucketCount);
				buckets[bucketCount++] = b;
			}
		}
		else { // buckets needed
			int bix = encodeBucket(s);
			int[] b = buckets[bix];

			for (int bv : b) {
				if (matches(bv, key, h)) return bv;
			}

			if (v == EMPTY_SLOT)
				return EMPTY_SLOT;

			int re = findInsertPoint(b, v);
			if (re == -1) throw new IllegalStateException("Insertion point not found!!");

			int[] ins = insertAt(b, v, re);
			buckets[bix] = ins;
		}

		return v;
	}
	

	final int putInt(int key, int v) {
		// Like put, this never rehashes. Callers use growIfNeeded afterwards.
		int existing = insertInt(key, v);
		
		if (v != EMPTY_SLOT && existing == v)
			size++;
		
		return existing;
	}
	
	/**
     * @return the previous value for this key, or the given value if none
     */
	private int insertInt(int key, int v) {
		int h = identityOf(key);
		int ix = slotIndex(hash(h));
		int s = slots[ix];
		
		if (s == EMPTY_SLOT) {
			if (v == EMPTY_SLOT)
				return EMPTY_SLOT;
			
			slots[ix] = v;
		}
		else if (s >= 0) // eagerly eliminates duplications
		{
			if (sameKey(s, key, h))
				return s;
			else if (v == EMPTY_SLOT)
				return EMPTY_SLOT;
			else
			{
				if (buckets.length == bucketCount) {
					int[][] newB = new int[buckets.length << 1][];
					System.arraycopy(buckets, 0, newB, 0, buckets.length);
					buckets = newB;
				}

				int[] b;
				if (v < s)
					b = new int[] { v, s };
				else
					b = new int[] { s, v };

				slots[ix] = encodeBucket(bucketCount);
				buckets[bucketCount++] = b;
			}
		}
		else { // buckets are needed
			int bix	= encodeBucket(s);
			int[] b	= buckets[bix];
			
			for (int bv : b) {
				if (sameKey(bv, key, h))
					return bv;
			}

			if (v == EMPTY_SLOT)
				return EMPTY_SLOT;

			int re = findInsertPoint(b, v);
			if (re == -1) throw new IllegalStateException("Insertion point not found!!");

			int[] ins = insertAt(b, v, re);
			
			buckets[bix] = ins;
		}

		return v;
	}
	

	/**
	 * put and putInt only count size, so growth happens here or through add.
	 */
	public void growIfNeeded() {
		if (size >= threshold)
			rehash(slots.length << 1);
	}
	
	public final int getCapacity() { return slots.length; }
	
	protected int identityOf(int key) { return key; }
	
	protected boolean sameKey(int hash, int key, int identity) { return false; }

	protected int hashOf(V key) { return 0; }
	
	protected boolean matches(int hash, V key, int realHash) { return false; }

	void rehash(int newCapacity) {
		int[] oldSlots = slots;
		int[][] oldBuckets	= buckets;
		int oldBC			= bucketCount;

		// At the largest capacity, an unreachable threshold stops further rehash attempts.
		if (oldSlots.length == MAX_CAPACITY) {
			threshold = Integer.MAX_VALUE;
			return;
		}

		try {
			setSlots(newSlots(newCapacity));
			// Buckets are rebuilt from empty, while the old arrays are kept for rollback on
			// failure.
			buckets = new int[buckets.length][];
			bucketCount = 0;
			reinsertAll(oldSlots, oldBuckets);
			// Raised only after every value has been reinserted.
			threshold = (int)(newCapacity * loadFactor); // increase this at last for exception-safety
		}
		catch (Throwable e2) {
			e2.printStackTrace();
			setSlots(oldSlots);
			buckets		= oldBuckets;
			bucketCount	= oldBC;

			if (e2 instanceof RuntimeException) throw (RuntimeException) e2;
			else throw (Error) e2;
		}
	}

	private void setSlots(int[] newSlots)
	{
		slots = newSlots;
		mask = slots.length - 1;
	}
	
	/**
	 * Every value, whether single or in a bucket, is placed again through insertSlot. size does
	 * not change.
	 */
	private void reinsertAll(int[] oldSlots, int[][] buckets) {
		for (int s : oldSlots)
		{
			if (s == EMPTY_SLOT)
				;
			
			else if (s < 0)
				for (int v : buckets[encodeBucket(s)])
					insertSlot(v);
			
			else
				insertSlot(s);
		}
	}
	
	
	private static int hash(int hash)
	{
		// Identity: the slot index is taken from the low bits as they are.
		return hash;
	}

	private int slotIndex(int hash) { return hash & mask; }

	/** Create a new slots array. */
	private static int[] newSlots(int len)
	{
		int[] slots = new int[len];
		// Filled with the marker because 0 is a legal value.
		Arrays.fill(slots, IntBucketTable.EMPTY_SLOT);
		return slots;
	}
}
