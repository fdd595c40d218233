/*
 * Callback that receives either an identifier with its source or an error.
 */
package com.yandex.metrica.c;

public interface a {
    void a(String identifier, c source);
    void a(Throwable error);
}
