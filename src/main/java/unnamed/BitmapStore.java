package unnamed;

import android.graphics.Bitmap;

/**
 * Source of bitmaps, to which used bitmaps are returned.
 */
public interface BitmapStore {

    void releaseBitmap(Bitmap bitmap);

    Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config);

    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    void clearMemory();

    void trimMemory(int level);
}
