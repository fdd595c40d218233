/*
 * Factory the Api uses to create its connection client: buildClient forwards all its arguments to
 * a new TelemetryServiceClient.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import app.lib.client.core.common.api.Api;
import app.lib.client.core.common.api.internal.ConnectionCallbacks;
import app.lib.client.core.common.api.internal.FailureListener;
import app.lib.client.core.common.internal.ClientSettings;
import app.lib.client.core.common.internal.TelemetryOptions;

public final class TelemetryClientBuilder extends Api.ClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, FailureListener failureListener) {
        // The options arrive as Object and are cast, so anything other than a TelemetryOptions or
        // null fails here with ClassCastException.
        return new TelemetryServiceClient(context, looper, clientSettings, (TelemetryOptions) options, connectionCallbacks, failureListener);
    }
}
