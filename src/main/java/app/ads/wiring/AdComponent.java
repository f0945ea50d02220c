/*
 * Builds, in its constructor, a graph of zzgkc providers for one ad from a context module, an ads
 * module, request information and an overlay factory, then hands results out through accessor
 * overrides. Most providers are wrapped through zzgjn.zza and the rest are stored as constructed;
 * later providers take earlier ones as inputs, so the order of assignments follows the dependency
 * order. Listener sets are merged with zzgka builders from sets and single listeners contributed
 * by AdsModule plus ones made here. zzh reads current values from several providers, requestInfo
 * and overlayFactory to build a zzcug, zzd and zzi return one provider value each, and the
 * remaining accessors throw.
 */
package app.ads.wiring;

import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.internal.zzb;
import com.google.android.gms.internal.ads.zzavr;
import com.google.android.gms.internal.ads.zzavv;
import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzbue;
import com.google.android.gms.internal.ads.zzcdn;
import com.google.android.gms.internal.ads.zzcmf;
import com.google.android.gms.internal.ads.zzcqo;
import com.google.android.gms.internal.ads.zzcsv;
import com.google.android.gms.internal.ads.zzcsw;
import com.google.android.gms.internal.ads.zzctb;
import com.google.android.gms.internal.ads.zzctc;
import com.google.android.gms.internal.ads.zzctd;
import com.google.android.gms.internal.ads.zzctg;
import com.google.android.gms.internal.ads.zzcth;
import com.google.android.gms.internal.ads.zzcti;
import com.google.android.gms.internal.ads.zzctj;
import com.google.android.gms.internal.ads.zzctk;
import com.google.android.gms.internal.ads.zzctl;
import com.google.android.gms.internal.ads.zzctm;
import com.google.android.gms.internal.ads.zzctn;
import com.google.android.gms.internal.ads.zzctr;
import com.google.android.gms.internal.ads.zzctt;
import com.google.android.gms.internal.ads.zzctu;
import com.google.android.gms.internal.ads.zzctv;
import com.google.android.gms.internal.ads.zzctw;
import com.google.android.gms.internal.ads.zzctx;
import com.google.android.gms.internal.ads.zzcty;
import com.google.android.gms.internal.ads.zzcue;
import com.google.android.gms.internal.ads.zzcug;
import com.google.android.gms.internal.ads.zzcuh;
import com.google.android.gms.internal.ads.zzcwo;
import com.google.android.gms.internal.ads.zzcwp;
import com.google.android.gms.internal.ads.zzcwv;
import com.google.android.gms.internal.ads.zzcxl;
import com.google.android.gms.internal.ads.zzcxm;
import com.google.android.gms.internal.ads.zzcxo;
import com.google.android.gms.internal.ads.zzcxp;
import com.google.android.gms.internal.ads.zzcxq;
import com.google.android.gms.internal.ads.zzcxr;
import com.google.android.gms.internal.ads.zzcxs;
import com.google.android.gms.internal.ads.zzcxt;
import com.google.android.gms.internal.ads.zzcyl;
import com.google.android.gms.internal.ads.zzcym;
import com.google.android.gms.internal.ads.zzcyn;
import com.google.android.gms.internal.ads.zzcyo;
import com.google.android.gms.internal.ads.zzcyp;
import com.google.android.gms.internal.ads.zzcyq;
import com.google.android.gms.internal.ads.zzcys;
import com.google.android.gms.internal.ads.zzcyt;
import com.google.android.gms.internal.ads.zzcyu;
import com.google.android.gms.internal.ads.zzcyv;
import com.google.android.gms.internal.ads.zzcyw;
import com.google.android.gms.internal.ads.zzcyx;
import com.google.android.gms.internal.ads.zzcyy;
import com.google.android.gms.internal.ads.zzcyz;
import com.google.android.gms.internal.ads.zzcza;
import com.google.android.gms.internal.ads.zzczb;
import com.google.android.gms.internal.ads.zzczc;
import com.google.android.gms.internal.ads.zzczd;
import com.google.android.gms.internal.ads.zzcze;
import com.google.android.gms.internal.ads.zzczf;
import com.google.android.gms.internal.ads.zzczg;
import com.google.android.gms.internal.ads.zzczh;
import com.google.android.gms.internal.ads.zzczi;
import com.google.android.gms.internal.ads.zzczj;
import com.google.android.gms.internal.ads.zzczw;
import com.google.android.gms.internal.ads.zzdal;
import com.google.android.gms.internal.ads.zzdan;
import com.google.android.gms.internal.ads.zzdao;
import com.google.android.gms.internal.ads.zzdaq;
import com.google.android.gms.internal.ads.zzdar;
import com.google.android.gms.internal.ads.zzdas;
import com.google.android.gms.internal.ads.zzdaw;
import com.google.android.gms.internal.ads.zzdbe;
import com.google.android.gms.internal.ads.zzdbf;
import com.google.android.gms.internal.ads.zzdbg;
import com.google.android.gms.internal.ads.zzdbh;
import com.google.android.gms.internal.ads.zzdbi;
import com.google.android.gms.internal.ads.zzdbk;
import com.google.android.gms.internal.ads.zzdbl;
import com.google.android.gms.internal.ads.zzdbm;
import com.google.android.gms.internal.ads.zzdbn;
import com.google.android.gms.internal.ads.zzdbr;
import com.google.android.gms.internal.ads.zzdbs;
import com.google.android.gms.internal.ads.zzdbz;
import com.google.android.gms.internal.ads.zzdca;
import com.google.android.gms.internal.ads.zzdce;
import com.google.android.gms.internal.ads.zzdcf;
import com.google.android.gms.internal.ads.zzdcg;
import com.google.android.gms.internal.ads.zzdci;
import com.google.android.gms.internal.ads.zzdcj;
import com.google.android.gms.internal.ads.zzdcp;
import com.google.android.gms.internal.ads.zzdcq;
import com.google.android.gms.internal.ads.zzdcr;
import com.google.android.gms.internal.ads.zzdcy;
import com.google.android.gms.internal.ads.zzdcz;
import com.google.android.gms.internal.ads.zzddb;
import com.google.android.gms.internal.ads.zzddc;
import com.google.android.gms.internal.ads.zzddd;
import com.google.android.gms.internal.ads.zzdfc;
import com.google.android.gms.internal.ads.zzdfe;
import com.google.android.gms.internal.ads.zzdfg;
import com.google.android.gms.internal.ads.zzdfh;
import com.google.android.gms.internal.ads.zzdfi;
import com.google.android.gms.internal.ads.zzdfl;
import com.google.android.gms.internal.ads.zzdfm;
import com.google.android.gms.internal.ads.zzdfn;
import com.google.android.gms.internal.ads.zzdgr;
import com.google.android.gms.internal.ads.zzdhx;
import com.google.android.gms.internal.ads.zzdhz;
import com.google.android.gms.internal.ads.zzdia;
import com.google.android.gms.internal.ads.zzdic;
import com.google.android.gms.internal.ads.zzdid;
import com.google.android.gms.internal.ads.zzdie;
import com.google.android.gms.internal.ads.zzdig;
import com.google.android.gms.internal.ads.zzdih;
import com.google.android.gms.internal.ads.zzdii;
import com.google.android.gms.internal.ads.zzdij;
import com.google.android.gms.internal.ads.zzdiv;
import com.google.android.gms.internal.ads.zzdiw;
import com.google.android.gms.internal.ads.zzdsg;
import com.google.android.gms.internal.ads.zzdsi;
import com.google.android.gms.internal.ads.zzdui;
import com.google.android.gms.internal.ads.zzduj;
import com.google.android.gms.internal.ads.zzdux;
import com.google.android.gms.internal.ads.zzebo;
import com.google.android.gms.internal.ads.zzebp;
import com.google.android.gms.internal.ads.zzedx;
import com.google.android.gms.internal.ads.zzeio;
import com.google.android.gms.internal.ads.zzeiu;
import com.google.android.gms.internal.ads.zzewl;
import com.google.android.gms.internal.ads.zzeyy;
import com.google.android.gms.internal.ads.zzeyz;
import com.google.android.gms.internal.ads.zzezb;
import com.google.android.gms.internal.ads.zzezk;
import com.google.android.gms.internal.ads.zzfaa;
import com.google.android.gms.internal.ads.zzfab;
import com.google.android.gms.internal.ads.zzfcl;
import com.google.android.gms.internal.ads.zzfcn;
import com.google.android.gms.internal.ads.zzfeb;
import com.google.android.gms.internal.ads.zzfnk;
import com.google.android.gms.internal.ads.zzfnl;
import com.google.android.gms.internal.ads.zzgjn;
import com.google.android.gms.internal.ads.zzgjx;
import com.google.android.gms.internal.ads.zzgjz;
import com.google.android.gms.internal.ads.zzgka;
import com.google.android.gms.internal.ads.zzgkc;

