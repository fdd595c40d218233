/*
 * Remote step that sends one TelemetryData to the telemetry service. accept fetches the service
 * proxy from the client, writes the interface token and the data into a parcel, fires a one-way
 * transaction, then completes the task with a null result.
 */
package app.telemetry;

import android.os.Parcel;

import com.google.android.gms.common.internal.TelemetryData;

import app.lib.client.core.common.api.internal.RemoteOperation;
import app.lib.client.core.common.internal.ApiClient;
import app.lib.client.core.ipc.telemetry.ParcelWriter;
import app.lib.client.core.ipc.telemetry.RemoteProxy;
import app.lib.client.core.tasks.TaskCompletion;

public final class TelemetryDataOperation implements RemoteOperation {
    public final TelemetryData telemetryData;

    public TelemetryDataOperation(TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }

    @Override
    public final void accept(Object clientObject, Object completionObject) {
        try {
            TelemetryData data = this.telemetryData;
            ApiClient client = (TelemetryServiceClient) clientObject;
            TaskCompletion completion = (TaskCompletion) completionObject;
            int i = ClientTelemetryApi.index;
            RemoteProxy proxy = (TelemetryServiceProxy) client.getService();
            if (proxy == null) {
                // throw null raises NullPointerException when the client has no service yet.
                throw null;
            }
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            ParcelWriter.writeParcelable(parcel, data);
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is needed and the call returns
                // once dispatched.
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            // Reached only if transact returns normally; any exception, checked ones included, is
            // rethrown unchanged through sneakyThrow.
            completion.task.setResult((Object) null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
