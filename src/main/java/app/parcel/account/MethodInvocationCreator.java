/*
 * Rebuilds a MethodInvocation from a Parcel. createFromParcel reads tagged fields in whatever
 * order they appear until the position reaches end: ids 1, 2, 3, 8 and 9 as ints, 4 and 5 as
 * longs, 6 and 7 as Strings, with any other id going to q. The values are then passed to the
 * constructor in id order.
 */
package app.parcel.account;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.google.android.gms.common.internal.MethodInvocation;

public final class MethodInvocationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ((AppCompatDelegateImpl.b) null).b(parcel);
        String field6 = null;
        String field7 = null;
        long field4 = 0;
        long field5 = field4;
        int field1 = 0;
        int field2 = 0;
        int field3 = 0;
        int field8 = 0;
        // Unlike every other field this one defaults to -1, so a parcel without id 9 yields -1
        // rather than 0.
        int field9 = -1;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Ids 9 and 8 are tested before the switch; each id reaches exactly one branch, so
            // this ordering does not change which field is set.
            if (((char) readInt) == 9) {
                field9 = ((AppCompatDelegateImpl.b) null).n(parcel, readInt);
            } else if (((char) readInt) == 8) {
                field8 = ((AppCompatDelegateImpl.b) null).n(parcel, readInt);
            } else {
                switch ((char) readInt) {
                    case 1:
                        field1 = ((AppCompatDelegateImpl.b) null).n(parcel, readInt);
                        break;
                    case 2:
                        field2 = ((AppCompatDelegateImpl.b) null).n(parcel, readInt);
                        break;
                    case 3:
                        field3 = ((AppCompatDelegateImpl.b) null).n(parcel, readInt);
                        break;
                    case 4:
                        // Ids 4 and 5 go through o rather than n, matching their long fields.
                        field4 = ((AppCompatDelegateImpl.b) null).o(parcel, readInt);
                        break;
                    case 5:
                        field5 = ((AppCompatDelegateImpl.b) null).o(parcel, readInt);
                        break;
                    case 6:
                        field6 = ((AppCompatDelegateImpl.b) null).g(parcel, readInt);
                        break;
                    case 7:
                        field7 = ((AppCompatDelegateImpl.b) null).g(parcel, readInt);
                        break;
                    default:
                        ((AppCompatDelegateImpl.b) null).q(parcel, readInt);
                        break;
                }
            }
        }
        ((AppCompatDelegateImpl.b) null).j(parcel, end);
        return new MethodInvocation(field1, field2, field3, field4, field5, field6, field7, field8, field9);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new MethodInvocation[i];
    }
}
