/*
 * Parcelable creator for DPoint. createFromParcel and newArray delegate to typed helpers, which
 * build a DPoint from the parcel through its two-argument constructor or allocate a DPoint array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.geofence.model.DPoint;

public final class DPointCreator implements Parcelable.Creator {
    public DPoint createPoint(Parcel parcel) {
        return new DPoint(parcel, null);
    }

    public DPoint[] newPointArray(int size) {
        return new DPoint[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createPoint(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newPointArray(size);
    }
}
