/*
 * Holds one non-null value as a Glide Resource with a fixed size of 1 and nothing to release.
 */
package resource;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class ResourceWrapper<T> implements Resource<T> {
    protected final T value;

    public ResourceWrapper(T value) {
        // checkNotNull throws on null, so get never returns null.
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public Class<T> getResourceClass() {
        // Gives the runtime class of value, which may be a subclass of T.
        return ((Class<T>) value.getClass());
    }

    @Override
    public final T get() {
        return value;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // no-op
    }
}
