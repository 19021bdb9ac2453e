/*
 * Provides an insertion-ordered map that rejects null keys and values, can be frozen through its
 * mutable flag, and compares and hashes byte-array values by content rather than by identity.
 * Every mutating override calls checkMutable first, so a frozen map throws on any change. Both
 * equals and hashCode walk entrySet, and hashCode uses hashOf for each key and value.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ByteArrayMap<K, V> extends LinkedHashMap<K, V> {
	
	/**
	 * Shared empty instance; the static block below freezes it, so clear, put, putAll and remove
	 * on it throw UnsupportedOperationException.
	 */
	public static final ByteArrayMap EMPTY = new ByteArrayMap();
	public boolean mutable = true;
	
	static {
		EMPTY.mutable = false;
	}
	
	public ByteArrayMap() {
	}
	
	public ByteArrayMap(Map<K, V> map) {
		super(map);
	}
	
	@Override
	public final void clear() {
		checkMutable();
		super.clear();
	}
	
	@Override
	public final Set<Map.Entry<K, V>> entrySet() {
		return isEmpty() ? Collections.emptySet() : super.entrySet();
	}
	
	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof Map)) return false;
		
		Map<?, ?> map = (Map) o;
		boolean equals;
		if (this == map) {
			equals = true;
		} else if (size() != map.size()) {
			equals = false;
		} else {
			Iterator<?> iterator = entrySet().iterator();
			while (true) {
				if (iterator.hasNext()) {
					Map.Entry<?, ?> thisEntry = (Map.Entry<?, ?>) iterator.next();
					if (map.containsKey(thisEntry.getKey())) {
						Object value2 = thisEntry.getValue();
						Object value = map.get(thisEntry.getKey());
						// When both values are byte arrays they are compared with Arrays.equals;
						// any other pair falls back to equals on this map's value, which put keeps
						// non-null.
						if (!(value2 instanceof byte[]) || !(value instanceof byte[])) {
							if (value2.equals(value)) continue;
							equals = false;
						} else {
							if (Arrays.equals((byte[]) value2, (byte[]) value)) continue;
							equals = false;
						}
						break;
					}
					
					equals = false;
					break;
				} else {
					equals = true;
					break;
				}
			}
		}
		
		return equals;
	}
	
	@Override
	public final int hashCode() {
		int byteSize = 0;
		for (Map.Entry<?, ?> entry : entrySet()) {
			int byteSize2 = hashOf(entry.getKey());
			// Each entry adds its key hash XOR its value hash to a running sum, so the result does
			// not depend on iteration order.
			byteSize += hashOf(entry.getValue()) ^ byteSize2;
		}
		return byteSize;
	}
	
	// Byte arrays are hashed by content; an empty result is mapped to 1
	public static int hashOf(Object obj) {
		if (obj instanceof byte[]) {
			byte[] array = (byte[]) obj;
			Charset charset = Charsets.UTF_8;
			int len = array.length;
			int result = len;
			for (int i = 0; i < len; i++) {
				result = (result*31)+array[i];
			}
			// For example, the array {1} starts at length 1 and gives 1*31+1 = 32, while an empty
			// array leaves 0 and returns 1.
			return result == 0 ? 1 : result;
		} else if (obj instanceof LazyField) {
			throw new UnsupportedOperationException();
		} else {
			return obj.hashCode();
		}
	}
	
	@Override
	public final V put(K k, V v) {
		checkMutable();
		Charset charset = Charsets.UTF_8;
		Objects.requireNonNull(k);
		Objects.requireNonNull(v);
		return super.put(k, v);
	}
	
	@Override
	public final void putAll(Map<? extends K, ? extends V> map) {
		checkMutable();
		for (K k : map.keySet()) {
			Charset charset = Charsets.UTF_8;
			Objects.requireNonNull(k);
			// Every key and value is checked before super.putAll runs, so a single null aborts the
			// call before anything is inserted.
			Objects.requireNonNull(map.get(k));
		}
		super.putAll(map);
	}
	
	@Override
	public final V remove(Object obj) {
		checkMutable();
		return super.remove(obj);
	}
	
	public final void checkMutable() {
		if (!mutable) {
			throw new UnsupportedOperationException();
		}
	}

}
