package net.jalvivia.android.app.managers;

import net.jalvivia.android.app.member.MemberRepository;

/**
 * Provider pour le manager de membre
 */
public interface MemberManagerProvider {

    /**
     * Accesseur du manager membre
     *
     * @return Manager membre
     */
    MemberRepository getMemberManager();
}
