package net.jalvivia.android.api.xl

interface ServiceFactory {

    fun <S> get(serviceClass: Class<S>): S
}
