package unnamed;

import java.io.File;

import com.lorleza.base.BaseApplication;

public class StorageUtils {
    /** Free space of the app's data folder, in MB. */
    public static long getFreeSpaceMb() {
        return new File(BaseApplication.getAppContext().getApplicationInfo().dataDir).getUsableSpace() / (1024 * 1024);
    }
}
