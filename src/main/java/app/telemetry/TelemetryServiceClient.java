/*
 * Connection client for the client telemetry service. It supplies the descriptor and start action
 * used to bind, wraps the returned binder in a TelemetryServiceProxy, and sends the options' api
 * name as request extras; TelemetryDataOperation later reads that proxy back through getService.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import app.lib.client.core.common.api.internal.ConnectionCallbacks;
import app.lib.client.core.common.api.internal.FailureListener;
import app.lib.client.core.common.internal.BaseGmsClient;
import app.lib.client.core.common.internal.ClientSettings;
import app.lib.client.core.common.internal.TelemetryOptions;
import app.lib.client.core.ipc.telemetry.Features;

public final class TelemetryServiceClient extends BaseGmsClient {
    /**
     * Holds the TelemetryOptions, not a ClientSettings, and getServiceRequestExtras requires it to
     * be non-null.
     */
    public final TelemetryOptions clientSettings;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings settings, TelemetryOptions telemetryOptions, ConnectionCallbacks connectionCallbacks, FailureListener failureListener) {
        super(context, looper, 270, settings, connectionCallbacks, failureListener);
        this.clientSettings = telemetryOptions;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // Looks for a same-process implementation under the descriptor that getServiceDescriptor
        // returns; a TelemetryServiceProxy found there is reused, and anything else is wrapped in
        // a new proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (queryLocalInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy) queryLocalInterface;
        }
        return new TelemetryServiceProxy(iBinder);
    }

    @Override
    public final int getMinimumVersion() {
        return 203400000;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return Features.allFeatures;
    }

    @Override
    public final Bundle getServiceRequestExtras() {
        TelemetryOptions telemetryOptions = this.clientSettings;
        if (telemetryOptions == null) {
            // Null options end the call with NullPointerException.
            throw null;
        }
        Bundle bundle = new Bundle();
        String str = telemetryOptions.apiName;
        // Without an api name the extras bundle is returned empty.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must stay equal to the string in createServiceInterface and TelemetryServiceProxy, or
        // the local lookup and the proxy's descriptor stop matching.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean isTelemetryClient() {
        return true;
    }
}
