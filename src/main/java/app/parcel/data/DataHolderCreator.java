/*
 * Rebuilds a DataHolder from a parcel and then derives two lookup tables from it. The loop reads
 * columns (id 1), windows (2), statusCode (3), metadata (4) and version (1000) until end.
 * Afterwards d maps each name in c to its index, and h gets one row offset per entry of e.
 */
package app.parcel.data;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.google.android.gms.common.data.DataHolder;

public final class DataHolderCreator implements Parcelable.Creator {
   public DataHolderCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int version = 0;
      AppCompatDelegateImpl.b reader = null;
      int end = reader.b(parcel);
      int statusCode = 0;
      Bundle metadata = null;
      CursorWindow[] windows = null;
      String[] columns = null;

      // Each header holds the field id in its low 16 bits; unknown fields are skipped.
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char fieldId = (char)header;
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     if (fieldId != 1000) {
                        reader.q(parcel, header);
                     } else {
                        version = reader.n(parcel, header);
                     }
                  } else {
                     metadata = reader.c(parcel, header);
                  }
               } else {
                  statusCode = reader.n(parcel, header);
               }
            } else {
               windows = reader.b(parcel, header, CursorWindow.CREATOR);
            }
         } else {
            columns = reader.h(parcel, header);
         }
      }

      reader.j(parcel, end);
      DataHolder holder = new DataHolder(version, columns, windows, statusCode, metadata);
      // d gets a fresh Bundle here, so it holds only the name-to-index mapping built below.
      holder.d = new Bundle();
      int columnIndex = 0;

      while(true) {
         String[] holderColumns = holder.c;
         // Once every column is indexed, the loop builds h and returns; with no columns d stays
         // empty.
         if (columnIndex >= holderColumns.length) {
            // Record the first row offset of every cursor window.
            holder.h = new int[holder.e.length];
            int windowIndex = 0;

            int numRows;
            int startPosition;
            // Each step sets rowOffset to the previous window's start position plus its row count,
            // so windows at 0 with 10 rows and at 10 with 5 rows give h = {0, 10}; the first entry
            // is 0.
            for(int rowOffset = 0; windowIndex < holder.e.length; rowOffset += numRows - (rowOffset - startPosition)) {
               holder.h[windowIndex] = rowOffset;
               startPosition = holder.e[windowIndex].getStartPosition();
               numRows = holder.e[windowIndex].getNumRows();
               ++windowIndex;
            }

            return holder;
         }

         // A repeated column name keeps the index of its last occurrence, since putInt overwrites.
         holder.d.putInt(holder.c[columnIndex], columnIndex);
         ++columnIndex;
      }
   }

   @Override
   public final Object[] newArray(int size) {
      return new DataHolder[size];
   }
}
