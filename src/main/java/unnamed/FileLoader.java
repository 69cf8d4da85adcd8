/*
 * Loads a File as a stream or as a read-only file descriptor for the image-loading pipeline. A
 * Factory supplies a DataOpener, and FileLoader wraps each File in a LoadData keyed by an
 * ObjectKey of that file. FileFetcher opens the file when loadData runs and closes it in cleanup.
 * InputStreamFactory and ParcelFileDescriptorFactory are the two stock openers, and the opener
 * decides the data type that getDataClass reports.
 */
package unnamed;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileLoader<Data> implements ModelLoader<File, Data> {

    /**
     * Shared by every fetcher this loader builds.
     */
    public final DataOpener<Data> factory;

    public FileLoader(DataOpener<Data> factory) {
        this.factory = factory;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull File model, int width, int height, @NonNull Options options) {
        return new ModelLoader.LoadData<Data>(new ObjectKey(model), new FileFetcher(model, factory));
    }

    @Override
    public boolean handles(@NonNull File model) {
        return true;
    }

    public static final class FileFetcher<Data> implements Fetcher<Data> {
        public final File file;
        public final DataOpener<Data> opener;
        /**
         * Held between loadData and cleanup so that cleanup can close it; null until an open
         * succeeds.
         */
        public Data data;

        public FileFetcher(File file, DataOpener<Data> opener) {
            this.file = file;
            this.opener = opener;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull Fetcher.DataCallback<? super Data> callback) {
            try {
                data = opener.open(file);
            } catch (FileNotFoundException e) {
                if (Log.isLoggable("FileLoader", Log.DEBUG)) {
                    Log.d("FileLoader", "Failed to open file", e);
                }
                callback.onLoadFailed(e);
                return;
            }

            callback.onDataReady(data);
        }

        @Override
        public void cleanup() {
            // Nothing is closed if the open failed, and close errors are ignored.
            if (data != null) {
                try {
                    opener.close(data);
                } catch (IOException e) {
                }
            }
        }

        /**
         * Opening happens synchronously inside loadData, so there is nothing to abort.
         */
        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        @NonNull
        public Class<Data> getDataClass() {
            return opener.getDataClass();
        }

        @Override
        @NonNull
        public DataSource getDataSource() {
            // Data is always read from local storage.
            return DataSource.LOCAL;
        }
    }

    public static class Factory<Data> implements ModelLoaderFactory<File, Data> {
        public final DataOpener<Data> opener;

        public Factory(DataOpener<Data> opener) {
            this.opener = opener;
        }

        @NonNull
        @Override
        public final ModelLoader<File, Data> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new FileLoader<Data>(opener);
        }
    }

    public static class InputStreamFactory extends Factory<InputStream> {
        public InputStreamFactory() {
            super(new DataOpener<InputStream>() {
                @Override
                public InputStream open(File file) throws FileNotFoundException {
                    return new FileInputStream(file);
                }

                @Override
                public void close(InputStream inputStream) throws IOException {
                    inputStream.close();
                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }
            });
        }
    }

    public static class ParcelFileDescriptorFactory extends Factory<ParcelFileDescriptor> {
        public ParcelFileDescriptorFactory() {
            super(new DataOpener<ParcelFileDescriptor>() {
                @Override
                public ParcelFileDescriptor open(File file) throws FileNotFoundException {
                    return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                }

                @Override
                public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
                    parcelFileDescriptor.close();
                }

                @Override
                public Class<ParcelFileDescriptor> getDataClass() {
                    return ParcelFileDescriptor.class;
                }
            });
        }
    }

    /**
     * Strategy for opening, closing and naming the type of the data produced from a File.
     */
    public interface DataOpener<Data> {
        Data open(File file) throws FileNotFoundException;

        void close(Data data) throws IOException;

        Class<Data> getDataClass();
    }
}
