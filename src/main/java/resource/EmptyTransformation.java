/*
 * A Glide Transformation that hands back the given resource unchanged, shared as one instance for
 * every type parameter.
 */
package resource;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;

public final class EmptyTransformation<T> implements Transformation<T> {
  private static final Transformation<?> INSTANCE = new EmptyTransformation<>();

  @SuppressWarnings("unchecked")
  public static <T> EmptyTransformation<T> getInstance() {
    // The unchecked cast holds because transform never reads or builds a T; it only returns its
    // input.
    return (EmptyTransformation<T>) INSTANCE;
  }

  private EmptyTransformation() { }

  @Override
  public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
    return resource;
  }

  /**
   * The digest is left untouched, so this transformation adds nothing to the disk cache key.
   */
  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }
}
