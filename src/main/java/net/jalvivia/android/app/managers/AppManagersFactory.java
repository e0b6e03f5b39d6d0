/*
 * Builds the app's advertising, installation-id, account and member objects from a context and
 * shared services. The advertising id provider and the ad tracker both read consent through
 * hasAdsConsent when they ask for it, not once at build time. The two caching providers each get
 * their own new ApplicationState over the given context.
 */
package net.jalvivia.android.app.managers;

import android.content.Context;

import net.jalvivia.android.api.xl.ServiceFactory;
import net.jalvivia.android.api.xl.models.apixl.members.Members;
import net.jalvivia.android.api.xl.services.MembersService;
import net.jalvivia.android.app.member.MemberRepository;
import net.jalvivia.android.app.state.ApplicationState;
import net.jalvivia.android.cache.CacheProvider;
import net.jalvivia.android.common.advertising.AdvertisingTracker;
import net.jalvivia.android.context.ContextInfoKt;
import net.jalvivia.android.executor.ExecutorFactory;
import net.jalvivia.android.sdk.ads.api.AdvertisingIdSource;
import net.jalvivia.android.sdk.ads.impl.AdvertisingIdProvider;
import net.jalvivia.android.sdk.consent.ConsentStatusReader;

public class AppManagersFactory {

    public static Boolean hasAdsConsent(ConsentStatusReader consentStatusReader) {
        final String ADS_KEY = "a82c40bb-cd70-49f2-b901-7f1e3e4b9aa7";
        // Reads the consent recorded for the ads SDK under a fixed key, and returns the Boolean as
        // the reader gives it.
        return consentStatusReader.readSdkConsent(ADS_KEY);
    }

    public AdvertisingIdSource createAdsSdk(Context context, ConsentStatusReader consentStatusReader) {
        // The lambda re-reads consent on each call, so a later change in consent reaches the
        // provider without rebuilding it.
        return new CachingAdvertisingIdProvider(
            new AdvertisingIdProvider(context, () -> hasAdsConsent(consentStatusReader)),
            new ApplicationState(context)
        );
    }

    public InstallationIdSource createAdsManager(Context context) {
        // Installation ids come from a random generator, wrapped in a cache backed by
        // ApplicationState.
        return new CachingInstallationIdProvider(
                new RandomInstallationIdProvider(),
                new ApplicationState(context)
        );
    }

    public AdvertisingTracker createAdvertising(Context context, ConsentStatusReader consentStatusReader) {
        // The config answers each question on demand, so the consent, app version and debug flag
        // are read from the context at the moment they are asked for.
        return AdvertisingManagerFactory.INSTANCE.createAdvertisingManager(context, new AdvertisingConfig() {
            @Override
            public Boolean hasConsent() {
                return hasAdsConsent(consentStatusReader);
            }

            @Override
            public String getAppVersion() {
                return ContextInfoKt.getVersionName(context);
            }

            @Override
            public boolean isDebug() {
                return ContextInfoKt.isDebuggable(context);
            }
        });
    }

    public AccountManager createAccountManager() {
        return new AccountManager();
    }

    public MemberRepository createMemberManager(
            ServiceFactory serviceFactory,
            CacheProvider cache,
            ExecutorFactory executorFactory
    ) {
        // Requests run on the executor service, and results are delivered through the UI executor.
        return new MemberRepository(
            serviceFactory.get(MembersService.class),
            cache.cacheFor(Members.class, null),
            executorFactory.getExecutorService(),
            executorFactory.createUiExecutor()
        );
    }

}
