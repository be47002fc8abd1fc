/*
 * Runs the app's launch screen. It checks the network and a stored consent choice, may show a
 * consent form, and loads ad unit ids from a web API into the static lists in ConstantIdAds. It
 * then shows a splash banner and either an open-type or an interstitial ad before starting
 * LanguageStartActivity. setupViews starts two independent asynchronous paths. One is the chain
 * checkNetworkAndConsent, fetchAdsFromApi, showBannerSplash, showOpenOrInterAd,
 * goToLanguageScreen. The other is setupRemoteConfig, whose static callback fills the
 * ConstantRemote flags that the show methods read later. The adShown flag lets several branches
 * share one call to MyApplication.initAds, and delayed steps go through handler so that
 * onDestroyed can cancel them.
 */
package com.lorvedex.ledboard.leddigital.ui.splash;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import c5.b_2;
import c5.f_2;

import app.databinding.SplashBinding;

import com.ads.sapp.admob.g_2;
import com.ads.sapp.admob.r_2;
import com.google.android.gms.tasks.Task;
import com.lorvedex.ledboard.leddigital.MyApplication;
import com.lorvedex.ledboard.leddigital.ads.AdsModel;
import com.lorvedex.ledboard.leddigital.ads.ApiService;
import com.lorvedex.ledboard.leddigital.ads.ConstantIdAds;
import com.lorvedex.ledboard.leddigital.ads.ConstantRemote;
import com.lorvedex.ledboard.leddigital.ads.IsNetWork;
import com.lorvedex.ledboard.leddigital.ui.language.LanguageStartActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import util.AnalyticsLogger;
import util.AppConfig;
import util.PreferenceStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import base.BaseActivity;

/**
 * MÀN KHỞI ĐỘNG: load remote config, check consent, load ad, rồi chuyển sang
 * {@link LanguageStartActivity}.
 */
public class SplashActivity extends BaseActivity<SplashBinding> {

    /**
     * Holds the callback built in showOpenSplash, whose k() override moves on to the language
     * screen. It stays null until showOpenSplash finds all of its conditions true.
     */
    b5.a_2 openSplashAd;
    /**
     * Assigned only in requestConsent and read in onConsentChecked. onConsentChecked therefore
     * depends on requestConsent having run first, which the consent case 0 path ensures.
     */
    f_2 consentManager;

    /** Cờ đảm bảo {@link MyApplication#initAds()} chỉ gọi 1 lần trong Activity này. */
    boolean adShown = false;
    // Runs the delayed moves on; onDestroyed drops what is still pending.
    Handler handler = new Handler();

    @Override
    public SplashBinding inflateBinding() {
        // The binding supplies rlBanner, the only view this screen shows or hides.
        return SplashBinding.inflate(getLayoutInflater());
    }

    /**
     * The order matters. AppConfig must be initialized before checkNetworkAndConsent reads
     * CONSENT_CHECK from it, and the id lists must be emptied before any branch fills them.
     */
    @Override
    public void setupViews() {
        // Must come before the AppConfig.getInt call in checkNetworkAndConsent, which reads the
        // stored consent choice.
        AppConfig.initialize(this);

        if (!IsNetWork.haveNetworkConnectionUMP(this)) {
            binding.rlBanner.setVisibility(View.GONE);
        }
        AnalyticsLogger.logEvent(getBaseContext(), "splash_open");

        r_2.G().z();
        r_2.G().A(SplashActivity.class);

        // The ConstantIdAds lists are static and outlive this activity. Resetting them here keeps
        // ids collected during an earlier launch in the same process out of this run.
        clearAdIdLists();

        // This chain and the remote-config fetch below do not wait for each other. The show
        // methods may therefore read ConstantRemote flags before onRemoteConfigFetched has updated
        // them, and then they use whatever values the fields hold at that moment.
        checkNetworkAndConsent();

        // Started after the consent check only because of call order. Its result arrives
        // asynchronously and is not awaited by anything in this class.
        setupRemoteConfig();
    }

