package net.jalvivia.android.members.list.common.core

/**
 * Member gender, held as nullable in SimpleMember, so may be absent.
 */
enum class Gender {
    MALE,
    FEMALE;
}
