/*
 * Rebuilds a zaa from a Parcel: id 1 is an int and id 2 a nested StringToIntConverter decoded
 * through that class's own CREATOR, so this format depends on StringToIntConverterCreator. Any
 * other id is handed to q.
 */
package app.diagnostics.converter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;

public final class ConverterWrapperCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zaa[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ((AppCompatDelegateImpl.b) null).b(parcel);
        int i = 0;
        StringToIntConverter stringToIntConverter = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                i = ((AppCompatDelegateImpl.b) null).n(parcel, readInt);
            } else if (c != 2) {
                ((AppCompatDelegateImpl.b) null).q(parcel, readInt);
            } else {
                stringToIntConverter = ((AppCompatDelegateImpl.b) null).a(parcel, readInt, StringToIntConverter.CREATOR);
            }
        }
        ((AppCompatDelegateImpl.b) null).j(parcel, end);
        // If id 2 never appears, the converter passed to the constructor is null; a repeated id
        // keeps the last value read.
        return new zaa(i, stringToIntConverter);
    }
}
