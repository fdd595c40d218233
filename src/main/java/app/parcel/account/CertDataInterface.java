/*
 * Binder interface with two remote calls, one yielding an ObjectWrapper and one an int version.
 */
package app.parcel.account;

import android.os.IInterface;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

public interface CertDataInterface extends IInterface {
   ObjectWrapper getWrapper() throws RemoteException;

   int getVersion() throws RemoteException;
}