    /**
     * ĐIỀU PHỐI LUỒNG KIỂM TRA KHI APP MỞ:
     * 1) Có mạng không?
     * - Không: ẩn banner, chuyển sang LanguageStartActivity sau 2s.
     * 2)
     * - Tắt UMP (show_ump = false): init ads rồi gọi fetchAdsFromApi().
     * - Bật UMP:
     * + Chưa chọn consent (0): mở form xin quyền.
     * + Đã đồng ý (1): init ads rồi gọi fetchAdsFromApi().
     * + Từ chối (2): ẩn banner, chuyển sang LanguageStartActivity sau 2s.
     *
     */
    private void checkNetworkAndConsent() {
        if (IsNetWork.haveNetworkConnection(this)) {
            if (ConstantRemote.show_ump) {
                // The default 0 applies when nothing is stored yet, so a first launch goes to the
                // consent form. onConsentChecked later stores 1 or 2. A stored value other than 0,
                // 1 or 2 matches no case, and then this method schedules nothing.
                int checkConsent = AppConfig.getInt(PreferenceStore.CONSENT_CHECK, 0);
                switch (checkConsent) {
                    case 0:

                        requestConsent();

                        break;
                    case 1:

                        // The guard makes initAds run at most once per activity instance, even
                        // though fetchAdsFromApi and its callbacks may reach the same guard again.
                        if (!adShown) {
                            adShown = true;
                            ((MyApplication) getApplication()).initAds();
                        }
                        fetchAdsFromApi();

                        break;
                    case 2:

                        binding.rlBanner.setVisibility(View.GONE);
                        // Posted on handler rather than called directly, so a splash destroyed
                        // within the 2000 ms never opens the language screen.
                        handler.postDelayed(this::goToLanguageScreen, 2000);

                        break;

                }
            } else {

                if (!adShown) {
                    adShown = true;
                    ((MyApplication) getApplication()).initAds();
                }
                fetchAdsFromApi();
            }
        } else {

            // With no network, neither the consent form nor the API call runs, and initAds is not
            // called on this path.
            binding.rlBanner.setVisibility(View.GONE);
            handler.postDelayed(this::goToLanguageScreen, 2000);
        }
    }

    /** Thêm các ID quảng cáo mặc định (local) vào các list ad-id. */
    private void loadDefaultAdIds() {

        // Appends rather than replaces. On the API-success path each local id lands after the ids
        // from the response: two "open_splash" entries a and b give [a, b, local]. On the fallback
        // paths the lists are cleared first, so each list holds just its one local id. listDriveID
        // gets no local id here and stays empty on fallback.
        ConstantIdAds.listIDAdsOpenSplash.add("YOUR_AD_UNIT_ID_OPEN_SPLASH");

        ConstantIdAds.listIDAdsInterSplash.add("YOUR_AD_UNIT_ID_INTER_SPLASH");

        ConstantIdAds.listIDAdsBannerSplash.add("YOUR_AD_UNIT_ID_BANNER_SPLASH");

        ConstantIdAds.listIDAdsNativeLanguage.add("YOUR_AD_UNIT_ID_NATIVE_LANGUAGE");

        ConstantIdAds.listIDAdsInterIntro.add("YOUR_AD_UNIT_ID_INTER_INTRO");

        ConstantIdAds.listIDAdsNativeIntro.add("YOUR_AD_UNIT_ID_NATIVE_INTRO");

        ConstantIdAds.listIDAdsNativePermission.add("YOUR_AD_UNIT_ID_NATIVE_PERMISSION");

        ConstantIdAds.listIDAdsBanner.add("YOUR_AD_UNIT_ID_BANNER");

        ConstantIdAds.listIDAdsInterStart.add("YOUR_AD_UNIT_ID_INTER_START");

        ConstantIdAds.listIDAdsNativeWelcomeBack.add("YOUR_AD_UNIT_ID_NATIVE_WELCOME_BACK");

        ConstantIdAds.listIDAdsNativeFlash.add("YOUR_AD_UNIT_ID_NATIVE_FLASH");

        ConstantIdAds.listIDAdsBannerCollapsibleHome.add("YOUR_AD_UNIT_ID_BANNER_COLLAPSIBLE_HOME");

        ConstantIdAds.listIDAdsInterFlash.add("YOUR_AD_UNIT_ID_INTER_FLASH");

    }

