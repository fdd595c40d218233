/*
 * Builds a new f1 on every get() call from the current values of its three providers, and passes
 * it to f.b.a.c.e.r.c.b before returning it. ViewComponentImpl uses it for sessionProvider,
 * feeding it dataSourceProvider, timeProvider and listenerProvider.
 */
package app.component;

import f.e.b.i.d2.q0;
import f.e.b.i.f1;
import f.e.b.i.t0;

import g.b.c;

import h.a.a;

public final class SessionFactory implements c {

    public final a<q0> sessionProvider;
    public final a<t0> configProvider;
    public final a<f.e.b.i.u1.a> cacheProvider;

    public SessionFactory(a<q0> sessionProvider,
        a<t0> configProvider, a<f.e.b.i.u1.a> cacheProvider) {
      this.sessionProvider = sessionProvider;
      this.configProvider = configProvider;
      this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
      f1 session = new f1(
          sessionProvider.get(),
          configProvider.get(),
          cacheProvider.get()
      );
      f.b.a.c.e.r.c.b(session);
      return session;
    }
}
