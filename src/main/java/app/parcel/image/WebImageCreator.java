/*
 * Rebuilds a WebImage from a parcel: id 1 gives version, id 2 the Uri through Uri.CREATOR, id 3
 * width and id 4 height, with reads continuing until end.
 */
package app.parcel.image;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.google.android.gms.common.images.WebImage;

public final class WebImageCreator implements Parcelable.Creator {
   public WebImageCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int height = 0;
      AppCompatDelegateImpl.b reader = null;
      int end = reader.b(parcel);
      int version = 0;
      int width = 0;
      Uri uri = null;

      // Each header holds the field id in its low 16 bits; unknown fields are skipped.
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Casting to char keeps the low 16 bits, so a header of 0x00040004 gives fieldId 4, the
         // height.
         char fieldId = (char)header;
         // Fields may arrive in any order; a repeated id overwrites the earlier value.
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     reader.q(parcel, header);
                  } else {
                     height = reader.n(parcel, header);
                  }
               } else {
                  width = reader.n(parcel, header);
               }
            } else {
               uri = reader.a(parcel, header, Uri.CREATOR);
            }
         } else {
            version = reader.n(parcel, header);
         }
      }

      reader.j(parcel, end);
      // When a field is absent, width and height stay 0 and uri stays null.
      return new WebImage(version, uri, width, height);
   }

   @Override
   public final Object[] newArray(int size) {
      return new WebImage[size];
   }
}