import java.util.Set;

import org.json.JSONObject;

// Wires the scoped providers used to build a single ad from the parent modules.
public final class AdComponent extends zzctt {
    /**
     * Request data for this ad. It feeds adContext, contextSupplier and adLoadStarter in the
     * constructor, and zzh also reads it directly through zza, zzb, zzc and zzd.
     */
    public final zzcxl requestInfo;
    /**
     * Per-ad view source. The constructor wraps it in adView, viewabilityListeners and
     * touchListeners, and zzh reads its view, web view, config, int flags and two booleans.
     */
    public final zzctu overlayFactory;
    /**
     * Its static accessors b through o supply inputs. zzcqo.b is called afresh for each consumer
     * rather than once and shared, and zzh calls m and n on it again.
     */
    public final zzcqo contextModule;
    /**
     * Parent and shared listener contributions and several configuration providers come from
     * static AdsModule methods that take this instance.
     */
    public final AdsModule adsModule;
    /**
     * One zzcyu per component, shared by rendererListener, visibilityListener and overlayListener,
     * so those three see the same object.
     */
    public final zzcyu sessionState;
    /**
     * Only adsInternal takes this instance as an input.
     */
    public final zzcys eventTracker;
    /**
     * Only webSettingsProvider takes this registry, which in turn reaches adsInternal and
     * adRendererProvider.
     */
    public final zzdan listenerRegistry;
    /**
     * Built straight from requestInfo and stored unwrapped. More providers take it as an input
     * than any other field, so it has to be assigned before any of them.
     */
    public final zzgkc<zzeyy> adContext;
    public final zzgkc rendererHolder;
    public final zzgkc<zzdhx<zzdbn>> rendererListener;
    public final zzgkc<zzbue> webViewProvider;
    public final zzgkc<JSONObject> adJsonProvider;
    public final zzgkc<zzavr> signalProvider;
    public final zzgkc<zzctc> placementProvider;
    public final zzgkc<zzctb> urlBuilder;
    /**
     * Shared input of adLoaderSet, appEventListeners and gestureListeners, each paired with a
     * fresh zzfcn.zza() and adJsonProvider, and also of adRendererProvider.
     */
    public final zzgkc<zzctg> loaderProvider;
    public final zzgkc<Set<zzdhx<zzdbn>>> adLoaderSet;
    public final zzgkc<Set<zzdhx<zzdbn>>> interstitialLoaders;
    public final zzgkc<zzdbr> adStateProvider;
    /**
     * Shared by eight listeners (responseLoader, interstitialListener, videoListener,
     * nativeAdListener, adLoadedListener, impressionListener, overlayCloseListener,
     * errorListener), each paired with its own zzcqo.b(contextModule) value; zzh also reads it.
     */
    public final zzgkc<zzdfc> timerProvider;
    public final zzgkc<zzdhx<zzdas>> responseLoader;
    public final zzgkc<zzezk> contextSupplier;
    public final zzgkc<zzezb> adLoadStarter;
    public final zzgkc<zzfaa> configProvider;
    public final zzgkc<View> adView;
    /**
     * Consumed by five wrappers, pageListener, rewardListener, viewStateListener, exposureListener
     * and errorReporter, each built with its own zzfcn.zza() value and stored unwrapped.
     */
    public final zzgkc<zzcsv> viewState;
    public final zzgkc<zzdhx<zzdas>> pageListener;
    public final zzgkc<Set<zzdhx<zzdas>>> pageListeners;
    public final zzgkc<zzdbz> navigationHandler;
    /**
     * Used together with requestBuilder by bannerListener, appEventListener, lifecycleListener and
     * failureListener, always with a fresh zzfcn.zza() between them.
     */
    public final zzgkc<zzdui> eventSender;
    public final zzgkc<zzebo> requestBuilder;
    public final zzgkc<zzdhx<zzbcn>> bannerListener;
    public final zzgkc<zzdhx<zzbcn>> interstitialListener;
    public final zzgkc<zzdhx<zzbcn>> rewardListener;
    public final zzgkc<Set<zzdhx<zzbcn>>> rewardListeners;
    public final zzgkc<zzdaq> adLoaderFactory;
    public final zzgkc<zzdhx<zzdbm>> appEventListener;
    public final zzgkc<zzdhx<zzdbm>> videoListener;
    public final zzgkc<zzdhx<zzddd>> nativeAdListener;
    public final zzgkc<Set<zzdhx<zzddd>>> nativeAdListeners;
    /**
     * Crosses between listener sets: appEventDispatcher joins appEventSinks and clickListener
     * joins impressionListeners, both built from this mapper.
     */
    public final zzgkc<zzddb> nativeAdMapper;
    public final zzgkc<zzdhx<zzdbm>> appEventDispatcher;
    public final zzgkc<zzdhx<zzdbm>> viewStateListener;
    public final zzgkc<Set<zzdhx<zzdbm>>> appEventListeners;
    public final zzgkc<Set<zzdhx<zzdbm>>> appEventSinks;
    public final zzgkc<zzdbk> adOverlayManager;
    public final zzgkc<zzdii> inAppPurchaseProvider;
    public final zzgkc<zzdhx<zzdii>> purchaseListener;
    public final zzgkc<Set<zzdhx<zzdii>>> purchaseListeners;
    public final zzgkc<zzdig> playStoreIntentProvider;
    public final zzgkc<zzdhx<zzdie>> adLoadedListener;
    public final zzgkc<Set<zzdhx<zzdie>>> adLoadedListeners;
    public final zzgkc<zzdic> cacheManager;
    public final zzgkc<zzdhx<zzdcr>> impressionListener;
    public final zzgkc<zzdhx<zzdcr>> clickListener;
    public final zzgkc<Set<zzdhx<zzdcr>>> impressionListeners;
    public final zzgkc<zzdcp> impressionReporter;
    /**
     * Combines adContext with adOverlayManager and impressionReporter, so appEventSinks and
     * impressionListeners must be complete before it; viewabilityListeners and touchListeners are
     * then built on it.
     */
    public final zzgkc<zzcwo> signalCollector;
    public final zzgkc<Set<zzdhx<zzdcg>>> viewabilityListeners;
    public final zzgkc<zzdhx<zzdcg>> visibilityListener;
    public final zzgkc<zzdhx<zzdcg>> exposureListener;
    public final zzgkc<Set<zzdhx<zzdcg>>> exposureListeners;
    public final zzgkc<zzdce> pingSender;
    public final zzgkc<zzcxq> webViewSupplier;
    public final zzgkc<zzdhx<zzo>> overlayListener;
    public final zzgkc<zzdhx<zzo>> overlayCloseListener;
    public final zzgkc<Set<zzdhx<zzo>>> overlayListeners;
    public final zzgkc<zzdcy> overlayController;
    public final zzgkc<Set<zzdhx<VideoController.VideoLifecycleCallbacks>>> videoCallbacks;
    public final zzgkc<zzdiv> videoControllerProvider;
    public final zzgkc<zzdhx<zzdfn>> lifecycleListener;
    public final zzgkc<Set<zzdhx<zzdfn>>> lifecycleListeners;
    public final zzgkc<zzdfl> pageLoadManager;
    public final zzgkc<zzdhx<zzdbi>> errorListener;
    public final zzgkc<zzdhx<zzdbi>> errorReporter;
    public final zzgkc<Set<zzdhx<zzdbi>>> errorListeners;
    public final zzgkc<zzdbe> errorHandler;
    public final zzgkc<zzdhx<zzdaw>> failureListener;
    public final zzgkc<Set<zzdhx<zzdaw>>> failureListeners;
    public final zzgkc<zzdbf> failureHandler;
    public final zzgkc<Set<zzdhx<zzavv>>> touchListeners;
    public final zzgkc<Set<zzdhx<zzavv>>> gestureListeners;
    public final zzgkc<Set<zzdhx<zzavv>>> inputListeners;
    public final zzgkc<zzdhz> clockProvider;
    public final zzgkc<zzcdn> webSettingsProvider;
    public final zzgkc<zzb> adsInternal;
    public final zzgkc<Set<zzdhx<zzdfi>>> retryListeners;
    public final zzgkc<zzdfg> retryScheduler;
    public final zzgkc<zzdsg> adRendererProvider;
    public final AdComponent self = this;

