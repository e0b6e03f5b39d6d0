/*
 * Member gender, which the repository sets from the API's gender code.
 */
package net.jalvivia.android.choosephoto.model

internal enum class Gender {
    MALE,
    FEMALE;
}