    /**
     * GỌI API LẤY DANH SÁCH ADS qua {@link ApiService#apiService}:
     * 1) Nếu API trả về danh sách -> phân loại id theo {@code name} vào các list
     * ad-id, rồi thêm các id mặc định.
     * 2) Nếu API lỗi / body rỗng -> xoá các list, dùng id mặc định (local).
     * 3) Sau đó luôn gọi {@link #showBannerSplash()}.
     * Không có mạng: ẩn banner, chuyển sang LanguageStartActivity sau 3s.
     *
     */
    private void fetchAdsFromApi() {

        // This uses the UMP variant of the network check, while checkNetworkAndConsent uses
        // haveNetworkConnection. The two checks are separate calls, and this one can still send
        // the flow to the 3000 ms fallback.
        if (IsNetWork.haveNetworkConnectionUMP(this)) {

            try {

                Call<List<AdsModel>> call = ApiService.apiService.callAdsSplash();
                // enqueue returns immediately. The rest of the chain continues only from
                // onResponse or onFailure, or from the catch block if building or enqueueing
                // throws.
                call.enqueue(new Callback<List<AdsModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<AdsModel>> call, @NonNull Response<List<AdsModel>> response) {
                        // Retrofit gives a null body for a non-2xx HTTP status. Such a response
                        // takes the same local-id route as an empty list.
                        if (response.body() != null) {
                            if (!response.body().isEmpty()) {

                                for (AdsModel adsModel : response.body()) {
                                    // Each entry's id is appended to the list matching its name,
                                    // and names not listed here are skipped. Repeated names append
                                    // in response order, so one slot can collect several ids.
                                    switch (adsModel.getName()) {
                                        case "open_splash":
                                            ConstantIdAds.listIDAdsOpenSplash.add(adsModel.getAds_id());
                                            break;
                                        case "inter_splash":
                                            ConstantIdAds.listIDAdsInterSplash.add(adsModel.getAds_id());
                                            break;
                                        case "native_language":
                                            ConstantIdAds.listIDAdsNativeLanguage.add(adsModel.getAds_id());
                                            break;
                                        case "inter_intro":
                                            ConstantIdAds.listIDAdsInterIntro.add(adsModel.getAds_id());
                                            break;
                                        case "native_intro":
                                            ConstantIdAds.listIDAdsNativeIntro.add(adsModel.getAds_id());
                                            break;
                                        case "banner_splash":
                                            ConstantIdAds.listIDAdsBannerSplash.add(adsModel.getAds_id());
                                            break;
                                        case "native_per":
                                            ConstantIdAds.listIDAdsNativePermission.add(adsModel.getAds_id());
                                            break;
                                        case "native_wb":
                                            ConstantIdAds.listIDAdsNativeWelcomeBack.add(adsModel.getAds_id());
                                            break;
                                        case "inter_flash":
                                            ConstantIdAds.listIDAdsInterFlash.add(adsModel.getAds_id());
                                            break;
                                        case "collapse_home":
                                            ConstantIdAds.listIDAdsBannerCollapsibleHome.add(adsModel.getAds_id());
                                            break;
                                        case "inter_start":
                                            ConstantIdAds.listIDAdsInterStart.add(adsModel.getAds_id());
                                            break;
                                        case "native_flash":
                                            ConstantIdAds.listIDAdsNativeFlash.add(adsModel.getAds_id());
                                            break;
                                        case "banner_all":
                                            ConstantIdAds.listIDAdsBanner.add(adsModel.getAds_id());
                                            break;
                                        case "drive_id_test":
                                            ConstantIdAds.listDriveID.add(adsModel.getAds_id());
                                            break;
                                    }
                                }
                                Log.e("call_api", "open_splash: " + ConstantIdAds.listIDAdsOpenSplash.toString());
                                Log.e("call_api", "inter_splash: " + ConstantIdAds.listIDAdsInterSplash.toString());
                                Log.e("call_api", "native_language: " + ConstantIdAds.listIDAdsNativeLanguage.toString());
                                Log.e("call_api", "inter_intro: " + ConstantIdAds.listIDAdsInterIntro.toString());
                                Log.e("call_api", "native_intro: " + ConstantIdAds.listIDAdsNativeIntro.toString());
                                Log.e("call_api", "banner_splash: " + ConstantIdAds.listIDAdsBannerSplash.toString());
                                Log.e("call_api", "native_per: " + ConstantIdAds.listIDAdsNativePermission.toString());
                                Log.e("call_api", "native_wb: " + ConstantIdAds.listIDAdsNativeWelcomeBack.toString());
                                Log.e("call_api", "inter_flash: " + ConstantIdAds.listIDAdsInterFlash.toString());
                                Log.e("call_api", "collapse_home: " + ConstantIdAds.listIDAdsBannerCollapsibleHome.toString());
                                Log.e("call_api", "inter_start: " + ConstantIdAds.listIDAdsInterStart.toString());
                                Log.e("call_api", "native_flash: " + ConstantIdAds.listIDAdsNativeFlash.toString());
                                Log.e("call_api", "banner_all: " + ConstantIdAds.listIDAdsBanner.toString());
                                Log.e("call_api", "drive_id_test: " + ConstantIdAds.listDriveID.toString());

                                // Like the fallback branches below, this branch initialises ads
                                // under the adShown guard, as the consent callback may not have.
                                loadDefaultAdIds();

                                if (!adShown) {
                                    adShown = true;
                                    ((MyApplication) getApplication()).initAds();
                                }

                                Log.d("checkAds", "Dir: API");

                                showBannerSplash();
                            } else {
                                // An empty list added nothing. Clearing here still guarantees each
                                // list ends up with only its single local id.
                                clearAdIdLists();
                                loadDefaultAdIds();

                                if (!adShown) {
                                    adShown = true;
                                    ((MyApplication) getApplication()).initAds();
                                }

                                Log.d("checkAds", "Dir: Local, If API Empty or []");

                                showBannerSplash();
                            }
                        } else {
                            // Same handling as the empty-list branch: fresh lists, local ids, a
                            // guarded initAds, then the banner step.
                            clearAdIdLists();
                            loadDefaultAdIds();

                            if (!adShown) {
                                adShown = true;
                                ((MyApplication) getApplication()).initAds();
                            }

                            Log.d("checkAds", "Dir: Local, If API Empty or []");

                            showBannerSplash();

                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<List<AdsModel>> call, @NonNull Throwable t) {
                        // Transport or conversion failures take the same local-id route as an
                        // empty body, so the splash still moves on to showBannerSplash.
                        clearAdIdLists();
                        loadDefaultAdIds();
                        if (!adShown) {
                            adShown = true;
                            ((MyApplication) getApplication()).initAds();
                        }
                        Log.d("checkAds", "Dir: Local, If API Empty or []");
                        showBannerSplash();
                    }
                });

            } catch (Exception e) {
                // This only catches exceptions thrown synchronously while creating or enqueueing
                // the call. Anything that goes wrong after enqueue arrives through onFailure
                // instead.
                clearAdIdLists();
                loadDefaultAdIds();
                if (!adShown) {
                    adShown = true;
                    ((MyApplication) getApplication()).initAds();
                }
                Log.d("checkAds", "Dir: Local, If API Empty or []");
                showBannerSplash();
            }

        } else {
            // With no network the flow skips the banner and ads entirely. It schedules the
            // language screen after 3000 ms, which onDestroyed can still cancel.
            binding.rlBanner.setVisibility(View.GONE);
            handler.postDelayed(this::goToLanguageScreen, 3000);
        }

    }

    /** SETUP UMP REQUEST CONSENT */
    private void requestConsent() {
        // Built from the application context and kept in consentManager, so onConsentChecked can
        // query the same instance when the form's result comes back.
        consentManager = f_2.g(getApplicationContext());
        consentManager.k(false);
        consentManager.e(SplashActivity.this, this::onConsentChecked);
    }

    /**
     * Assigns new ArrayList objects instead of calling clear(). Any code still holding a reference
     * to an old list keeps that list's contents, while ConstantIdAds now points at empty ones.
     */
    private void clearAdIdLists() {
        ConstantIdAds.listIDAdsOpenSplash = new ArrayList<>();
        ConstantIdAds.listIDAdsInterSplash = new ArrayList<>();
        ConstantIdAds.listIDAdsNativeLanguage = new ArrayList<>();
        ConstantIdAds.listIDAdsInterIntro = new ArrayList<>();
        ConstantIdAds.listIDAdsNativeIntro = new ArrayList<>();
        ConstantIdAds.listIDAdsBannerSplash = new ArrayList<>();
        ConstantIdAds.listIDAdsNativePermission = new ArrayList<>();
        ConstantIdAds.listIDAdsBanner = new ArrayList<>();
        ConstantIdAds.listIDAdsInterStart = new ArrayList<>();
        ConstantIdAds.listIDAdsNativeWelcomeBack = new ArrayList<>();
        ConstantIdAds.listIDAdsNativeFlash = new ArrayList<>();
        ConstantIdAds.listIDAdsBannerCollapsibleHome = new ArrayList<>();
        ConstantIdAds.listIDAdsInterFlash = new ArrayList<>();
        ConstantIdAds.listDriveID = new ArrayList<>();
    }

    /**
     * Its callback is a static method, so the lambda captures no activity reference and writes
     * only static ConstantRemote fields.
     */
    private void setupRemoteConfig() {
        la.d_2.p(this);

        // Completes asynchronously. If the task fails, onRemoteConfigFetched leaves every
        // ConstantRemote field unchanged.
        ConstantRemote.initRemoteConfig(task -> onRemoteConfigFetched(task));
    }

    /**
     * true -> showOpenSplash, false -> showInterSplash. Tỉ lệ % chọn open lấy từ
     * rate_aoa_inter_splash; percent <= 0 luôn inter, percent >= 99 luôn open.
     * Lỗi đọc config -> open.
     */
    private boolean shouldShowOpenSplash() {
        // Only the first element of rate_aoa_inter_splash is read. A null or empty list, or a
        // non-numeric string, throws inside the try and falls to the catch.
        try {
            int percentOpenSplash = Integer.parseInt(ConstantRemote.rate_aoa_inter_splash.get(0));
            // nextInt(99) yields 0 to 98, so the draw is 1 to 99. For a percent of 70, draws 1 to
            // 70 choose open, which is 70 of the 99 outcomes, and draws 71 to 99 choose inter.
            return new Random().nextInt(99) + 1 <= percentOpenSplash;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Makes a fresh random choice on each call. It is the target of the delayed post in
     * showBannerSplash, and the banner callback makes the same choice inline.
     */
    private void showOpenOrInterAd() {
        if (shouldShowOpenSplash()) {
            showOpenSplash();
        } else {
            showInterSplash();
        }
    }

    /** Chuyển sang LanguageStartActivity và đóng SplashActivity. */
    public void goToLanguageScreen() {
        // Reads resume_wb as it stands when navigation happens, which may be before or after the
        // remote-config callback has set it.
        if (ConstantRemote.resume_wb) {
            r_2.G().C();
        } else {
            r_2.G().z();
        }
        // The null second argument is passed to BaseActivity.openActivity along with the target
        // class.
        openActivity(LanguageStartActivity.class, null);
        // finishAffinity finishes this activity and those below it in the task that share its
        // affinity, so Back from the language screen does not return here.
        finishAffinity();
    }

    /**
     * Receives the result of the form opened by requestConsent. It calls initAds only when
     * validationError is true and consentManager.d() also returns true, behind the same adShown
     * guard.
     */
    private void onConsentChecked(boolean validationError) {
        if (validationError && consentManager.d()) {
            if (!adShown) {
                adShown = true;
                ((MyApplication) getApplication()).initAds();
            }
        }

        // The stored 1 or 2 decides the next launch: 1 goes straight to initAds and
        // fetchAdsFromApi, and 2 goes straight to the 2000 ms delay, so the form is not shown
        // again.
        if (f_2.f(this)) {
            AppConfig.setInt(PreferenceStore.CONSENT_CHECK, 1);
        } else {
            AppConfig.setInt(PreferenceStore.CONSENT_CHECK, 2);
        }

        // The ad fetch needs both checks to pass. Otherwise the language screen follows after 1500
        // ms, even if 1 was just stored, and the next launch then takes case 1.
        if (f_2.f(this) && consentManager.d()) {

            fetchAdsFromApi();
        } else {
            handler.postDelayed(this::goToLanguageScreen, 1500);
        }
    }

    /**
     * Runs only on a successful task. Every flag, the rate list and the three intervals are copied
     * from remote config together, so none of them changes on failure.
     */
    private static void onRemoteConfigFetched(Task task) {
        if (task.isSuccessful()) {
            ConstantRemote.open_splash = ConstantRemote.getRemoteConfigBoolean("open_splash");
            ConstantRemote.banner_splash = ConstantRemote.getRemoteConfigBoolean("banner_splash");
            ConstantRemote.inter_splash = ConstantRemote.getRemoteConfigBoolean("inter_splash");
            ConstantRemote.native_language = ConstantRemote.getRemoteConfigBoolean("native_language");
            ConstantRemote.native_per = ConstantRemote.getRemoteConfigBoolean("native_per");
            ConstantRemote.native_intro = ConstantRemote.getRemoteConfigBoolean("native_intro");
            ConstantRemote.inter_intro = ConstantRemote.getRemoteConfigBoolean("inter_intro");
            ConstantRemote.resume_wb = ConstantRemote.getRemoteConfigBoolean("resume_wb");
            ConstantRemote.native_wb = ConstantRemote.getRemoteConfigBoolean("native_wb");
            ConstantRemote.inter_flash = ConstantRemote.getRemoteConfigBoolean("inter_flash");
            ConstantRemote.collapse_home = ConstantRemote.getRemoteConfigBoolean("collapse_home");
            ConstantRemote.inter_start = ConstantRemote.getRemoteConfigBoolean("inter_start");
            ConstantRemote.native_flash = ConstantRemote.getRemoteConfigBoolean("native_flash");
            ConstantRemote.banner_all = ConstantRemote.getRemoteConfigBoolean("banner_all");

            // This list is what shouldShowOpenSplash reads; only element 0 is used there.
            ConstantRemote.rate_aoa_inter_splash = ConstantRemote.getRemoteConfigOpenSplash("rate_aoa_inter_splash");

            ConstantRemote.interval_interstitial_from_start = ConstantRemote.getRemoteConfigLong("interval_interstitial_from_start");
            ConstantRemote.interval_between_interstitial = ConstantRemote.getRemoteConfigLong("interval_between_interstitial");

            ConstantRemote.interval_reload_collapse = ConstantRemote.getRemoteConfigLong("interval_reload_collapse");

            // Set only on a successful fetch, to the current wall-clock time in milliseconds. It
            // is stored next to the interval values read just above.
            ConstantRemote.interval_interstitial_from_start_old = System.currentTimeMillis();

            // Debug log
            Log.e("call_api", "open_splash: " + ConstantRemote.open_splash);
            Log.e("call_api", "banner_splash: " + ConstantRemote.banner_splash);
            Log.e("call_api", "inter_splash: " + ConstantRemote.inter_splash);
            Log.e("call_api", "native_language: " + ConstantRemote.native_language);
            Log.e("call_api", "inter_intro: " + ConstantRemote.inter_intro);
            Log.e("call_api", "native_intro: " + ConstantRemote.native_intro);
            Log.e("call_api", "native_per: " + ConstantRemote.native_per);
            Log.e("call_api", "resume_wb: " + ConstantRemote.resume_wb);
            Log.e("call_api", "native_wb: " + ConstantRemote.native_wb);
            Log.e("call_api", "inter_flash: " + ConstantRemote.inter_flash);
            Log.e("call_api", "collapse_home: " + ConstantRemote.collapse_home);
            Log.e("call_api", "inter_start: " + ConstantRemote.inter_start);
            Log.e("call_api", "native_flash: " + ConstantRemote.native_flash);
            Log.e("call_api", "banner_all: " + ConstantRemote.banner_all);
            Log.e("call_api", "rate_aoa_inter_splash: " + ConstantRemote.rate_aoa_inter_splash);
            Log.e("call_api", "interval_interstitial_from_start: " + ConstantRemote.interval_interstitial_from_start);
            Log.e("call_api", "interval_between_interstitial: " + ConstantRemote.interval_between_interstitial);
            Log.e("call_api", "interval_reload_collapse: " + ConstantRemote.interval_reload_collapse);


        }
    }

    /**
     * Either path leads on to the open-or-inter choice. The banner path waits for the banner
     * callback, and the other path waits 1500 ms on handler.
     */
    private void showBannerSplash() {

        // All three must hold: a network, at least one banner id, and banner_splash. The flag may
        // still hold its earlier value if remote config has not returned yet.
        boolean banner_conditions = IsNetWork.haveNetworkConnectionUMP(this) &&
                !ConstantIdAds.listIDAdsBannerSplash.isEmpty()
                && ConstantRemote.banner_splash;
        if (banner_conditions) {
            binding.rlBanner.setVisibility(View.VISIBLE);

            // Only a() is overridden, so the flow continues past the banner only when that method
            // is called on this callback.
            b5.d_2 bannerCallBack = new b5.d_2() {
                @Override
                public void a() {
                    super.a();
                    if (shouldShowOpenSplash()) {
                        showOpenSplash();
                    } else {
                        showInterSplash();
                    }
                }
            };

            g_2.A().O(this, ConstantIdAds.listIDAdsBannerSplash, ConstantIdAds.listDriveID, bannerCallBack, 2000);
        } else {
            binding.rlBanner.setVisibility(View.GONE);
            b_2.e().i(this, ConstantIdAds.listDriveID, true);
            // The handler belongs to the main looper, so the delayed open/inter choice runs on the
            // UI thread.
            handler.postDelayed(this::showOpenOrInterAd, 1500);
        }
    }

    private void showInterSplash() {

        // Needs a network, a non-empty interstitial id list and the inter_splash flag; if any is
        // missing, navigation happens at once.
        boolean inter_condition = IsNetWork.haveNetworkConnectionUMP(this) &&
                !ConstantIdAds.listIDAdsInterSplash.isEmpty()
                && ConstantRemote.inter_splash;
        if (inter_condition) {


            // Each of the three overridden callbacks b, d and e moves on to the language screen,
            // so whichever of them is called ends the splash.
            w4.a_2.d().i(this, ConstantIdAds.listIDAdsInterSplash, 15000L, 3500L, new w4.b_2() {
                @Override
                public void b() {
                    super.b();
                    goToLanguageScreen();
                }

                @Override
                public void d(x4.b_2 adError) {
                    super.d(adError);
                    goToLanguageScreen();
                }

                @Override
                public void e(x4.b_2 adError) {
                    super.e(adError);
                    goToLanguageScreen();
                }
            });
        } else {
            goToLanguageScreen();
        }
    }

    private void showOpenSplash() {

        // The same three-part check as the banner and interstitial steps, applied to the
        // open-splash id list and the open_splash flag.
        boolean open_condition = IsNetWork.haveNetworkConnectionUMP(this) &&
                !ConstantIdAds.listIDAdsOpenSplash.isEmpty()
                && ConstantRemote.open_splash;
        if (open_condition) {

            // Stored in the field before being handed to the r_2 call below. Only its k() override
            // moves on to the language screen.
            openSplashAd = new b5.a_2() {
                @Override
                public void k() {
                    super.k();
                    goToLanguageScreen();
                }
            };
            r_2.G().M(this, ConstantIdAds.listIDAdsOpenSplash, true, openSplashAd);

        } else {
            goToLanguageScreen();
        }
    }

    /**
     * Left empty. Pausing does not cancel pending handler posts; only onDestroyed removes them.
     */
    @Override
    public void onPaused() {
    }

    /**
     * Passing null removes every pending callback and message on this handler. That covers the
     * delayed language-screen moves and the delayed open-or-inter choice alike.
     */
    @Override
    public void onDestroyed() {
        // A splash closed during a delay does not open the language screen afterwards.
        handler.removeCallbacksAndMessages(null);
    }
}
