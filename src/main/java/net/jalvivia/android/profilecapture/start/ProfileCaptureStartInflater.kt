/*
 * Holds the binding's inflate function as a reference so ProfileCaptureStartFragment can pass it
 * to ViewBindingFragment's constructor.
 */
package net.jalvivia.android.profilecapture.start

import android.view.LayoutInflater
import android.view.ViewGroup
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureCardBinding

internal object ProfileCaptureStartInflater {
    val instance: (LayoutInflater, ViewGroup?, Boolean) -> ProfileCaptureCardBinding =
        ProfileCaptureCardBinding::inflate
}
