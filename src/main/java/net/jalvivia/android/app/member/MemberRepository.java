/*
 * Groups what member operations need: the members service, a members cache, and two executors, one
 * to run requests and one to deliver callbacks, all fixed at construction.
 */
package net.jalvivia.android.app.member;

import java.util.concurrent.Executor;

import net.jalvivia.android.api.xl.models.apixl.members.Member;
import net.jalvivia.android.api.xl.models.apixl.members.Members;
import net.jalvivia.android.api.xl.services.MembersService;
import net.jalvivia.android.app.cache.Cache;

/**
 * Member Manager
 */
public class MemberRepository {

    /**
     * Service de Member
     */
    public final MembersService membersService;

    /**
     * Cache de membres
     */
    public final Cache<Members> membersCache;

    /**
     * Executeur pour les requêtes
     */
    public final Executor requestExecutor;

    /**
     * Executeur pour les callback
     */
    public final Executor callbackExecutor;


    /**
     * AppManagersFactory passes in a background executor service for requests, a UI executor for
     * callbacks and a cache built for Members.
     */
    public MemberRepository(
            MembersService pMembersService,
            Cache<Members> pMembersCache,
            Executor pRequestExecutor,
            Executor pCallbackExecutor
    ) {
        super();
        membersService = pMembersService;
        membersCache = pMembersCache;
        requestExecutor = pRequestExecutor;
        callbackExecutor = pCallbackExecutor;
    }

    public void clearMember() {
        updateMember(null);
    }

    public void updateMember(Member member) {
        // Aucun traitement
    }
}
