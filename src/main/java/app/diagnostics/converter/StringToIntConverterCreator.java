/*
 * Rebuilds a StringToIntConverter from a Parcel: id 1 is an int and id 2 a list of zac entries
 * decoded with zac.CREATOR, whose format ConverterEntryCreator defines. The loop stops once the
 * position reaches end.
 */
package app.diagnostics.converter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zac;

import java.util.ArrayList;

public final class StringToIntConverterCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new StringToIntConverter[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ((AppCompatDelegateImpl.b) null).b(parcel);
        int i = 0;
        // Stays null, not empty, when the parcel holds no id 2 field, and the constructor then
        // receives that null.
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                i = ((AppCompatDelegateImpl.b) null).n(parcel, readInt);
            } else if (c != 2) {
                ((AppCompatDelegateImpl.b) null).q(parcel, readInt);
            } else {
                arrayList = ((AppCompatDelegateImpl.b) null).c(parcel, readInt, zac.CREATOR);
            }
        }
        ((AppCompatDelegateImpl.b) null).j(parcel, end);
        return new StringToIntConverter(i, arrayList);
    }
}
