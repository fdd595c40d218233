/*
 * Rebuilds a zat from a parcel: ids 1 to 4 fill version, account, sessionId and signInAccount, and
 * the loop stops at end. The values go to the zat constructor in that same order.
 */
package app.parcel.account;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.zat;

public final class ResolveAccountResponseCreator implements Parcelable.Creator {
   public ResolveAccountResponseCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ((AppCompatDelegateImpl.b) null).b(parcel);
      Account account = null;
      GoogleSignInAccount signInAccount = null;
      int sessionId = 0;
      int version = 0;

      // Each header holds the field id in its low 16 bits; unknown fields are skipped.
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Casting to char keeps the low 16 bits, so a header of 0x00040002 gives fieldId 2 and is
         // read as the account.
         char fieldId = (char)header;
         // Fields may arrive in any order; a repeated id overwrites the earlier value.
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     ((AppCompatDelegateImpl.b) null).q(parcel, header);
                  } else {
                     // Both nested objects are built with their own CREATOR: Account.CREATOR for
                     // id 2 and GoogleSignInAccount.CREATOR here.
                     signInAccount = ((AppCompatDelegateImpl.b) null).a(parcel, header, GoogleSignInAccount.CREATOR);
                  }
               } else {
                  sessionId = ((AppCompatDelegateImpl.b) null).n(parcel, header);
               }
            } else {
               account = ((AppCompatDelegateImpl.b) null).a(parcel, header, Account.CREATOR);
            }
         } else {
            version = ((AppCompatDelegateImpl.b) null).n(parcel, header);
         }
      }

      ((AppCompatDelegateImpl.b) null).j(parcel, end);
      // Fields absent from the parcel stay 0 or null when passed on.
      return new zat(version, account, sessionId, signInAccount);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zat[size];
   }
}
