package net.jalvivia.android.api.xl.services

/**
 * What two members have in common.
 */
interface SimilaritiesService
