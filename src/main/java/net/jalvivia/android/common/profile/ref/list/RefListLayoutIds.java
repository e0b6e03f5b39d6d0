/*
 * Holds four int constants; ProfileRefListBinding and ProfileRefListFullBinding each pass one of
 * them to LayoutInflater.inflate as a layout id.
 */
package net.jalvivia.android.common.profile.ref.list;

public final class RefListLayoutIds {
    public final static int refListItemLayout = 2131624013;
    public final static int refListHeaderId = 2131624014;
    public final static int refListLayout = 2131624210;
    public final static int refListEmptyLayout = 2131624346;
}
