/*
 * Assembles a graph of providers on three nested levels. AppComponent builds application-wide
 * providers from a module holder and a Context. ViewComponentImpl builds view-level providers from
 * a scope holder and its constructor arguments, and borrows several of AppComponent's providers.
 * FragmentComponentImpl builds on ViewComponentImpl's providers plus a dispatcher. Inside each
 * constructor a provider is created after the providers it takes as arguments; two placeholders,
 * stateProvider and adapterProvider, are handed out before their targets exist, which is what lets
 * mutually dependent providers be built.
 */
package app.component;

import android.content.Context;
import android.renderscript.RenderScript;
import android.view.ContextThemeWrapper;

import f.e.b.i.a1;
import f.e.b.i.b1;
import f.e.b.i.c0;
import f.e.b.i.c1;
import f.e.b.i.d0;
import f.e.b.i.d1;
import f.e.b.i.d2.a0;
import f.e.b.i.d2.g1;
import f.e.b.i.d2.h1;
import f.e.b.i.d2.k0;
import f.e.b.i.d2.k1;
import f.e.b.i.d2.l1;
import f.e.b.i.d2.n0;
import f.e.b.i.d2.p1;
import f.e.b.i.d2.q1;
import f.e.b.i.d2.r0;
import f.e.b.i.d2.s0;
import f.e.b.i.d2.s1;
import f.e.b.i.d2.u0;
import f.e.b.i.d2.v1.b0;
import f.e.b.i.d2.v1.e2;
import f.e.b.i.d2.v1.e5;
import f.e.b.i.d2.v1.f2;
import f.e.b.i.d2.v1.h6;
import f.e.b.i.d2.v1.i2;
import f.e.b.i.d2.v1.k6;
import f.e.b.i.d2.v1.l2;
import f.e.b.i.d2.v1.l4;
import f.e.b.i.d2.v1.l6;
import f.e.b.i.d2.v1.m4;
import f.e.b.i.d2.v1.m6;
import f.e.b.i.d2.v1.n5;
import f.e.b.i.d2.v1.n6;
import f.e.b.i.d2.v1.o1;
import f.e.b.i.d2.v1.p4;
import f.e.b.i.d2.v1.p5;
import f.e.b.i.d2.v1.q4;
import f.e.b.i.d2.v1.q5;
import f.e.b.i.d2.v1.r3;
import f.e.b.i.d2.v1.s2;
import f.e.b.i.d2.v1.s3;
import f.e.b.i.d2.v1.t1;
import f.e.b.i.d2.v1.t4;
import f.e.b.i.d2.v1.u1;
import f.e.b.i.d2.v1.u2;
import f.e.b.i.d2.v1.v1;
import f.e.b.i.d2.v1.v2;
import f.e.b.i.d2.v1.w1;
import f.e.b.i.d2.v1.w2;
import f.e.b.i.d2.v1.x1;
import f.e.b.i.d2.v1.y3;
import f.e.b.i.d2.w0;
import f.e.b.i.d2.x0;
import f.e.b.i.d2.y0;
import f.e.b.i.e0;
import f.e.b.i.e1;
import f.e.b.i.f0;
import f.e.b.i.f1;
import f.e.b.i.g0;
import f.e.b.i.h0;
import f.e.b.i.i0;
import f.e.b.i.i1;
import f.e.b.i.j0;
import f.e.b.i.l0;
import f.e.b.i.m0;
import f.e.b.i.n1;
import f.e.b.i.o0;
import f.e.b.i.p0;
import f.e.b.i.q0;
import f.e.b.i.t0;
import f.e.b.i.v0;
import f.e.b.i.y;
import f.e.b.i.z;
import f.e.b.i.z0;
import f.e.b.m.m.u.x;

import h.a.a;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Application-level holder. The constructor fills the public provider fields, and
 * ViewComponentImpl later reads networkProvider, viewProvider, executorProvider and cryptoProvider
 * directly when it builds its own graph.
 */
public final class AppComponent implements p {

    public final AppComponent self = this;
    /**
     * Kept after construction; e1, d1, c1, b1 and a1 each wrap it to supply one of the providers
     * below.
     */
    public final z0 moduleHolder;
    public a<Context> context;
    public a<f.e.a.a.c> firstModuleProvider;
    public a<f.e.a.a.e_2> viewProvider;
    public a<f.e.b.l.u> resourcesProvider;
    public a<f.e.b.l.r> preferencesProvider;
    public a<f.e.b.l.p> clockProvider;
    public a<f.e.b.l.z.b> cryptoProvider;
    public a<ExecutorService> executorProvider;
    public a<f.e.b.l.e_2> storageProvider;
    public a<f.e.b.m.l.e_2> networkProvider;

