/*
 * Unchecked error that appends the parcel's position and size to the message, e.g. "Bad Parcel:
 * pos=8 size=4".
 */
package app.parcel.error;

import android.os.Parcel;

public class ParcelException extends RuntimeException {
    public ParcelException(String str, Parcel parcel) {
        super(str + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
