package unnamed;

import androidx.annotation.NonNull;

/**
 * Turns a model (a File, say) into a LoadData that can fetch its data.
 */
public interface ModelLoader<Model, Data> {

    LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options);

    boolean handles(@NonNull Model model);

    class LoadData<Data> {
        public final Key sourceKey;
        public final Fetcher<Data> fetcher;

        public LoadData(@NonNull Key sourceKey, @NonNull Fetcher<Data> fetcher) {
            this.sourceKey = sourceKey;
            this.fetcher = fetcher;
        }
    }
}
