/*
 * Client-side proxy that sends each interface call as a binder transaction under the ICertData
 * descriptor: code 1 returns a binder turned into an ObjectWrapper, code 2 returns an int.
 */
package app.parcel.account;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BaseProxy;
import app.wrapper.ObjectWrapper;

public final class CertDataProxy extends BaseProxy implements CertDataInterface {
   public CertDataProxy(IBinder binder) {
      super(binder, "com.google.android.gms.common.internal.ICertData");
   }

   @Override
   public final ObjectWrapper getWrapper() throws RemoteException {
      Parcel reply = transactAndReadReply(1, obtainData());
      ObjectWrapper wrapper = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      // The reply is recycled only after its value has been read out, so reading must stay before
      // this call.
      reply.recycle();
      return wrapper;
   }

   @Override
   public final int getVersion() throws RemoteException {
      Parcel reply = transactAndReadReply(2, obtainData());
      int version = reply.readInt();
      reply.recycle();
      return version;
   }
}
