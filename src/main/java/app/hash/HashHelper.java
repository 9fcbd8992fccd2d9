package app.hash;

/**
 * Steps of a combined hash code, as data classes build theirs.
 */
public final class HashHelper {

    private HashHelper() {
    }

    /** Adds value's hash to hash and multiplies by prime, ready for the next field. */
    public static int combineHash(boolean value, int hash, int prime) {
        return (hash + Boolean.hashCode(value)) * prime;
    }
}
