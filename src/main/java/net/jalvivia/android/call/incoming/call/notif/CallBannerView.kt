package net.jalvivia.android.call.incoming.call.notif

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

/**
 * The incoming call banner, laid over the activity's container.
 */
class CallBannerView(activity: Activity, private val container: View) {

    private val banner: View = LayoutInflater.from(activity).inflate(NotifLayout.Layout, container as ViewGroup, false)

    val isShown: Boolean
        get() = banner.parent != null

    fun show(title: String, subtitle: String, onAnswer: () -> Unit, onDecline: () -> Unit) {
        banner.findViewById<TextView>(NotifIds.NotifTitle).text = title
        banner.findViewById<TextView>(NotifIds.NotifSubtitle).text = subtitle
        banner.findViewById<Button>(R.id.call_banner_answer).setOnClickListener { onAnswer() }
        banner.findViewById<Button>(R.id.call_banner_decline).setOnClickListener { onDecline() }
        if (!isShown) (container as ViewGroup).addView(banner)
    }

    fun hide() {
        (container as ViewGroup).removeView(banner)
    }
}
