/*
 * Models the two kinds of row shown on a profile invitation card as a sealed hierarchy: a header
 * that also has a title, and a plain message. Each row carries an id, text content, a type string
 * and a blur flag. Both classes write out value equality, hashing and toString by hand instead of
 * being data classes.
 */
package net.jalvivia.android.inbox.invitations.cards.profile.presentation

sealed class ProfileInvitationCardItem {

    class HeaderItem(
        val id: String,
        val content: CharSequence,
        val type: String,
        val isBlurred: Boolean,
        val title: String
    ) : ProfileInvitationCardItem() {
        /**
         * Equal only to another HeaderItem with all five properties matching, never to a
         * MessageItem with the same fields. Content uses the CharSequence's own equals, so a
         * String and another CharSequence type with the same text need not be equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HeaderItem) return false
            if (id != other.id) return false
            if (content != other.content) return false
            if (type != other.type) return false
            if (isBlurred != other.isBlurred) return false
            if (title != other.title) return false
            return true
        }

        /**
         * Mixes the fields in the same order as equals with the usual 31 multiplier, so equal
         * headers hash alike. The blur flag counts as 1 or 0.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + content.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + (if (isBlurred) 1 else 0)
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String {
            return "Header(id=$id, content=$content, type=$type, isBlurred=$isBlurred, title=$title)"
        }
    }

    /**
     * isBlurred defaults to false, so callers that leave it out get an unblurred message.
     */
    class MessageItem(
        val id: String,
        val content: CharSequence,
        val type: String,
        val isBlurred: Boolean = false
    ) : ProfileInvitationCardItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MessageItem) return false
            if (id != other.id) return false
            if (content != other.content) return false
            if (type != other.type) return false
            if (isBlurred != other.isBlurred) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + content.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + (if (isBlurred) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Message(id=$id, content=$content, type=$type, isBlurred=$isBlurred)"
        }
    }
}
