/*
 * JUnit tests, run under Robolectric so that Android types such as Bitmap, Handler, Parcel and
 * ParcelFileDescriptor work on the JVM, each driving one small part of the program through its
 * public calls. Most tests build inputs, call the part once and assert on what comes back. The
 * load helper is shared by the file-loader test: it builds a loader from a factory, checks its
 * cache key, and collects whatever the fetcher's callback delivers.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import com.baidu.geofence.model.DPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /**
     * Returns what the callback delivered: the data on success or the exception on failure.
     * Callers read get(0) right away, so they rely on the fetcher calling back before loadData
     * returns.
     */
    private static <D> List<Object> load(ModelLoaderFactory<File, D> factory, File file) {
        List<Object> results = new ArrayList<>();
        ModelLoader.LoadData<D> loadData = factory.build(null).buildLoadData(file, 10, 10, new Options());
        // The source key must equal an ObjectKey of the same File, so a cache keyed on it tells
        // loads apart by file.
        assertEquals(new ObjectKey(file), loadData.sourceKey);
        loadData.fetcher.loadData(Priority.NORMAL, new Fetcher.DataCallback<D>() {
            @Override
            public void onDataReady(D data) {
                results.add(data);
            }

            @Override
            public void onLoadFailed(Exception e) {
                results.add(e);
            }
        });
        return results;
    }

    @Test
    public void fileLoaderOpensFilesAndReportsAMissingOneAsFailure() throws Exception {
        // A real five-byte file ("steps"), deleted when the JVM exits.
        File file = File.createTempFile("loader", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), "steps".getBytes());

        List<Object> stream = load(new FileLoader.InputStreamFactory(), file);
        byte[] read = new byte[5];
        // A read into a 5-byte array must return 5, the whole content.
        assertEquals(5, ((InputStream) stream.get(0)).read(read));
        assertEquals("steps", new String(read));
        List<Object> descriptor = load(new FileLoader.ParcelFileDescriptorFactory(), file);
        // The descriptor's stat size is the file length on disk, 5 bytes.
        assertEquals(5, ((ParcelFileDescriptor) descriptor.get(0)).getStatSize());

        // A sibling path in the same temporary directory that is never created.
        File missing = new File(file.getParentFile(), "missing-" + file.getName());
        // A missing file comes back through onLoadFailed as FileNotFoundException rather than
        // being thrown from load.
        assertTrue(load(new FileLoader.InputStreamFactory(), missing).get(0) instanceof FileNotFoundException);
        assertTrue(load(new FileLoader.ParcelFileDescriptorFactory(), missing).get(0) instanceof FileNotFoundException);
    }

    @Test
    public void xorCombinesTwoBuffersAndRefusesTooLongLengths() {
        ByteBuffer out = ByteBuffer.allocate(3);
        // Byte by byte: 1^3 = 2, 2^2 = 0, 3^1 = 2, which gives {2, 0, 2}.
        ByteBufferXor.xor(out, ByteBuffer.wrap(new byte[] {1, 2, 3}), ByteBuffer.wrap(new byte[] {3, 2, 1}), 3);
        assertArrayEquals(new byte[] {2, 0, 2}, out.array());

        // In each case exactly one of the output and two input buffers holds 1 byte, less than the
        // length 2 asked for.
        ByteBuffer[][] cases = {
                {ByteBuffer.allocate(1), ByteBuffer.allocate(2), ByteBuffer.allocate(2)},
                {ByteBuffer.allocate(2), ByteBuffer.allocate(1), ByteBuffer.allocate(2)},
                {ByteBuffer.allocate(2), ByteBuffer.allocate(2), ByteBuffer.allocate(1)}};
        for (ByteBuffer[] c : cases) {
            try {
                ByteBufferXor.xor(c[0], c[1], c[2], 2);
                fail();
            } catch (IllegalArgumentException expected) {
                // Every position stays 0, so the length check must come before any byte is read or
                // written.
                assertEquals(0, c[0].position() + c[1].position() + c[2].position());
            }
        }
    }

    @Test
    public void bitmapPoolHandsOutBitmapsOfTheAskedSizeAndConfig() {
        // Only width, height and config are checked, not pixel contents.
        Bitmap bitmap = new BitmapPool().getDirtyBitmap(4, 3, Bitmap.Config.RGB_565);
        assertEquals(4, bitmap.getWidth());
        assertEquals(3, bitmap.getHeight());
        assertEquals(Bitmap.Config.RGB_565, bitmap.getConfig());
    }

    @Test
    public void noTransformationHandsBackTheSameResource() {
        Resource<String> resource = new Resource<String>() {
        };
        // assertSame checks identity: the very instance passed in, not a copy.
        assertSame(resource, NoTransformation.<String>getInstance()
                .transform(RuntimeEnvironment.getApplication(), resource, 1, 1));
    }

    @Test
    public void handlerRegistryDeliversUntilUnregistered() {
        List<Object> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(msg.obj);
            }
        };
        // Subscribes the handler to message type 7 only.
        HandlerRegistry.register(7, handler);
        HandlerHub.send(7, "first");
        // Type 8 has no subscriber here, so "other type" must not reach the type-7 handler.
        HandlerHub.send(8, "other type");
        // Runs the messages posted to the main looper; without it the handler would not have run
        // yet and received would be empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("first"), received);

        HandlerRegistry.unregister(7, handler);
        HandlerHub.send(7, "second");
        shadowOf(Looper.getMainLooper()).idle();
        // Still 1: after unregistering, "second" is not delivered.
        assertEquals(1, received.size());
    }

    @Test
    public void pointCreatorRebuildsAPointFromAParcel() {
        Parcel parcel = Parcel.obtain();
        new DPoint(31.23, 121.47).writeToParcel(parcel, 0);
        // Rewinds to the start so that the creator reads from where writing began, not from past
        // the end.
        parcel.setDataPosition(0);
        // The creator must read latitude and then longitude, in the order writeToParcel wrote
        // them; a delta of 0 demands exact equality.
        DPoint point = (DPoint) new DPointCreator().createFromParcel(parcel);
        assertEquals(31.23, point.getLatitude(), 0);
        assertEquals(121.47, point.getLongitude(), 0);
        parcel.recycle();
    }

    @Test
    public void reactiveHolderHandsItsProducerToTheHooks() {
        List<Object> seen = new ArrayList<>();
        // The hook is static, so it is reset before the assertion to keep it from reaching other
        // tests.
        ReactiveHooks.onCreateHook = seen::add;
        ReactiveHolder.Producer<String> producer = subscriber -> {
        };
        // Constructing alone must pass the producer to the create hook exactly once.
        new ReactiveHolder<>(producer);
        ReactiveHooks.onCreateHook = null;
        assertEquals(Collections.singletonList(producer), seen);
    }

    @Test
    public void generatorProcessorClaimsNoAnnotations() {
        // Under the Processor contract, false means the processor does not claim the annotations,
        // here with an empty set and no round environment.
        assertFalse(new GeneratorProcessor().process(Collections.emptySet(), null));
    }
}
