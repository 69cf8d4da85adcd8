/*
 * Identity transformation: transform returns the input resource unchanged, and nothing is added to
 * the disk cache key.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class NoTransformation<T> implements Transformation<T> {
    public static final Transformation<?> INSTANCE = new NoTransformation<>();

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> NoTransformation<T> getInstance() {
        // One instance serves every T because it holds no state and never touches the resource.
        return (NoTransformation<T>) INSTANCE;
    }

    @NonNull
    @Override
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource,
            int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}