    /**
     * Order follows dependencies: preferences, resources and clock come before cryptoProvider, and
     * storageProvider comes before networkProvider, because each constructor call receives fields
     * that must already be assigned. An unassigned field would be passed as null.
     */
    public AppComponent(z0 moduleHolder, Context context,
            AppComponent.Builder builder) {
      this.moduleHolder = moduleHolder;
      // The given Context is wrapped by g.b.d_2.a so it fits the a<Context> field type that
      // viewProvider below takes.
      this.context = g.b.d_2.a(context);

      this.firstModuleProvider = new e1(moduleHolder);
      // Combines the context with the module-derived provider; ViewComponentImpl's layoutProvider
      // depends on this field.
      this.viewProvider = g.b.b.b(new v(this.context, firstModuleProvider));
      this.resourcesProvider = g.b.b.b(new d1(moduleHolder));
      this.preferencesProvider = new c1(moduleHolder);
      this.clockProvider = g.b.b.b(f.e.b.l.q.a.a);
      // Unlike most of its neighbours, cryptoProvider is not wrapped in g.b.b.b;
      // ViewComponentImpl's textureProvider reads it.
      this.cryptoProvider = new u(preferencesProvider, resourcesProvider, clockProvider);
      this.executorProvider = new b1(moduleHolder);
      // built but not kept
      g.b.b.b(new t(preferencesProvider, cryptoProvider, executorProvider));
      this.storageProvider = g.b.b.b(new a1(moduleHolder));
      // ViewComponentImpl's fetcherProvider reads networkProvider while it is being constructed,
      // so this field has to be assigned before any ViewComponentImpl is created from this holder.
      this.networkProvider = g.b.b.b(new w(storageProvider));
    }

    /**
     * View-level holder. Its constructor builds a long dependency chain rooted in scopeHolder, the
     * theme wrapper, the theme integer and the helper, and exposes four results through getters;
     * FragmentComponentImpl reads many of its provider fields directly.
     */
    public static final class ViewComponentImpl implements ViewComponent {

