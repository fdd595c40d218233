/*
 * Stores a context, two executors and three further objects given at construction and returns them
 * through the accessor overrides. a(p) stores an observer under the object's lock. b() reads that
 * observer once and, only when it is set, runs a task on executor c that builds a billing client
 * with pending purchases enabled and starts its connection with an a listener.
 */
package com.yandex.metrica.e.a.a;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.yandex.metrica.f.f_2;
import com.yandex.metrica.impl.ob.p;
import com.yandex.metrica.impl.ob.q;
import com.yandex.metrica.impl.ob.r;
import com.yandex.metrica.impl.ob.s;
import com.yandex.metrica.impl.ob.t;
import com.yandex.metrica.impl.ob.v;

import java.util.concurrent.Executor;

public class d_2 implements r, q {

    /**
     * Returned by a() and passed to the connection listener as its worker executor.
     */
    public final Executor b;

    /**
     * Runs the client build task and is passed to the listener as its callback executor.
     */
    public final Executor c;

    public final Context a;

    public final s d;

    public final v e;

    public final t f;

    /**
     * Stays null until a(p) is called, and b() does nothing while it is null.
     */
    public p g;

    public d_2(Context context,
                              Executor uExecutor,
                              Executor callbackExecutor,
                              s customStorage,
                              v customSettings,
                              t customTracker) {
        this.a = context;
        this.b = uExecutor;
        this.c = callbackExecutor;
        this.d = customStorage;
        this.e = customSettings;
        this.f = customTracker;
    }

    @Override
    public Executor a() {
        return b;
    }

    @Override
    public synchronized void a(p observer) {
        this.g = observer;
    }

    @Override
    public void b() {
        // Copied once, so the task uses the observer seen at the null check even if a(p) replaces
        // it later.
        p observer = g;
        if (null != observer) {
            // Builds the billing client and starts its connection on the callback executor
            c.execute(new f_2() {
                @Override
                public void a() {
                    BillingClient billingClient = BillingClient.newBuilder(d_2.this.a)
                                    .setListener(new b())
                                    .enablePendingPurchases().build();
                    // d_2 passes itself as the listener's q argument.
                    billingClient.startConnection(new a(
                            observer, d_2.this.b, d_2.this.c, billingClient, d_2.this, new c(
                                    billingClient)));
                }
            });
        }
    }

    @Override
    public Executor c() {
        return c;
    }

    @Override
    public t d() {
        return f;
    }

    @Override
    public s e() {
        return d;
    }

    @Override
    public v f() {
        return e;
    }
}
