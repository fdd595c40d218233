/*
 * Rebuilds a BitmapTeleporter from a parcel: id 1 gives version, id 2 a ParcelFileDescriptor read
 * through its CREATOR, and id 3 type, with reads continuing until end.
 */
package app.parcel.data;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.google.android.gms.common.data.BitmapTeleporter;

public final class BitmapTeleporterCreator implements Parcelable.Creator {
   public BitmapTeleporterCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int type = 0;
      AppCompatDelegateImpl.b reader = null;
      int end = reader.b(parcel);
      ParcelFileDescriptor descriptor = null;
      int version = 0;

      // Each header holds the field id in its low 16 bits; unknown fields are skipped.
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Casting to char keeps the low 16 bits, so a header of 0x00080003 gives fieldId 3, the
         // type.
         char fieldId = (char)header;
         // Fields may arrive in any order; a repeated id overwrites the earlier value.
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  reader.q(parcel, header);
               } else {
                  type = reader.n(parcel, header);
               }
            } else {
               descriptor = reader.a(parcel, header, android.os.ParcelFileDescriptor.CREATOR);
            }
         } else {
            version = reader.n(parcel, header);
         }
      }

      reader.j(parcel, end);
      // When a field is absent, descriptor stays null and version or type stays 0.
      return new BitmapTeleporter(version, descriptor, type);
   }

   @Override
   public final Object[] newArray(int size) {
      // Returns an array of nulls of the requested length.
      return new BitmapTeleporter[size];
   }
}