      public final ViewComponentImpl self = this;
      /**
       * Source for most flag and configuration providers below, which wrap it (l0, n0, o0, f0, c0,
       * d0 and others); getPrimaryConfig also reads it directly.
       */
      public final f.e.b.i.r scopeHolder;
      public final q0 moduleArgs;
      /**
       * Parent holder; only its networkProvider, viewProvider, executorProvider and cryptoProvider
       * are read here.
       */
      public final AppComponent appComponent;
      public a<ContextThemeWrapper> themeWrapperProvider;
      public a<Integer> integerProvider;
      public a<Boolean> flagProvider;
      public a<Context> contextProvider;
      public a<Boolean> enabledProvider;
      public a<Boolean> disabledProvider;
      public a<f.e.b.m.l.h_2.b> loaderBuilderProvider;
      public a<f.e.b.m.l.h_2> loaderProvider;
      public a<f.e.b.m.l.g_2> fetcherProvider;
      public a<f.e.b.i.d2.z0> storeProvider;
      public a<f.e.b.i.d2.b1> repoProvider;
      public a<f.e.b.i.w1.e_2> eventBusProvider;
      public a<f.e.b.i.d2.v1.v> pipelineProvider;
      public a<a0> stateProvider;
      public a<i1> sessionStateProvider;
      public a<f.e.b.i.p> configProvider;
      public a<n1> storageProvider;
      public a<f.e.b.i.q> settingsProvider;
      public a<Boolean> featureFlagProvider;
      public a<Boolean> debugFlagProvider;
      public a<f.e.b.i.d2.v1.n> layoutProvider;
      public a<g1> toolbarProvider;
      public a<k1> screenProvider;
      public a<f.e.b.i.d2.q0> dataSourceProvider;
      public a<t0> timeProvider;
      public a<List<? extends f.e.b.i.u1.d_2>> itemsProvider;
      public a<f.e.b.i.u1.a> listenerProvider;
      public a<f1> sessionProvider;
      public a<f.e.b.i.b2.d_2> navigatorProvider;
      public a<Boolean> themeFlagProvider;
      public a<Boolean> darkModeProvider;
      public a<Boolean> visibilityProvider;
      public a<f.e.b.i.d2.v1.p> routerProvider;
      public a<v1> pagerProvider;
      public a<k0> cursorProvider;
      public a<b0> presenterProvider;
      public a<f.e.b.i.v1.a> analyticsProvider;
      public a<f.e.b.i.v1.a> trackerProvider;
      public a<x0> historyProvider;
      public a<Boolean> tracingFlagProvider;
      public a<q5> actionProvider;
      public a<f.e.b.i.r1.h_2> strategyProvider;
      public a<f.e.b.i.r1.k> mapperProvider;
      public a<n0> adapterProvider;
      public a<f.e.b.i.d2.x1.h_2> sourceProvider;
      public a<o1> binderProvider;
      public a<p4> checkerProvider;
      public a<f.e.b.i.n> boundsProvider;
      public a<s0> scrollerProvider;
      public a<l2> dividerProvider;
      public a<x1> leadingProvider;
      public a<f2> trailingProvider;
      public a<f.e.b.i.d2.v1.s6.a> spacingProvider;
      public a<m6> paddingProvider;
      public a<s3> insetsProvider;
      public a<x> resolverProvider;
      public a<f.e.b.i.d2.v1.t6.j_2> paddingPolicyProvider;
      public a<f.e.b.o.a> logProvider;
      public a<f.e.b.i.z1.k> countProvider;
      public a<n5> decorProvider;
      public a<v0> cardProvider;
      public a<t1> sheetProvider;
      public a<u2> chipProvider;
      public a<f.e.b.i.t1.k.c> helperProvider;
      public a<f.e.b.i.t1.h_2> scanProvider;
      public a<f.e.b.i.t1.k.d_2> tokenProvider;
      public a<Boolean> touchFlagProvider;
      public a<t4> bannerProvider;
      public a<f.e.b.i.t1.k.f_2> gestureProvider;
      public a<w2> pagerAdapterProvider;
      public a<l4> menuProvider;
      public a<k6> badgeProvider;
      public a<f.e.b.i.a2.b> tooltipProvider;
      public a<f.e.b.i.x1.h_2> labelProvider;
      public a<f.e.b.i.z1.d_2> sliderProvider;
      public a<f.e.b.l.z.a> textureProvider;
      public a<RenderScript> renderScriptProvider;
      public a<Boolean> motionFlagProvider;

