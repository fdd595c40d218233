/*
 * Entry point for sending TelemetryData to the client telemetry service. Static key, builder and
 * Api describe the connection, and each instance binds them to a Context and options.
 * sendTelemetry wraps the data in a TelemetryDataOperation inside a RemoteCall that execute runs
 * against a TelemetryServiceClient made by TelemetryClientBuilder.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.TelemetryData;

import app.lib.client.core.common.api.Api;
import app.lib.client.core.common.api.ApiConnection;
import app.lib.client.core.common.api.internal.RemoteCall;
import app.lib.client.core.common.internal.TelemetryClient;
import app.lib.client.core.common.internal.TelemetryOptions;
import app.lib.client.core.ipc.telemetry.Features;
import app.lib.client.core.tasks.Task;

public final class ClientTelemetryApi extends ApiConnection<TelemetryOptions> implements TelemetryClient {
    public static final int index;

    static {
        index = 0;
    }

    public static final Api.ClientKey<TelemetryServiceClient> clientKey = new Api.ClientKey<>();
    public static final Api.ClientBuilder<TelemetryServiceClient, TelemetryOptions> clientBuilder = new TelemetryClientBuilder();
    /**
     * Declared after clientKey and clientBuilder, so static initialization has both set before
     * this Api is built.
     */
    public static final Api<TelemetryOptions> api = new Api<>("ClientTelemetry.API", clientBuilder, clientKey);

    public ClientTelemetryApi(Context context, TelemetryOptions telemetryOptions) {
        super(context, api, telemetryOptions, ApiConnection.Settings.defaultSettings);
    }

    public final Task<Void> sendTelemetry(TelemetryData telemetryData) {
        RemoteCall.Builder builder = new RemoteCall.Builder<>();
        builder.features = new Feature[]{Features.telemetryFeature};
        builder.autoResolve = false;
        builder.operation = new TelemetryDataOperation(telemetryData);
        return execute(2, builder.build());
    }
}
