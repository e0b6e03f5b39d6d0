package net.jalvivia.android.members.categories

/**
 * A category's members read page by page.
 */
interface MemberPageSource : ObservableMembers, NextPageLoader, CategoryInvalidator, PagedMemberStoreReader