      /**
       * Statement order matters here. Each new provider receives fields assigned earlier, so
       * moving a line above a field it uses would pass null. adapterProvider and stateProvider are
       * the exception: they are created empty first and given their targets with g.b.a.a near the
       * end.
       */
      public ViewComponentImpl(AppComponent appComponent,
          f.e.b.i.r scopeHolder, ContextThemeWrapper themeWrapper, Integer theme, q0 moduleArgs,
          f.e.b.i.t1.k.c helper,
          AppComponent.Builder builder) {
        this.appComponent = appComponent;
        this.scopeHolder = scopeHolder;
        this.moduleArgs = moduleArgs;

        this.themeWrapperProvider = g.b.d_2.a(themeWrapper);
        this.integerProvider = g.b.d_2.a(theme);

        this.flagProvider = new l0(scopeHolder);
        // contextProvider combines the theme wrapper, the theme integer and a scope flag;
        // repoProvider and paddingPolicyProvider take it.
        this.contextProvider = g.b.b.b(
            new i_2(themeWrapperProvider, integerProvider, flagProvider));

        this.enabledProvider = new f.e.b.i.n0(scopeHolder);
        this.disabledProvider = new o0(scopeHolder);
        this.loaderBuilderProvider = new f0(scopeHolder);
        this.loaderProvider = g.b.b.b(
            new k(disabledProvider, loaderBuilderProvider));
        // fetcherProvider joins the loader chain with AppComponent's networkProvider, which links
        // the view graph to the application graph.
        this.fetcherProvider = g.b.b.b(
            new j_2(enabledProvider, loaderProvider, appComponent.networkProvider));

        this.storeProvider = g.b.b.b(f.e.b.i.d2.a1.a.a);
        // repoProvider feeds binder, spacing, insets, paddingPolicy, decor and the stateProvider
        // target, so it must be set before any of them.
        this.repoProvider = g.b.b.b(
            new f.e.b.i.d2.c1(contextProvider, fetcherProvider, storeProvider));

        this.eventBusProvider = new c0(scopeHolder);
        this.pipelineProvider = g.b.b.b(new f.e.b.i.d2.v1.a0(eventBusProvider));

        // delegate, bound at the end of the constructor
        this.stateProvider = new g.b.a<>();

        this.sessionStateProvider = new d0(scopeHolder);
        this.configProvider = new f.e.b.i.w(scopeHolder);
        this.storageProvider = new f.e.b.i.a0(scopeHolder);
        this.settingsProvider = new f.e.b.i.s(scopeHolder);

        this.featureFlagProvider = new m0(scopeHolder);
        this.debugFlagProvider = new p0(scopeHolder);
        this.layoutProvider = g.b.b.b(
            new f.e.b.i.d2.v1.o(appComponent.viewProvider, featureFlagProvider, debugFlagProvider));
        this.toolbarProvider = g.b.b.b(
            new h1(configProvider, storageProvider, settingsProvider, layoutProvider));
        this.screenProvider = g.b.b.b(new l1(s1.a.a, toolbarProvider));

        this.dataSourceProvider = g.b.b.b(new r0(eventBusProvider));
        this.timeProvider = new f.e.b.i.x(scopeHolder);

        this.itemsProvider = new f.e.b.i.b0(scopeHolder);
        this.listenerProvider = g.b.b.b(new f.e.b.i.u1.b(itemsProvider));
        this.sessionProvider = g.b.b.b(
            new SessionFactory(dataSourceProvider, timeProvider, listenerProvider));

        // stateProvider is passed here while still empty; its target is attached later with
        // g.b.a.a, after adapterProvider's target.
        this.navigatorProvider = g.b.b.b(
            new f.e.b.i.b2.g_2(stateProvider, sessionStateProvider, screenProvider, sessionProvider));

        this.themeFlagProvider = new j0(scopeHolder);
        this.darkModeProvider = new h0(scopeHolder);
        this.visibilityProvider = new g0(scopeHolder);
        this.routerProvider = g.b.b.b(
            new f.e.b.i.d2.v1.u(settingsProvider, configProvider, layoutProvider, themeFlagProvider,
                darkModeProvider, visibilityProvider));
        this.pagerProvider = g.b.b.b(new w1(routerProvider));
        this.cursorProvider = g.b.b.b(new f.e.b.i.d2.l0(visibilityProvider));

        // presenterProvider is the most shared dependency in this constructor. Sixteen providers
        // below take it, so it must be built before all of them.
        this.presenterProvider = g.b.b.b(
            new f.e.b.i.d2.v1.f1(pipelineProvider, navigatorProvider, listenerProvider, pagerProvider,
                cursorProvider));

        this.analyticsProvider = new e0(scopeHolder);
        this.trackerProvider = new f.e.b.i.u(scopeHolder);
        this.historyProvider = g.b.b.b(new y0(analyticsProvider, trackerProvider));

        this.tracingFlagProvider = new i0(scopeHolder);
        this.actionProvider = g.b.b.b(
            new h6(presenterProvider, historyProvider, eventBusProvider, tracingFlagProvider));

        this.strategyProvider = g.b.b.b(f.e.b.i.r1.i_2.a.a);
        // mapperProvider receives the still-empty stateProvider. trailingProvider and
        // decorProvider later take mapperProvider, and both feed the adapterProvider target, which
        // closes a loop back to stateProvider.
        this.mapperProvider = g.b.b.b(new f.e.b.i.r1.l(strategyProvider, stateProvider));
        // delegate, bound at the end of the constructor
        this.adapterProvider = new g.b.a<>();

        this.sourceProvider = g.b.b.b(f.e.b.i.d2.x1.i_2.a.a);
        this.binderProvider = g.b.b.b(
            new f.e.b.i.d2.v1.s1(presenterProvider, repoProvider, mapperProvider, strategyProvider,
                adapterProvider, sourceProvider));

        this.checkerProvider = g.b.b.b(new q4(presenterProvider));
        this.boundsProvider = new f.e.b.i.v(scopeHolder);
        this.scrollerProvider = g.b.b.b(new u0(boundsProvider, appComponent.executorProvider));

        this.dividerProvider = g.b.b.b(
            new s2(presenterProvider, eventBusProvider, scrollerProvider, sourceProvider));
        this.leadingProvider = g.b.b.b(
            new e2(presenterProvider, eventBusProvider, scrollerProvider, sourceProvider));
        this.trailingProvider = g.b.b.b(
            new i2(presenterProvider, mapperProvider, strategyProvider, adapterProvider));
        this.spacingProvider = g.b.b.b(
            new f.e.b.i.d2.v1.s6.d_2(presenterProvider, repoProvider, adapterProvider, strategyProvider));
        this.paddingProvider = g.b.b.b(n6.a.a);
        this.insetsProvider = g.b.b.b(
            new y3(presenterProvider, repoProvider, adapterProvider, strategyProvider, routerProvider,
                paddingProvider));

        this.resolverProvider = g.b.b.b(new h_2(analyticsProvider));
        this.paddingPolicyProvider = g.b.b.b(
            new f.e.b.i.d2.v1.t6.a0(presenterProvider, repoProvider, fetcherProvider, resolverProvider,
                routerProvider, configProvider, screenProvider, strategyProvider, contextProvider));

        this.logProvider = new z(scopeHolder);
        this.countProvider = g.b.b.b(f.e.b.i.z1.l.a.a);
        this.decorProvider = g.b.b.b(
            new p5(presenterProvider, repoProvider, adapterProvider, logProvider, countProvider,
                routerProvider, mapperProvider, strategyProvider, configProvider, screenProvider,
                sourceProvider));

        this.cardProvider = new y(scopeHolder);
        // sheetProvider, chipProvider and bannerProvider reach the adapterProvider target without
        // the g.b.b.b wrapping used for most of their neighbours.
        this.sheetProvider = new u1(presenterProvider, cardProvider, timeProvider, listenerProvider);
        this.chipProvider = new v2(presenterProvider, paddingProvider);

        this.helperProvider = g.b.d_2.a(helper);
        this.scanProvider = g.b.b.b(
            new f.e.b.i.t1.i_2(helperProvider, settingsProvider, sourceProvider, configProvider));
        this.tokenProvider = g.b.b.b(new f.e.b.i.t1.k.e_2(sourceProvider, scanProvider));
        this.touchFlagProvider = new f.e.b.i.t(scopeHolder);
        this.bannerProvider = new e5(presenterProvider, configProvider, analyticsProvider,
            tokenProvider, sourceProvider, touchFlagProvider);

        this.gestureProvider = g.b.b.b(new f.e.b.i.t1.k.g_2(sourceProvider, scanProvider));
        this.pagerAdapterProvider = g.b.b.b(
            new r3(presenterProvider, historyProvider, gestureProvider, sourceProvider));

        this.menuProvider = g.b.b.b(
            new m4(presenterProvider, historyProvider, gestureProvider, sourceProvider));
        this.badgeProvider = g.b.b.b(new l6(presenterProvider, tokenProvider, settingsProvider));

        // Attaches the adapter target, built from nineteen providers. This must come after all of
        // them are assigned; moving it earlier would hand null fields to f.e.b.i.d2.o0.
        g.b.a.a(adapterProvider,
            g.b.b.b(
                new f.e.b.i.d2.o0(storeProvider, actionProvider, binderProvider, checkerProvider,
                    dividerProvider, leadingProvider, trailingProvider, spacingProvider,
                    insetsProvider, paddingPolicyProvider, decorProvider, sheetProvider, chipProvider,
                    bannerProvider, pagerAdapterProvider, menuProvider, badgeProvider, listenerProvider,
                    paddingProvider)));
        // Attached second; its target takes repoProvider and the now-filled adapterProvider.
        g.b.a.a(stateProvider,
            g.b.b.b(new f.e.b.i.d2.b0(repoProvider, adapterProvider)));

        // Neither the adapter target nor the state target takes any of the providers from here on.
        // sliderProvider backs getRenderer, and FragmentComponentImpl reads motionFlagProvider.
        this.tooltipProvider = g.b.b.b(new f.e.b.i.a2.c(settingsProvider, sourceProvider));
        this.labelProvider = g.b.b.b(f.e.b.i.x1.i_2.a.a);
        this.sliderProvider = g.b.b.b(new f.e.b.i.z1.e_2(logProvider, countProvider));

        this.textureProvider = g.b.b.b(new o(appComponent.cryptoProvider));
        this.renderScriptProvider = g.b.b.b(new g_2(themeWrapperProvider));
        this.motionFlagProvider = new f.e.b.i.k0(scopeHolder);
      }

