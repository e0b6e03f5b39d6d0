/*
 * Shows a single shuffle card whose content the view model's state drives through a view flipper.
 * Child 0 is set while loading, 1 on failure, 2 for content and 3 for message or countdown text.
 * onStart and refresh call reload, which shows progress and asks the view model to load. Each
 * observed state is then routed to one show method. The countdown timer only lives between a
 * countdown state and onStop, and it triggers another load when it finishes. Tracking events carry
 * a feed name chosen once from a remote config flag.
 */
package net.jalvivia.android.discover.shuffle

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.bumptech.glide.Glide
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.discover.R
import net.jalvivia.android.discover.databinding.FragmentDiscoverShuffleBinding
import net.jalvivia.android.discover.feeds.common.FeedsCallback
import net.jalvivia.android.discover.shuffle.presentation.ShuffleItem
import net.jalvivia.android.discover.shuffle.presentation.ShuffleState
import net.jalvivia.android.discover.shuffle.presentation.ShuffleState.ContentState
import net.jalvivia.android.discover.shuffle.presentation.ShuffleState.CountdownState
import net.jalvivia.android.discover.shuffle.presentation.ShuffleState.FailureState
import net.jalvivia.android.discover.shuffle.presentation.ShuffleState.MessageState
import net.jalvivia.android.discover.shuffle.presentation.ShuffleViewModel
import net.jalvivia.android.discover.shuffle.utils.TimeFormatter
import net.jalvivia.android.membersstore.MembersCategory
import net.jalvivia.android.membersstore.MembersStore
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

