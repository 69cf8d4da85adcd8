/*
 * Encoder for resources that also picks an EncodeStrategy from the options.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResourceHandler<T> extends Encoder<Resource<T>> {

    @NonNull
    EncodeStrategy createEncoder(@NonNull Options options);

}