      /**
       * Reads field c of scopeHolder directly instead of going through configProvider, and passes
       * it to f.b.a.c.e.r.c.b before returning it.
       */
      public f.e.b.i.p getPrimaryConfig() {
        f.e.b.i.p p = this.scopeHolder.c;
        f.b.a.c.e.r.c.b(p);
        return p;
      }

      public f.e.b.i.z1.d_2 getRenderer() {
        return this.sliderProvider.get();
      }

      /**
       * Returns screenProvider's value, the l1 built from s1.a.a and toolbarProvider.
       */
      public k1 getSessionHandle() {
        return this.screenProvider.get();
      }

      public n0 getNodeProvider() {
        return this.adapterProvider.get();
      }
    }

    /**
     * Fragment-level holder that takes a ViewComponentImpl and a dispatcher. Most of its providers
     * combine the dispatcher with fields of the view holder, so those fields must be assigned
     * before this constructor runs.
     */
    public static final class FragmentComponentImpl implements l {

      /**
       * Source of the theme wrapper, time, listener, adapter, motion-flag, source and touch-flag
       * providers used below.
       */
      public final ViewComponentImpl viewComponent;
      public a<f.e.b.i.d2.d1> helperProvider;
      public a<f.e.b.i.d2.v0> localCacheProvider;
      public a<f.e.b.i.d2.d0> dispatcherProvider;
      public a<f.e.b.i.d2.v1.u6.y> presenterProvider;
      public a<f.e.b.i.d2.a2.a> sessionHolderProvider;
      public a<f.e.b.i.d2.a2.c> sessionHolderFactoryProvider;
      public a<f.e.b.i.d2.a2.e_2> sessionPolicyProvider;
      public a<f.e.b.i.d2.a2.g_2> sessionTokenProvider;
      public a<p1> idProvider;
      public a<f.e.b.i.d2.x1.q> sessionStoreProvider;

