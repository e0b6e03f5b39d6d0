package net.jalvivia.android.members.list.common.repository

/**
 * Pages of one interaction list: read to fetch the next page, get for what is held.
 */
interface PagedMemberStore : PagedMemberStoreReader, PageResultReader, PageObservable, Invalidatable
