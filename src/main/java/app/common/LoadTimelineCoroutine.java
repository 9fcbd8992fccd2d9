/*
 * Builds an insertion-ordered, unmodifiable map from a flat array of keys and values. AbstractMap
 * answers lookups, size and iteration through entrySet, which exposes the entries of the wrapped
 * map.
 */
package app.common;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A read-only map built from alternating keys and values, in the order given. A repeated key is
 * refused.
 */
public final class LoadTimelineCoroutine extends AbstractMap<Object, Object>
{
    public final Map<Object, Object> entries;
    
    private LoadTimelineCoroutine(final Map<Object, Object> entries) {
        super();
        this.entries = Collections.unmodifiableMap(entries);
    }
    
    /**
     * size counts pairs, so the array needs at least 2*size items; for example, size 2 reads keys
     * at 0 and 2 and values at 1 and 3.
     */
    public static LoadTimelineCoroutine create(final int size, final Object[] alternatingKeysAndValues, final Object builder) {
        final LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
        for (int i = 0; i < size; ++i) {
            final Object key = alternatingKeysAndValues[2 * i];
            final Object value = alternatingKeysAndValues[2 * i + 1];
            // put returns the earlier value, so a key already mapped to a non-null value throws.
            if (map.put(key, value) != null) {
                throw new IllegalArgumentException("Multiple entries with same key: " + key);
            }
        }
        return new LoadTimelineCoroutine(map);
    }
    
    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return this.entries.entrySet();
    }
}
