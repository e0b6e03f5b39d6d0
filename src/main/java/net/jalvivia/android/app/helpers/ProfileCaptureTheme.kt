/*
 * Holds four display settings for a capture screen and gives them value semantics, so two themes
 * with equal fields are equal and hash alike.
 */
package net.jalvivia.android.app.helpers

class ProfileCaptureTheme(

    val statusBarColor: Int,
    val navigationIcon: Int,
    val statusIconIsDark: Boolean,
    val menuIconColor: Int

) {

    override fun equals(other: Any?) = when {
            this === other -> true
            other !is ProfileCaptureTheme -> false
            statusBarColor != other.statusBarColor -> false
            navigationIcon != other.navigationIcon -> false
            statusIconIsDark != other.statusIconIsDark -> false
            menuIconColor != other.menuIconColor -> false
            else -> true
        }

    /**
     * Folds the fields in declaration order with multiplier 31, counting the boolean as 1 or 0;
     * for fields 1, 2, true, 3 the result is ((1*31+2)*31+1)*31+3 = 31747.
     */
    override fun hashCode(): Int {
        var result = statusBarColor
        result = 31 * result + navigationIcon
        result = 31 * result + (if (statusIconIsDark) 1 else 0)
        result = 31 * result + menuIconColor
        return result
    }

    override fun toString(): String {
        return "ProfileCaptureTheme(statusBarColor=$statusBarColor, navigationIcon=$navigationIcon, statusIconIsDark=$statusIconIsDark, menuIconColor=$menuIconColor)"
    }


}
