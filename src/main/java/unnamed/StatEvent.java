package unnamed;

import android.content.ContentValues;

import com.lorleza.base.BaseApplication;

/**
 * One row of a game statistics table. The game's statistics server can't be had, so report()
 * logs the row with the common device fields under the tag "gamesdk_report".
 */
public class StatEvent {
    private final String table;
    private final ContentValues values = new ContentValues();

    public StatEvent(String table) {
        this.table = table;
    }

    public void putByte(String key, byte value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void report() {
        ContentValues row = new ContentValues(values);
        row.putAll(new DeviceInfo(BaseApplication.getAppContext()).getValues());
        Logger.info("gamesdk_report", table + ": " + row);
    }
}
