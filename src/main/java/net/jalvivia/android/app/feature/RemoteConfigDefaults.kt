package net.jalvivia.android.app.feature

import net.jalvivia.android.app.ApiConfiguration
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.remoteconfig.MutableRemoteConfig

/**
 * Casts the receiver to MutableRemoteConfig, so any other RemoteConfig throws ClassCastException.
 * Server addresses come from ApiConfiguration; the other values are fixed literals.
 */
fun RemoteConfig.applyDefaults(config :ApiConfiguration) {
    (this as MutableRemoteConfig).replace("__internal__", mapOf(
            "url_scheme" to config.urlScheme,
            "auth_xl_authorities" to config.authXlAuthorities,
            "api_xl_authorities" to config.apiXlAuthorities,
            "web_socket_scheme" to config.webSocketScheme,
            "web_socket_authorities" to config.webSocketAuthorities,
            "configuration_frequency" to 5
    ));
    replace("defaults", mapOf(
            "max_density" to 2
    ));
    replace("upload_photo", mapOf(
            "max_filesize" to 8192,
            "threshold_filesize" to 512,
            "min_definition" to 360,
            "max_definition" to 2688,
            "jpeg_compression" to .8f,
            "ratio" to .5f
    ));
}
