package app.search.filter;

/**
 * Refuses a null key or value before it goes into a map.
 */
public final class ArgumentChecks
{
    private ArgumentChecks() {
        super();
    }
    
    public static void checkEntry(final Object key, final Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
