/*
 * Gathers the view ids of the conversation screen's layouts as static int constants, so screen
 * code finds its views through one class rather than R. The ids fall into groups by prefix: header
 * views, per-message item views, the input area with its flippers, the empty state, and loading or
 * animation views. Each value is only an id and finds a view only through findViewById on a tree
 * that holds it.
 */
package net.jalvivia.android.inbox.conversation.messages;

import net.jalvivia.android.R;

/** View ids of the conversation screens. */
public final class ConversationViewIds {

  public static final int actionButton = R.id.conversation_action_button;
  public static final int attachButton = R.id.conversation_attach_button;
  public static final int contentContainer = R.id.conversation_content_container;
  /**
   * The content, input and secondary flipper ids each name a separate view, so each must be found
   * by its own id.
   */
  public static final int contentFlipper = R.id.conversation_content_flipper;
  public static final int contentFrame = R.id.conversation_content_frame;
  public static final int editText = R.id.conversation_edit_text;
  public static final int emojiButton = R.id.conversation_emoji_button;
  /**
   * The three empty ids come from conversation_empty_* resources and are looked up as a group,
   * separate from the header and item ids.
   */
  public static final int emptyAvatar = R.id.conversation_empty_avatar;
  public static final int emptySubtitle = R.id.conversation_empty_subtitle;
  public static final int emptyTitle = R.id.conversation_empty_title;
  public static final int frameLottieView = R.id.conversation_frame_lottie_view;
  public static final int frameMessageItem = R.id.conversation_frame_message_item;
  public static final int giphyInput = R.id.conversation_giphy_input;
  /**
   * Header ids are distinct from the item ids below, so the header's avatar and name are never
   * confused with those of a message row.
   */
  public static final int headerAvatar = R.id.conversation_header_avatar;
  public static final int headerAvatarLayout = R.id.conversation_header_avatar_layout;
  public static final int headerBadge = R.id.conversation_header_badge;
  public static final int headerNameText = R.id.conversation_header_name_text;
  public static final int headerStatusIcon = R.id.conversation_header_status_icon;
  public static final int inputFlipper = R.id.conversation_input_flipper;
  public static final int inputView = R.id.conversation_input_view;
  public static final int itemBubble = R.id.conversation_item_bubble;
  /**
   * Item ids come in left and right pairs for avatar and badge, so each side of a message row is
   * found by its own id.
   */
  public static final int itemLeftAvatar = R.id.conversation_item_left_avatar;
  public static final int itemLeftBadge = R.id.conversation_item_left_badge;
  public static final int itemNameText = R.id.conversation_item_name_text;
  public static final int itemRightAvatar = R.id.conversation_item_right_avatar;
  public static final int itemRightBadge = R.id.conversation_item_right_badge;
  public static final int itemStatusIcon = R.id.conversation_item_status_icon;
  public static final int itemTimeText = R.id.conversation_item_time_text;
  public static final int listLayout = R.id.conversation_list_layout;
  /**
   * Loading animation, lottie and progress ids are separate views; showing one does not affect the
   * others.
   */
  public static final int loadingAnimation = R.id.conversation_loading_animation;
  public static final int lottieView = R.id.conversation_lottie_view;
  public static final int memberHeader = R.id.conversation_member_header;
  public static final int memberNotActiveView = R.id.conversation_member_not_active_view;
  public static final int messageLayout = R.id.conversation_message_layout;
  public static final int messageList = R.id.conversation_message_list;
  public static final int progressBar = R.id.conversation_progress_bar;
  public static final int scrollItem = R.id.conversation_scroll_item;
  public static final int scrollMessageItem = R.id.conversation_scroll_message_item;
  public static final int secondaryFlipper = R.id.conversation_secondary_flipper;
  public static final int sendButton = R.id.conversation_send_button;
  public static final int textInput = R.id.conversation_text_input;
  public static final int toolbar = R.id.conversation_toolbar;
}
