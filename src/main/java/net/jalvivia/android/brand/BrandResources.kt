package net.jalvivia.android.brand

/**
 * Values that differ from one brand of the app to another.
 */
interface BrandResources {
    val name: String
    val groupName: String
    val minAge: Int
    val maxAge: Int
    val minReferentialId: Int
    val maxReferentialId: Int
}
