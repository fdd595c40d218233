/*
 * Client-side binder stub that asks a remote IAccountAccessor for an Account: getAccount sends
 * transaction code 2 with a fresh data parcel and decodes the reply with Account.CREATOR.
 */
package app.parcel.account;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.lib.client.core.ipc.account.BinderProxy;
import app.lib.client.core.ipc.account.ParcelReader;

public final class AccountAccessorStub extends BinderProxy implements AccountAccessor {
    public AccountAccessorStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IAccountAccessor");
    }

    @Override
    public final Account getAccount() throws RemoteException {
        Parcel reply = transactAndReadReply(2, obtainData());
        Account account = ParcelReader.readParcelable(reply, Account.CREATOR);
        // Recycled only after the Account has been read out of it.
        reply.recycle();
        return account;
    }
}
