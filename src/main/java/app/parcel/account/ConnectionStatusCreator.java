/*
 * Rebuilds a zav from a parcel by reading tagged fields in a loop up to end and then passing them
 * to the zav constructor. Ids 1 to 5 fill version, binder, result, firstFlag and secondFlag, in
 * that order.
 */
package app.parcel.account;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;

public final class ConnectionStatusCreator implements Parcelable.Creator {
   public ConnectionStatusCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ((AppCompatDelegateImpl.b) null).b(parcel);
      IBinder binder = null;
      ConnectionResult result = null;
      int version = 0;
      boolean firstFlag = false;
      boolean secondFlag = false;

      // Each header holds the field id in its low 16 bits; unknown fields are skipped.
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Casting to char keeps the low 16 bits, so a header of 0x00100003 gives fieldId 3, which
         // is read into result.
         char fieldId = (char)header;
         // Fields may arrive in any order; if an id repeats, the later value overwrites the
         // earlier one.
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     if (fieldId != 5) {
                        ((AppCompatDelegateImpl.b) null).q(parcel, header);
                     } else {
                        secondFlag = ((AppCompatDelegateImpl.b) null).k(parcel, header);
                     }
                  } else {
                     firstFlag = ((AppCompatDelegateImpl.b) null).k(parcel, header);
                  }
               } else {
                  result = ((AppCompatDelegateImpl.b) null).a(parcel, header, ConnectionResult.CREATOR);
               }
            } else {
               binder = ((AppCompatDelegateImpl.b) null).m(parcel, header);
            }
         } else {
            version = ((AppCompatDelegateImpl.b) null).n(parcel, header);
         }
      }

      ((AppCompatDelegateImpl.b) null).j(parcel, end);
      // Any field absent from the parcel reaches the constructor with its default: 0, null or
      // false.
      return new zav(version, binder, result, firstFlag, secondFlag);
   }

   @Override
   public final Object[] newArray(int size) {
      // Returns an array of nulls of the requested length.
      return new zav[size];
   }
}
