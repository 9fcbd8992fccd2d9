package binding;

import androidx.databinding.DataBinderMapperImpl;

/**
 * Holds the mapper from data-bound layouts to their binding classes.
 */
public final class BindingUtil {
    public static final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    private BindingUtil() {
    }
}