      public FragmentComponentImpl(AppComponent appComponent, ViewComponentImpl viewComponent,
          f.e.b.i.d2.d0 dispatcher,
          AppComponent.Builder builder) {
        this.viewComponent = viewComponent;

        this.helperProvider = g.b.b.b(f.e.b.i.d2.e1.a.a);
        this.localCacheProvider = g.b.b.b(
            new w0(this.viewComponent.themeWrapperProvider, helperProvider));

        this.dispatcherProvider = g.b.d_2.a(dispatcher);
        this.presenterProvider = g.b.b.b(
            new f.e.b.i.d2.v1.u6.z(dispatcherProvider, this.viewComponent.timeProvider,
                this.viewComponent.listenerProvider));

        this.sessionHolderProvider = g.b.b.b(new f.e.b.i.d2.a2.b(dispatcherProvider,
            this.viewComponent.adapterProvider));
        this.sessionHolderFactoryProvider = g.b.b.b(
            new f.e.b.i.d2.a2.d_2(dispatcherProvider, this.viewComponent.adapterProvider));

        // Combines ViewComponentImpl's motionFlagProvider with the two session holders built just
        // above, so those two must be assigned first.
        this.sessionPolicyProvider = g.b.b.b(
            new m(this.viewComponent.motionFlagProvider, sessionHolderProvider,
                sessionHolderFactoryProvider));

        this.sessionTokenProvider = g.b.b.b(new f.e.b.i.d2.a2.h_2(dispatcherProvider));
        this.idProvider = g.b.b.b(q1.a.a);
        // Takes the view-level sourceProvider and touchFlagProvider plus idProvider;
        // getSessionStore returns its value.
        this.sessionStoreProvider = g.b.b.b(
            new f.e.b.i.d2.x1.r(this.viewComponent.sourceProvider, this.viewComponent.touchFlagProvider,
                idProvider));
      }

      /**
       * Returns the value of ViewComponentImpl's sourceProvider rather than one of this holder's
       * own providers, so the result comes from the view-level graph.
       */
      @Override
      public f.e.b.i.d2.x1.h_2 getSessionHolder() {
        return viewComponent.sourceProvider.get();
      }

      @Override
      public f.e.b.i.d2.x1.q getSessionStore() {
        return this.sessionStoreProvider.get();
      }

      @Override
      public f.e.b.i.d2.v0 getLocalCache() {
        return this.localCacheProvider.get();
      }

    }
}
