/*
 * Enumerates the four audio output routes; the enum carries no data or behaviour.
 */
package net.jalvivia.android.call.session.audio.device.helpers

enum class AudioOutputType {
    SPEAKER_PHONE,
    HANDSET,
    HEAD_PHONES,
    BLUETOOTH
}