class ShuffleFragment(
    private val appTracker: AppTracker,
    private val membersStore: MembersStore,
    private val router: AppRouter,
    private val viewModel: ShuffleViewModel,
    private val remoteConfig: RemoteConfig
) : ViewBindingFragment<FragmentDiscoverShuffleBinding>(FragmentDiscoverShuffleBinding::inflate), FeedsCallback {

    /** countdown shown in the empty state, reloads the shuffle when finished */
    private var countDownTimer: CountDownTimer? = null

    /** tick interval of the countdown, scaled by the animator duration scale in onAttach */
    private var tickInterval = 1000L

    /** background of the card as laid out, put back when content follows a failure */
    private var cardColor: ColorStateList? = null
    /**
     * Evaluated on first use and then fixed for the fragment's lifetime. Comparing with true makes
     * a null or false flag give "Discover".
     */
    private val feedName by lazy {
        val isNewSorting = remoteConfig.forNamespace("feature-flip").getBoolean("discover_new_order")
        if (isNewSorting == true) {
            "Discover_test"
        } else {
            "Discover"
        }
    }

    private fun showTitle(title: String, verificationVisible: Boolean) {
        with(getBinding().avatarSection) {
            textOne.text = title
            imageTwo.visibility = if (verificationVisible) View.VISIBLE else View.GONE
        }
    }

    private fun showMessageState(contentState: MessageState) {
        getBinding().cardTwo.setOnClickListener(null)

        // Skips re-setting the flipper when it already shows child 3, so repeated message states
        // don't switch it again.
        if (getBinding().flipper.displayedChild != 3) {
            getBinding().flipper.displayedChild = 3
        }

        getBinding().topSection.titleText.text = contentState.message
    }

    private fun showCountdownState(contentState: CountdownState) {
        getBinding().cardTwo.setOnClickListener(null)
        if (getBinding().flipper.displayedChild != 3) {
            getBinding().flipper.displayedChild = 3
        }
        // A timer is built only when none exists, so later countdown states reuse the first
        // state's duration and message until onStop clears it. With animations turned off,
        // tickInterval is 0, no timer is made, and neither the ticking text nor the automatic
        // reload happens.
        if (countDownTimer == null && tickInterval != 0L) {
            countDownTimer = object : CountDownTimer(contentState.duration, tickInterval) {
                override fun onFinish() {
                    viewModel.load()
                }

                override fun onTick(millisUntilFinished: Long) {
                    getBinding().topSection.titleText.setText(
                        TimeFormatter.format(
                            contentState.message,
                            millisUntilFinished
                        ),
                        TextView.BufferType.SPANNABLE
                    )
                }
            }
        }
        // Tracked on every countdown state, whether or not a timer exists.
        appTracker.trackEvent(feedName, "DaterouletteFeed_State", "EmptyState")

        // CountDownTimer.start restarts from the full duration, so each repeated countdown state
        // starts the count over.
        countDownTimer?.start()
    }

    /**
     * The card stays disabled and greyed here until a content state turns it back on.
     */
    private fun showFailState() {
        getBinding().cardTwo.setOnClickListener(null)

        setProgressVisible(false)
        // Without an attached context the grey colour is skipped, but the card is still disabled
        // below.
        context?.let {
            getBinding().cardTwo.setCardBackgroundColor(
                ContextCompat.getColor(it, R.color.shuffle_card_disabled)
            )
        }
        getBinding().cardTwo.isEnabled = false

        getBinding().flipper.displayedChild = 1
        appTracker.trackEvent(feedName, "DaterouletteFeed_State", "FailState")
    }

    private fun showShuffleItem(item: ShuffleItem) {
        with(getBinding()) {
            cardTwo.setOnClickListener {
                openProfile(item.id)
            }

            // Loads the photo through Glide, tied to this fragment's lifecycle. Without a URL it
            // shows the item's vector placeholder.
            if (item.photoUrl != null) {
                Glide
                    .with(this@ShuffleFragment)
                    .load(item.photoUrl)
                    .into(avatarSection.imageOne)
            } else {
                avatarSection.imageOne.setImageDrawable(
                    VectorDrawableCompat.create(
                        avatarSection.imageOne.resources,
                        item.placeholderRes,
                        null
                    )
                )
            }
        }
        appTracker.trackEvent(feedName, "DaterouletteFeed_State", "NormalState")
    }

    /**
     * Re-enables the card and restores the colour saved in onViewCreated, undoing showFailState. A
     * null item leaves the previous photo and click listener as they were.
     */
    private fun showContentState(contentState: ContentState) {
        getBinding().cardTwo.isEnabled = true
        cardColor?.let { getBinding().cardTwo.setCardBackgroundColor(it) }
        contentState.item?.let { showShuffleItem(it) }
        showStatusMessage(contentState.status)
        showTitle(contentState.title, contentState.isVerificationVisible)
    }

    private fun showStatusMessage(status: String) {
        getBinding().flipper.displayedChild = 2
        getBinding().avatarSection.textTwo.text = status
    }

    private fun reload() {
        setProgressVisible(true)
        getBinding().flipper.displayedChild = 0
        viewModel.load()
    }

    private fun openProfile(id: String) {
        // Fragment.startActivity throws when the fragment is not attached, so a tap while detached
        // does nothing and is not tracked.
        context?.let {
            startActivity(router.profileSwipeRoutes().profileSwipeStart(id))
            appTracker.trackEvent(feedName, "DaterouletteFeed_Tap", "Card")
        }
    }

    private fun setProgressVisible(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the space of the side cards in the layout while
        // progress is hidden.
        if (isVisible) {
            getBinding().cardOne.visibility = View.VISIBLE
            getBinding().cardThree.visibility = View.VISIBLE
        } else {
            getBinding().cardOne.visibility = View.INVISIBLE
            getBinding().cardThree.visibility = View.INVISIBLE
        }
    }

    override fun refresh() {
        // Unlike onStart, refresh empties the store's SHUFFLE category before reloading.
        membersStore.clearCategory(MembersCategory.SHUFFLE)
        reload()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A scale of 0.5 gives 500 ms ticks, and 0 gives 0, which disables the countdown timer. If
        // the setting is missing the default of 1 gives 1000 ms.
        tickInterval = (1000f * Settings.Global.getFloat(
            context.getContentResolver(),
            "animator_duration_scale",
            1f
        )).toLong()
    }

    override fun onStart() {
        super.onStart()
        reload()
    }

    override fun onStop() {
        super.onStop()
        // Nulling the timer lets the next countdown state after onStart build a fresh timer with
        // that state's duration.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured before any state can grey the card, so showContentState can restore the
        // laid-out colour.
        cardColor = getBinding().cardTwo.cardBackgroundColor
        getBinding().errorView.setOnClickListener {
            reload()
        }
        // Observing with viewLifecycleOwner stops state delivery once the view is destroyed, so
        // the show methods only touch the binding while it exists.
        viewModel
            .state
            .observe(
                viewLifecycleOwner
            ) {
                onViewStateChanged(it)
            }
    }

    private fun onViewStateChanged(viewState: ShuffleState) {
        when (viewState) {
            is FailureState -> showFailState()
            is CountdownState -> showCountdownState(contentState = viewState)
            is MessageState -> showMessageState(contentState = viewState)

            is ContentState -> showContentState(contentState = viewState)
        }
    }

    private companion object
}
