/*
 * Binder proxy for the client telemetry service, built with the same descriptor string
 * TelemetryServiceClient uses for its local lookup.
 */
package app.telemetry;

import android.os.IBinder;
import android.os.IInterface;

import app.lib.client.core.ipc.telemetry.RemoteProxy;

public final class TelemetryServiceProxy extends RemoteProxy implements IInterface {
    public TelemetryServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
