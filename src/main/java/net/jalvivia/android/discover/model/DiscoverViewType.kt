/*
 * Lists the kinds of views a discover list can show.
 */
package net.jalvivia.android.discover.model

/**
 * View types
 */
enum class DiscoverViewType {

    EMPTY_VIEW,
    PLUS_VIEW,
    LOADING_VIEW,
    MEMBER_DETAILS_VIEW,
    MEMBER_SIMPLE_VIEW;

}
