package com.yandex.metrica.c;

/**
 * Three sources, each with a text label kept in field b.
 */
public enum c {
    UNKNOWN(""),
    APP("app"),
    DEVELOPER("developer");

    public final String b;

    c(String lbl) {
        b = lbl;
    }

}
