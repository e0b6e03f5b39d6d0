package net.jalvivia.android.push.like.layer

/**
 * Told when the user accepts the like layer.
 */
interface LikeLayerListener {
    fun onLike()
}
