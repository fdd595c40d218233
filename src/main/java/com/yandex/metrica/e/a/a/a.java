/*
 * Billing client state listener used by d_2 when it starts a connection. The constructor takes six
 * arguments and stores none of them, and both the disconnect callback and the setup-finished
 * callback have empty bodies, so nothing runs when the connection is set up or lost.
 */
package com.yandex.metrica.e.a.a;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.yandex.metrica.impl.ob.p;
import com.yandex.metrica.impl.ob.q;

import java.util.concurrent.Executor;

public class a implements BillingClientStateListener {

    public a(
            p observer, Executor workerExecutor,
                                     Executor callbackExecutor,
            BillingClient billingClient,
            q moduleBillingProvider,
                                     c billingHandlerHolder) {
           }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onBillingSetupFinished(BillingResult setupBillingResult) {
    }
}
