/*
 * Registers builders for the own-profile screens, EditProfileFragment and ChoosePhotoListFragment,
 * on a HomeRouter. Each builder block takes shared objects from the injection Provider, resolves
 * API services through ServiceFactory, and assembles stores and components around them. Both
 * blocks open a Members cache from CacheProvider. The edit screen ties this cache to its song
 * service so that song changes drop the cached member, and the photo screen hands it to
 * ChoosePhotoStore. Each fragment gets its view-model factory inside a lambda, so the factory is
 * built only when the fragment calls that lambda.
 */
package net.jalvivia.android.app.home

import android.content.Context
import android.content.res.Resources
import android.media.AudioManager
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.services.MemberDeletionService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.PictureService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.app.AppCoreHolder
import net.jalvivia.android.app.AppViewModelFactory
import net.jalvivia.android.app.EditProfileFragment
import net.jalvivia.android.app.TrackFragmentFactory
import net.jalvivia.android.app.cache.CachedMemberDeletionService
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.api.xl.services.SpotifyService
import net.jalvivia.android.cache.CacheProvider
import net.jalvivia.android.choosephoto.ChoosePhotoViewModelFactory
import net.jalvivia.android.choosephoto.list.ChoosePhotoListFragment
import net.jalvivia.android.choosephoto.list.ChoosePhotoStore
import net.jalvivia.android.choosephoto.setasmainphoto.SetAsMainPhotoComponent
import net.jalvivia.android.deletephoto.DeletePhotoComponent
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.member.store.MemberStoreImpl
import net.jalvivia.android.profile.criteria.edit.repository.DefaultCriteriaItemParser
import net.jalvivia.android.profile.criteria.edit.repository.ValueCriteriaItemParser
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.search.SearchHistorySource
import net.jalvivia.android.search.SearchListSource
import net.jalvivia.android.search.SearchSuggestions
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.injection.api.Provider
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Context is used only for TrackFragmentFactory and to look up the audio system service, while
 * resources reach the core holder, the track factory and the view-model factory.
 */
fun HomeRouter.registerHomeViewModels(
    injection: Provider,
    context: Context,
    resources: Resources
) {

    // Everything built in this block is captured by the view-model factory lambda below, so the
    // fragment and every factory it creates share these services and stores.
    register(EditProfileFragment::class.java) {
        val appRouter = injection.get(AppRouter::class.java)
        val remoteConfig = injection.get(RemoteConfig::class.java)
        val executorFactory = injection.get(ExecutorFactory::class.java)

        val serviceFactory = injection.get(ServiceFactory::class.java)
        val membersService = serviceFactory[MembersService::class.java]
        // The same Members cache goes to the deletion wrapper and is cleared by the song wrapper
        // below, so both work on one cache.
        val cache = injection.get(CacheProvider::class.java).cacheFor(
            Members::class.java
        )
        val referentialListsService = serviceFactory[ReferentialListService::class.java]
        val appCoreHolder = AppCoreHolder(
            membersService = membersService,
            resources = resources,
            referentialListsService = referentialListsService,
            dealBreakersAnswersFactory = injection.get(SearchSuggestions::class.java),
            profileAnswersFactory = injection.get(SearchListSource::class.java),
            searchAnswersFactory = injection.get(SearchHistorySource::class.java),
            brandResources = injection.get(BrandResources::class.java)
        )

        // memberStore fills two parameters of AppViewModelFactory below, so those two share one
        // store; the third store argument is a separate MemberStoreImpl made on each lambda call.
        val memberStore = MemberStoreImpl(serviceFactory[MembersService::class.java])
        val memberDeletionService = serviceFactory[MemberDeletionService::class.java]
        val cachedMemberDeletionService = CachedMemberDeletionService(
            memberDeletionService,
            cache
        )

        EditProfileFragment(
            appRouter,
            injection.get(AppTracker::class.java),
            remoteConfig,
            TrackFragmentFactory(
                context,
                appRouter,
                executorFactory,
                injection.get(AppTracker::class.java),
                context.getSystemService(Context.AUDIO_SERVICE) as AudioManager,
                resources
            ),
            {
                // Runs each time the fragment invokes this lambda, so every call yields a new
                // AppViewModelFactory, song wrapper and third member store, while reusing the
                // objects built above.
                AppViewModelFactory(
                    executorFactory,
                    appCoreHolder,
                    membersService,
                    referentialListsService,
                    resources,
                    remoteConfig,
                    serviceFactory[SpotifyService::class.java].let { songs ->
                        // A song put or delete changes the member: the cached member is dropped, as CachedMembersService.putMemberMe does.
                        object : SpotifyService {
                            // The also block passes the service call's result through unchanged
                            // and clears the cache only after the call returns; if put or delete
                            // throws, the cache keeps its member.
                            override fun put(trackId: String) = songs.put(trackId).also { cache.clear() }
                            override fun delete() = songs.delete().also { cache.clear() }
                        }
                    },
                    memberStore,
                    memberStore,
                    MemberStoreImpl(
                        serviceFactory[MembersService::class.java]
                    ),
                    DefaultCriteriaItemParser(),
                    ValueCriteriaItemParser()
                )
            }
        )
    }

    // As in the edit-profile block, services are resolved once per run of this block and captured
    // by the view-model factory lambda.
    register(ChoosePhotoListFragment::class.java) {
        val executorFactory = injection.get(ExecutorFactory::class.java)
        val serviceFactory = injection.get(ServiceFactory::class.java)

        // This Members cache goes only to ChoosePhotoStore; the delete and set-as-main components
        // get services without it.
        val cache = injection.get(CacheProvider::class.java).cacheFor(
            Members::class.java
        )
        val membersService = serviceFactory[MembersService::class.java]
        val pictureService = serviceFactory[PictureService::class.java]
        val choosePhotoStore = ChoosePhotoStore(
            membersService,
            cache,
            resources
        )
        // Deleting a photo needs PictureService as well as MembersService, while setting a main
        // photo works through MembersService alone.
        val deletePhotoComponent = DeletePhotoComponent(
            membersService,
            pictureService
        )
        val setAsMainPhotoComponent = SetAsMainPhotoComponent(
            membersService
        )

        // One executorFactory reaches both the fragment and, through the lambda,
        // ChoosePhotoViewModelFactory, so both draw executors from the same factory.
        ChoosePhotoListFragment(
            injection.get(AppTracker::class.java),
            injection.get(AppRouter::class.java),
            executorFactory,
            injection.get(RemoteConfig::class.java),
            {

                // Each lambda call makes a new ChoosePhotoViewModelFactory, but it wraps the same
                // store and components every time.
                ChoosePhotoViewModelFactory(
                    choosePhotoStore,
                    deletePhotoComponent,
                    setAsMainPhotoComponent,
                    executorFactory
                )
            }
        )
    }

}
