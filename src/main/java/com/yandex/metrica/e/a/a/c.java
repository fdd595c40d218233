package com.yandex.metrica.e.a.a;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;

import java.util.HashSet;

/**
 * Built once per connection in d_2; its constructor makes a main-looper Handler and a HashSet
 * without keeping either.
 */
public class c {

    public c(BillingClient billingClient) {
        new Handler(Looper.getMainLooper());
        new HashSet<>();
    }
}
