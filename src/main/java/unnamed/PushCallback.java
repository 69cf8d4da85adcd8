/*
 * Declares a binder-style callback receiving one DataBuffer per call.
 */
package unnamed;

import android.os.IInterface;

import cn.asus.push.DataBuffer;

public interface PushCallback extends IInterface {
    void call(DataBuffer dataBuffer);
}