    /**
     * The extras argument is not read here. Every final field must be assigned before a later line
     * reads it through this, so moving a line above the assignment of a provider it uses stops the
     * class compiling.
     */
    public AdComponent(zzcqo contextModule, AdsModule adsModule, zzcxl requestInfo, zzctu overlayFactory, AdsExtras extras) {
        this.contextModule = contextModule;
        this.adsModule = adsModule;
        this.sessionState = new zzcyu();
        this.requestInfo = requestInfo;
        this.overlayFactory = overlayFactory;
        this.eventTracker = new zzcys();
        this.listenerRegistry = new zzdan();
        // Kept unwrapped, unlike most providers below, and passed as is to every consumer.
        this.adContext = new zzcxm(requestInfo);
        zzgkc rendererContext = AdsModule.contextProvider(adsModule);
        zzgkc rendererConfig = zzcqo.c(contextModule);
        // rendererHolder joins an AdsModule context provider, adContext and a contextModule
        // config; rendererListener and visibilityListener both build on it together with
        // sessionState.
        this.rendererHolder = zzgjn.zza(new zzczw(rendererContext, this.adContext, rendererConfig));
        this.rendererListener = zzgjn.zza(new zzczi(this.sessionState, this.rendererHolder));
        zzgkc webViewSettings = zzcqo.d(contextModule);
        this.webViewProvider = zzgjn.zza(new zzctl(webViewSettings));
        this.adJsonProvider = zzgjn.zza(new zzctr(this.adContext));
        zzgkc signalContext = zzcqo.e(contextModule);
        zzcue signalDefaults = zzcue.zza();
        // signalProvider needs adJsonProvider, so the JSON provider on the line above must exist
        // first; placementProvider and urlBuilder then both build on signalProvider.
        this.signalProvider = zzgjn.zza(new zzctk(this.adContext, signalContext, this.adJsonProvider, signalDefaults));
        zzgkc placementConfig = AdsModule.configurationProvider(adsModule);
        this.placementProvider = zzgjn.zza(new zzctd(placementConfig, this.signalProvider));
        zzfcl urlExecutor = zzfcl.zza();
        this.urlBuilder = zzgjn.zza(new zzcti(this.signalProvider, this.webViewProvider, urlExecutor));
        zzgkc loaderExecutor = zzcqo.b(contextModule);
        zzgkc loaderScheduler = zzcqo.f(contextModule);
        // loaderProvider needs both placementProvider and urlBuilder, which is why those two are
        // built just before it.
        this.loaderProvider = zzgjn.zza(new zzcth(this.webViewProvider, this.placementProvider, loaderExecutor, this.urlBuilder, loaderScheduler));
        zzfcn loaderSetExecutor = zzfcn.zza();
        this.adLoaderSet = zzgjn.zza(new zzctm(this.loaderProvider, loaderSetExecutor, this.adJsonProvider));
        // The two counts passed to zzgka.zza match the calls that follow: one zza adding a single
        // listener and three zzb adding whole sets. Adding or removing a contribution means
        // keeping both numbers in step.
        zzgjz interstitialLoadersBuilder = zzgka.zza(1, 3);
        interstitialLoadersBuilder.zzb(AdsModule.parentInterstitialLoaders(adsModule));
        interstitialLoadersBuilder.zzb(AdsModule.sharedInterstitialLoaders(adsModule));
        interstitialLoadersBuilder.zza(this.rendererListener);
        interstitialLoadersBuilder.zzb(this.adLoaderSet);
        // zzc yields the merged provider; adStateProvider on the next line is the only consumer
        // here, and zzh reads that state.
        this.interstitialLoaders = interstitialLoadersBuilder.zzc();
        this.adStateProvider = zzgjn.zza(new zzdbs(this.interstitialLoaders));
        zzdfe timerFactory = zzdfe.zza();
        // The factory from zzdfe.zza() is wrapped directly, with no other inputs.
        this.timerProvider = zzgjn.zza(timerFactory);
        zzgkc responseExecutor = zzcqo.b(contextModule);
        this.responseLoader = zzgjn.zza(new zzcyw(this.timerProvider, responseExecutor));
        // contextSupplier and adLoadStarter are plain wrappers over requestInfo; zzh bypasses them
        // and calls requestInfo.zza() and zzc() itself.
        this.contextSupplier = new zzcxp(requestInfo);
        this.adLoadStarter = new zzcxo(requestInfo);
        zzgkc configContext = zzcqo.g(contextModule);
        zzgkc configSource = zzcqo.h(contextModule);
        // configProvider takes adLoadStarter, so it must follow that assignment; viewState then
        // takes configProvider.
        this.configProvider = zzgjn.zza(new zzfab(configContext, configSource, this.adContext, this.adLoadStarter));
        this.adView = new zzctv(overlayFactory);
        zzgkc viewConfig = AdsModule.configurationProvider(adsModule);
        zzfcn viewDirectExecutor = zzfcn.zza();
        zzgkc viewExecutor = zzcqo.b(contextModule);
        zzgkc viewTracker = zzcqo.i(contextModule);
        zzgkc viewOptions = AdsModule.viewOptionsProvider(adsModule);
        zzgkc viewSettings = zzcqo.j(contextModule);
        zzgkc renderOptions = AdsModule.renderOptionsProvider(adsModule);
        zzgkc viewExtras = zzcqo.k(contextModule);
        // Twelve positional inputs mixing AdsModule, contextModule and local providers. Most
        // locals are raw zzgkc, so generic checks give little help if two are swapped.
        // AdsModule.configurationProvider is called again here rather than reused from
        // placementConfig.
        this.viewState = zzgjn.zza(new zzcsw(viewConfig, viewDirectExecutor, viewExecutor, viewTracker, this.contextSupplier, this.adContext, viewOptions, this.configProvider, this.adView, viewSettings, renderOptions, viewExtras));
        zzfcn pageDirectExecutor = zzfcn.zza();
        this.pageListener = new zzcyn(this.viewState, pageDirectExecutor);
        // Counts 3 and 2: parentPageListener, responseLoader and pageListener as singles, the
        // parent and shared sets via zzb.
        zzgjz pageListenersBuilder = zzgka.zza(3, 2);
        pageListenersBuilder.zza(AdsModule.parentPageListener(adsModule));
        pageListenersBuilder.zzb(AdsModule.parentPageListeners(adsModule));
        pageListenersBuilder.zzb(AdsModule.sharedPageListeners(adsModule));
        pageListenersBuilder.zza(this.responseLoader);
        pageListenersBuilder.zza(this.pageListener);
        this.pageListeners = pageListenersBuilder.zzc();
        // navigationHandler sees the merged page listeners and later feeds webViewSupplier and
        // adRendererProvider.
        this.navigationHandler = zzgjn.zza(new zzdca(this.pageListeners));
        zzgkc senderConfig = AdsModule.configurationProvider(adsModule);
        zzgkc senderClient = zzcqo.l(contextModule);
        zzgkc senderTracker = zzcqo.m(contextModule);
        zzgkc senderContext = zzcqo.g(contextModule);
        this.eventSender = zzgjn.zza(new zzduj(senderConfig, senderClient, senderTracker, this.contextSupplier, this.adContext, senderContext));
        zzgkc requestConfig = AdsModule.configurationProvider(adsModule);
        zzgkc requestClient = zzcqo.l(contextModule);
        zzgkc requestContext = zzcqo.g(contextModule);
        zzgkc requestReporter = zzcqo.n(contextModule);
        zzgkc requestOptions = AdsModule.requestOptionsProvider(adsModule);
        this.requestBuilder = zzgjn.zza(new zzebp(requestConfig, requestClient, this.contextSupplier, this.adContext, requestContext, requestReporter, requestOptions));
        zzfcn bannerDirectExecutor = zzfcn.zza();
        this.bannerListener = zzgjn.zza(new zzczf(this.eventSender, bannerDirectExecutor, this.requestBuilder));
        zzgkc interstitialExecutor = zzcqo.b(contextModule);
        this.interstitialListener = zzgjn.zza(new zzcyv(this.timerProvider, interstitialExecutor));
        zzfcn rewardDirectExecutor = zzfcn.zza();
        this.rewardListener = new zzcym(this.viewState, rewardDirectExecutor);
        // Counts 5 and 2: two AdsModule singles, bannerListener, interstitialListener and
        // rewardListener via zza, and two AdsModule sets via zzb.
        zzgjz rewardListenersBuilder = zzgka.zza(5, 2);
        rewardListenersBuilder.zza(AdsModule.parentRewardListener(adsModule));
        rewardListenersBuilder.zza(AdsModule.sharedRewardListener(adsModule));
        rewardListenersBuilder.zzb(AdsModule.parentRewardListeners(adsModule));
        rewardListenersBuilder.zzb(AdsModule.sharedRewardListeners(adsModule));
        rewardListenersBuilder.zza(this.bannerListener);
        rewardListenersBuilder.zza(this.interstitialListener);
        rewardListenersBuilder.zza(this.rewardListener);
        this.rewardListeners = rewardListenersBuilder.zzc();
        // adLoaderFactory is built only from the merged reward listeners and reaches
        // adRendererProvider as its first input.
        this.adLoaderFactory = zzgjn.zza(new zzdar(this.rewardListeners));
        zzfcn appEventDirectExecutor = zzfcn.zza();
        this.appEventListener = zzgjn.zza(new zzczg(this.eventSender, appEventDirectExecutor, this.requestBuilder));
        zzgkc videoExecutor = zzcqo.b(contextModule);
        this.videoListener = zzgjn.zza(new zzcyz(this.timerProvider, videoExecutor));
        zzgkc nativeAdExecutor = zzcqo.b(contextModule);
        this.nativeAdListener = zzgjn.zza(new zzczd(this.timerProvider, nativeAdExecutor));
        zzgjz nativeAdListenersBuilder = zzgka.zza(1, 1);
        nativeAdListenersBuilder.zzb(AdsModule.parentNativeAdListeners(adsModule));
        nativeAdListenersBuilder.zza(this.nativeAdListener);
        this.nativeAdListeners = nativeAdListenersBuilder.zzc();
        // Takes the native set merged from one AdsModule set and the local nativeAdListener, plus
        // adContext.
        this.nativeAdMapper = zzgjn.zza(new zzddc(this.nativeAdListeners, this.adContext));
        zzfcn dispatcherDirectExecutor = zzfcn.zza();
        this.appEventDispatcher = new zzcxs(this.nativeAdMapper, dispatcherDirectExecutor);
        zzfcn viewStateDirectExecutor = zzfcn.zza();
        this.viewStateListener = new zzcyp(this.viewState, viewStateDirectExecutor);
        zzfcn appEventsDirectExecutor = zzfcn.zza();
        this.appEventListeners = zzgjn.zza(new zzctj(this.loaderProvider, appEventsDirectExecutor, this.adJsonProvider));
        // Counts 6 and 3: two AdsModule singles plus four local listeners via zza; two AdsModule
        // sets plus appEventListeners via zzb.
        zzgjz appEventSinksBuilder = zzgka.zza(6, 3);
        appEventSinksBuilder.zza(AdsModule.parentAppEventSink(adsModule));
        appEventSinksBuilder.zza(AdsModule.sharedAppEventSink(adsModule));
        appEventSinksBuilder.zzb(AdsModule.parentAppEventSinks(adsModule));
        appEventSinksBuilder.zzb(AdsModule.sharedAppEventSinks(adsModule));
        appEventSinksBuilder.zza(this.appEventListener);
        appEventSinksBuilder.zza(this.videoListener);
        appEventSinksBuilder.zza(this.appEventDispatcher);
        appEventSinksBuilder.zza(this.viewStateListener);
        appEventSinksBuilder.zzb(this.appEventListeners);
        this.appEventSinks = appEventSinksBuilder.zzc();
        // Returned by zzd and also an input of signalCollector.
        this.adOverlayManager = zzgjn.zza(new zzdbl(this.appEventSinks));
        zzgkc purchaseSource = zzcqo.h(contextModule);
        this.inAppPurchaseProvider = zzgjn.zza(new zzdij(this.adContext, purchaseSource));
        zzfcn purchaseDirectExecutor = zzfcn.zza();
        this.purchaseListener = new zzcyl(this.inAppPurchaseProvider, purchaseDirectExecutor);
        zzgjz purchaseListenersBuilder = zzgka.zza(1, 1);
        purchaseListenersBuilder.zzb(AdsModule.parentPurchaseListeners(adsModule));
        purchaseListenersBuilder.zza(this.purchaseListener);
        this.purchaseListeners = purchaseListenersBuilder.zzc();
        // Built from one AdsModule set and purchaseListener, which wraps inAppPurchaseProvider.
        this.playStoreIntentProvider = zzgjn.zza(new zzdih(this.purchaseListeners));
        zzgkc adLoadedExecutor = zzcqo.b(contextModule);
        this.adLoadedListener = zzgjn.zza(new zzczh(this.timerProvider, adLoadedExecutor));
        zzgjz adLoadedListenersBuilder = zzgka.zza(1, 1);
        adLoadedListenersBuilder.zzb(AdsModule.parentAdLoadedListeners(adsModule));
        adLoadedListenersBuilder.zza(this.adLoadedListener);
        this.adLoadedListeners = adLoadedListenersBuilder.zzc();
        // cacheManager is merged from one AdsModule set and adLoadedListener, and becomes the last
        // input of adRendererProvider.
        this.cacheManager = zzgjn.zza(new zzdid(this.adLoadedListeners));
        zzgkc impressionExecutor = zzcqo.b(contextModule);
        this.impressionListener = zzgjn.zza(new zzcza(this.timerProvider, impressionExecutor));
        zzfcn clickDirectExecutor = zzfcn.zza();
        this.clickListener = new zzcxt(this.nativeAdMapper, clickDirectExecutor);
        zzgjz impressionListenersBuilder = zzgka.zza(2, 1);
        impressionListenersBuilder.zzb(AdsModule.parentImpressionListeners(adsModule));
        impressionListenersBuilder.zza(this.impressionListener);
        impressionListenersBuilder.zza(this.clickListener);
        // Counts 2 and 1: impressionListener and clickListener singly, one AdsModule set.
        this.impressionListeners = impressionListenersBuilder.zzc();
        this.impressionReporter = zzgjn.zza(new zzdcq(this.impressionListeners));
        // Must come after adOverlayManager and impressionReporter, both of which it takes.
        this.signalCollector = zzgjn.zza(new zzcwp(this.adContext, this.adOverlayManager, this.impressionReporter));
        this.viewabilityListeners = new zzctw(overlayFactory, this.signalCollector);
        this.visibilityListener = zzgjn.zza(new zzczj(this.sessionState, this.rendererHolder));
        zzfcn exposureDirectExecutor = zzfcn.zza();
        this.exposureListener = new zzcyq(this.viewState, exposureDirectExecutor);
        // Counts 6 and 4: parent, shared, global and default AdsModule singles plus
        // visibilityListener and exposureListener via zza; three AdsModule sets plus
        // viewabilityListeners via zzb.
        zzgjz exposureListenersBuilder = zzgka.zza(6, 4);
        exposureListenersBuilder.zza(AdsModule.parentExposureListener(adsModule));
        exposureListenersBuilder.zza(AdsModule.sharedExposureListener(adsModule));
        exposureListenersBuilder.zza(AdsModule.globalExposureListener(adsModule));
        exposureListenersBuilder.zzb(AdsModule.parentExposureListeners(adsModule));
        exposureListenersBuilder.zzb(AdsModule.sharedExposureListeners(adsModule));
        exposureListenersBuilder.zzb(AdsModule.globalExposureListeners(adsModule));
        exposureListenersBuilder.zza(AdsModule.defaultExposureListener(adsModule));
        exposureListenersBuilder.zzb(this.viewabilityListeners);
        exposureListenersBuilder.zza(this.visibilityListener);
        exposureListenersBuilder.zza(this.exposureListener);
        this.exposureListeners = exposureListenersBuilder.zzc();
        // pingSender sees every exposure contribution; zzh reads its value.
        this.pingSender = zzgjn.zza(new zzdcf(this.exposureListeners));
        this.webViewSupplier = zzgjn.zza(new zzcxr(this.navigationHandler));
        this.overlayListener = new zzczc(this.sessionState, this.webViewSupplier);
        zzgkc overlayCloseExecutor = zzcqo.b(contextModule);
        this.overlayCloseListener = zzgjn.zza(new zzczb(this.timerProvider, overlayCloseExecutor));
        zzgjz overlayListenersBuilder = zzgka.zza(2, 1);
        overlayListenersBuilder.zzb(AdsModule.parentOverlayListeners(adsModule));
        overlayListenersBuilder.zza(this.overlayListener);
        overlayListenersBuilder.zza(this.overlayCloseListener);
        this.overlayListeners = overlayListenersBuilder.zzc();
        this.overlayController = zzgjn.zza(new zzdcz(this.overlayListeners));
        // Counts 0 and 1: only the AdsModule video callbacks set, with no local listener.
        zzgjz videoCallbacksBuilder = zzgka.zza(0, 1);
        videoCallbacksBuilder.zzb(AdsModule.parentVideoCallbacks(adsModule));
        this.videoCallbacks = videoCallbacksBuilder.zzc();
        this.videoControllerProvider = zzgjn.zza(new zzdiw(this.videoCallbacks));
        zzfcn lifecycleDirectExecutor = zzfcn.zza();
        this.lifecycleListener = zzgjn.zza(new zzcze(this.eventSender, lifecycleDirectExecutor, this.requestBuilder));
        // Counts 1 and 0: the set holds only the local lifecycleListener.
        zzgjz lifecycleListenersBuilder = zzgka.zza(1, 0);
        lifecycleListenersBuilder.zza(this.lifecycleListener);
        this.lifecycleListeners = lifecycleListenersBuilder.zzc();
        this.pageLoadManager = zzgjn.zza(new zzdfm(this.lifecycleListeners));
        zzgkc errorExecutor = zzcqo.b(contextModule);
        this.errorListener = zzgjn.zza(new zzcyy(this.timerProvider, errorExecutor));
        zzfcn errorDirectExecutor = zzfcn.zza();
        this.errorReporter = new zzcyo(this.viewState, errorDirectExecutor);
        zzgjz errorListenersBuilder = zzgka.zza(2, 1);
        errorListenersBuilder.zzb(AdsModule.parentErrorListeners(adsModule));
        errorListenersBuilder.zza(this.errorListener);
        errorListenersBuilder.zza(this.errorReporter);
        this.errorListeners = errorListenersBuilder.zzc();
        // Stored unwrapped and used only as the first input of failureHandler.
        this.errorHandler = new zzdbg(this.errorListeners);
        zzfcn failureDirectExecutor = zzfcn.zza();
        this.failureListener = zzgjn.zza(new zzcyx(this.eventSender, failureDirectExecutor, this.requestBuilder));
        zzgjz failureListenersBuilder = zzgka.zza(1, 0);
        failureListenersBuilder.zza(this.failureListener);
        this.failureListeners = failureListenersBuilder.zzc();
        zzfcn failureHandlerExecutor = zzfcn.zza();
        zzgkc failureTracker = zzcqo.i(contextModule);
        // Combines errorHandler with the one-entry failure set, a zzfcn.zza() value and zzcqo.i,
        // the same source viewState takes as viewTracker.
        this.failureHandler = zzgjn.zza(new zzdbh(this.errorHandler, this.failureListeners, failureHandlerExecutor, failureTracker));
        this.touchListeners = new zzctx(overlayFactory, this.signalCollector);
        zzfcn gestureDirectExecutor = zzfcn.zza();
        this.gestureListeners = zzgjn.zza(new zzctn(this.loaderProvider, gestureDirectExecutor, this.adJsonProvider));
        // Counts 0 and 3: all three inputs are whole sets, one from AdsModule and two built above
        // on signalCollector and loaderProvider.
        zzgjz inputListenersBuilder = zzgka.zza(0, 3);
        inputListenersBuilder.zzb(AdsModule.parentInputListeners(adsModule));
        inputListenersBuilder.zzb(this.touchListeners);
        inputListenersBuilder.zzb(this.gestureListeners);
        this.inputListeners = inputListenersBuilder.zzc();
        zzgkc clockContext = AdsModule.contextProvider(adsModule);
        // clockProvider merges the input sets with adContext and an AdsModule context.
        this.clockProvider = zzgjn.zza(new zzdia(clockContext, this.inputListeners, this.adContext));
        zzgkc settingsContext = AdsModule.contextProvider(adsModule);
        zzgkc settingsSignalContext = zzcqo.e(contextModule);
        zzgkc settingsExtras = zzcqo.o(contextModule);
        this.webSettingsProvider = zzgjn.zza(new zzdao(this.listenerRegistry, settingsContext, settingsSignalContext, this.adContext, settingsExtras));
        zzgkc internalContext = AdsModule.contextProvider(adsModule);
        // adsInternal depends on webSettingsProvider, so the settings line above must run first.
        this.adsInternal = zzgjn.zza(new zzcyt(this.eventTracker, internalContext, this.webSettingsProvider));
        zzgjz retryListenersBuilder = zzgka.zza(0, 1);
        retryListenersBuilder.zzb(AdsModule.parentRetryListeners(adsModule));
        this.retryListeners = retryListenersBuilder.zzc();
        // retryScheduler sees only the AdsModule retry set, since no local listener is added.
        this.retryScheduler = zzgjn.zza(new zzdfh(this.retryListeners));
        zzgkc rendererOptions = AdsModule.rendererOptionsProvider(adsModule);
        zzgkc rendererState = AdsModule.rendererStateProvider(adsModule);
        zzgkc rendererExecutor = zzcqo.b(contextModule);
        zzgkc rendererSettings = zzcqo.j(contextModule);
        zzgkc rendererContextSource = zzcqo.g(contextModule);
        zzgkc rendererSource = zzcqo.h(contextModule);
        zzgkc rendererTracker = zzcqo.m(contextModule);
        zzgkc rendererReporter = zzcqo.n(contextModule);
        // Built last because its seventeen inputs include nine providers assigned above; the
        // locals are raw zzgkc, so the argument order is all that keeps them matched.
        this.adRendererProvider = zzgjn.zza(new zzdsi(this.adLoaderFactory, this.navigationHandler, rendererOptions, this.overlayController, rendererState, rendererExecutor, this.clockProvider, this.loaderProvider, this.adsInternal, this.webSettingsProvider, rendererSettings, this.retryScheduler, rendererContextSource, rendererSource, rendererTracker, rendererReporter, this.cacheManager));
    }

