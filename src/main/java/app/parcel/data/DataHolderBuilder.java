/*
 * Public subclass that only forwards its column names to DataHolder.a.
 */
package app.parcel.data;

import com.google.android.gms.common.data.DataHolder;

public final class DataHolderBuilder extends DataHolder.a {
   public DataHolderBuilder(String[] columns) {
      super(columns);
   }
}
