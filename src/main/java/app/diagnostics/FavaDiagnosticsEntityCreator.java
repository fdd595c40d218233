/*
 * Turns a Parcel back into a FavaDiagnosticsEntity. createFromParcel reads tagged fields until the
 * parcel position reaches the bound held in end, keeping ids 1 and 3 as ints and id 2 as a String,
 * while newArray supplies typed arrays.
 */
package app.diagnostics;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.google.android.gms.common.server.FavaDiagnosticsEntity;

public final class FavaDiagnosticsEntityCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new FavaDiagnosticsEntity[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ((AppCompatDelegateImpl.b) null).b(parcel);
        String str = null;
        int field3 = 0;
        int field1 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, so a header of
            // 0x00050002 selects id 2.
            char c = (char) readInt;
            if (c == 1) {
                field1 = ((AppCompatDelegateImpl.b) null).n(parcel, readInt);
            } else if (c == 2) {
                str = ((AppCompatDelegateImpl.b) null).g(parcel, readInt);
            } else if (c != 3) {
                ((AppCompatDelegateImpl.b) null).q(parcel, readInt);
            } else {
                field3 = ((AppCompatDelegateImpl.b) null).n(parcel, readInt);
            }
        }
        ((AppCompatDelegateImpl.b) null).j(parcel, end);
        return new FavaDiagnosticsEntity(field1, str, field3);
    }
}