    // Accessors not served by this component.
    @Override
    public final zzdbr zza() {
        // throw null raises a NullPointerException at the call, so a caller of this accessor gets
        // no value.
        throw null;
    }

    @Override
    public final zzdbz zzb() {
        throw null;
    }

    @Override
    public final zzdaq zzc() {
        throw null;
    }

    @Override
    public final zzdbk zzd() {
        // Each call asks adOverlayManager for its value through zzb instead of keeping one in a
        // field.
        return this.adOverlayManager.zzb();
    }

    @Override
    public final zzdig zze() {
        throw null;
    }

    /**
     * Assembles a zzcug in three parts: a zzcwv built from request data, provider values and a
     * listener set; the overlay factory's view state; and a zzcty built from tracking sources.
     */
    @Override
    public final zzcug zzh() {
        // requestParams and adConfig both pass through zzgjx.zzb before they go into zzcwv.
        zzezk requestParams = this.requestInfo.zza();
        zzgjx.zzb(requestParams);
        zzeyy adConfig = (zzeyy) this.requestInfo.zzb();
        zzgjx.zzb(adConfig);
        // adStateProvider and pingSender are read here, so their listener sets are settled when
        // zzh runs.
        zzdbr adState = (zzdbr) this.adStateProvider.zzb();
        zzdce pings = (zzdce) this.pingSender.zzb();
        zzewl adapterInfo = AdsModule.adapterComponent(this.adsModule).zzo();
        // requestInfo.zzb() is called a second time rather than reusing adConfig, and this result
        // too passes through zzgjx.zzb before zzdal takes it.
        zzeyy eventConfig = (zzeyy) this.requestInfo.zzb();
        zzgjx.zzb(eventConfig);
        String requestKey = this.requestInfo.zzd();
        zzedx eventLogger = (zzedx) AdsModule.eventLoggerProvider(this.adsModule).zzb();
        zzezb loadInfo = this.requestInfo.zzc();
        // Bundles the config, requestInfo.zzd(), the event logger from AdsModule and
        // requestInfo.zzc().
        zzdal eventData = new zzdal(eventConfig, requestKey, eventLogger, loadInfo);
        zzdfc timer = (zzdfc) this.timerProvider.zzb();
        // The 2 passed to zzfnl.zzl matches the two entries added next: the zzdgr value for the
        // adapter component and the adapter listener.
        zzfnk listenerSetBuilder = zzfnl.zzl(2);
        listenerSetBuilder.zzf(zzdgr.zza(AdsModule.adapterComponent(this.adsModule)));
        listenerSetBuilder.zze(AdsModule.adapterListener(this.adsModule));
        zzdci listenerSet = zzdcj.zzc(listenerSetBuilder.zzg());
        // Eight positional inputs in a fixed order: params, config, state, pings, adapter info,
        // event data, timer and listener set.
        zzcwv adProperties = new zzcwv(requestParams, adConfig, adState, pings, adapterInfo, eventData, timer, listenerSet);
        // All six overlay values are read from overlayFactory here, in this order, not taken from
        // adView or other constructor providers.
        View view = this.overlayFactory.zzb();
        zzcmf webView = this.overlayFactory.zza();
        zzeyz overlayConfig = this.overlayFactory.zzc();
        int layoutFlags = this.overlayFactory.zzd();
        boolean overlayEnabled = this.overlayFactory.zze();
        boolean overlayVisible = this.overlayFactory.zzf();
        zzdux requestTracker = (zzdux) zzcqo.m(this.contextModule).zzb();
        // requestInfo.zza() is read again for the tracker, and this result also passes through
        // zzgjx.zzb.
        zzezk trackerParams = this.requestInfo.zza();
        zzgjx.zzb(trackerParams);
        zzfeb reportingSink = (zzfeb) zzcqo.n(this.contextModule).zzb();
        // zzcuh.zza receives the properties, the six overlay values and a zzcty built from the
        // tracker, params and reporting sink.
        return zzcuh.zza(adProperties, view, webView, overlayConfig, layoutFlags, overlayEnabled, overlayVisible, new zzcty(requestTracker, trackerParams, reportingSink));
    }

    @Override
    public final zzdsg zzi() {
        // Reading this provider reaches the zzdsi factory, which draws on most of the graph built
        // in the constructor.
        return this.adRendererProvider.zzb();
    }

    @Override
    public final zzeiu zzf() {
        throw null;
    }

    @Override
    public final zzeio zzg() {
        throw null;
    }
}
