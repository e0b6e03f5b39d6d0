/*
 * Collects a short free-text answer to a prompt. The prompt type comes from an activity-scoped
 * PromptTypeViewModel, and a fragment-scoped PromptViewModel loads, changes and saves the response
 * text. onViewCreated wires the three buttons and the text and focus listeners, then chains the
 * observers: each new liveType value calls loadPrompt, and each liveData value is shown by
 * updatePrompt. The global layout listener is added in onViewCreated and removed in onDestroyView.
 * The validate button is enabled only while the text length lies within MIN_LENGTH..MAX_LENGTH.
 */
package net.jalvivia.android.profilecapture.prompt

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.member.store.MemberObservable
import net.jalvivia.android.profilecapture.R
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureFullBinding
import net.jalvivia.android.profilecapture.prompt.presentation.PromptType
import net.jalvivia.android.profilecapture.prompt.presentation.PromptViewData
import net.jalvivia.android.profilecapture.screen.NavigableScreen
import net.jalvivia.android.profilecapture.screen.NavigationListener
import net.jalvivia.android.profilecapture.screen.NavigationListenerHolder
import net.jalvivia.android.profilecapture.screen.centerVerticallyInWindow
import net.jalvivia.android.tracker.AppTracker
import kotlin.math.abs

internal class PromptFragment(
    private val appTracker: AppTracker,
    private val observableStore: MemberObservable,
    viewModelFactory: () -> ViewModelProvider.Factory,
) : ViewBindingFragment<ProfileCaptureFullBinding>(ProfileCaptureFullBinding::inflate),
    NavigableScreen, NavigationListenerHolder {

    override val screenName = "essay"

    /**
     * Must be assigned before any of the three buttons is clicked; a click before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var navigationListener: NavigationListener

    private val promptViewModel by viewModels<PromptViewModel>(
        factoryProducer = viewModelFactory
    )

    /**
     * Scoped to the activity, so every fragment using activityViewModels in the same activity
     * shares one selected type.
     */
    private val promptTypeViewModel by activityViewModels<PromptTypeViewModel>(
        factoryProducer = viewModelFactory
    )

    /**
     * Lazy because getString needs an attached context; with the constants below the format
     * arguments are 3 and 250.
     */
    private val errorMessage by lazy {
        getString(R.string.pc_prompt_text_error).format(MIN_LENGTH, MAX_LENGTH)
    }

    // Hides the bottom layout while the soft keyboard takes a noticeable part of the screen
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Layout passes that happen while the fragment is not resumed are ignored.
        if (isResumed) {
            val rect = Rect()
            getBinding().container.getWindowVisibleDisplayFrame(rect)
            val height = getBinding().container.rootView.height
            // Example: root height 2000 and visible frame bottom 1200 give diff 800, which is
            // above 300 (15%), so contentLayout is hidden.
            val diff = abs(height - rect.bottom)
            getBinding().contentLayout.visibility =
                if (diff > height * 0.15) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun onDestroyView() {
        getBinding().container.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().inputLayout.counterMaxLength = MAX_LENGTH
        getBinding().inputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // A null editable counts as invalid. Any edit clears the error, so it shows again
                // only on the next focus loss.
                getBinding().secondFab.isEnabled = editable?.length?.isValidLength() ?: false
                getBinding().inputLayout.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                Unit
        })

        getBinding().firstFab.setOnClickListener {
            appTracker.trackEvent(
                "profile_capture_prompt",
                "prompt_tap",
                "Shuffle"
            )
            // The current type's prompt is changed before moving to the next type; with no
            // selected type only selectNextType runs.
            getSelectedPrompt()?.let {
                promptViewModel.changePrompt(it)
            }
            promptTypeViewModel.selectNextType()
        }

        // Stays disabled until the text watcher or updatePrompt sees a valid length.
        getBinding().secondFab.isEnabled = false

        getBinding().inputText.checkError()
        getBinding().secondFab.setOnClickListener {
            appTracker.trackEvent(
                "profile_capture_prompt",
                "prompt_tap",
                "Validate"
            )
            getSelectedPrompt()?.let {
                promptViewModel.savePrompt(it, getBinding().inputText.text.toString())
            }
            // The screen closes even when no type is selected and nothing was saved.
            navigationListener.onClose()
        }

        getBinding().actionButton.setOnClickListener {
            appTracker.trackEvent(
                "profile_capture_prompt",
                "prompt_tap",
                "Skip"
            )
            navigationListener.onClose()
            //we still want it to change prompt even if skip is pressed
            getSelectedPrompt()?.let {
                promptViewModel.changePrompt(it)
            }
        }

        // Each type change loads that type's prompt, which then reaches updatePrompt through
        // liveData.
        promptTypeViewModel.liveType.observe(viewLifecycleOwner) {
            promptViewModel.loadPrompt(it)
        }

        promptViewModel.liveData.observe(viewLifecycleOwner) {
            updatePrompt(it)
        }

        getBinding().container.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        getBinding().criteriaHeader.centerVerticallyInWindow()

        // Runs after both observers are registered.
        promptTypeViewModel.fetchPromptType()
    }

    /**
     * Example: 2 and 251 are invalid; 3 and 250 are valid.
     */
    private fun Int.isValidLength() = this in MIN_LENGTH..MAX_LENGTH

    private fun EditText.checkError() =
        setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Checked only when focus is lost; text within the range leaves any current error
                // unchanged.
                if (!text.length.isValidLength()) {
                    getBinding().inputLayout.error = errorMessage
                }
                hideKeyboard(v)
            }
        }

    private fun updatePrompt(data: PromptViewData) {
        val text = data.response

        // setText also fires the TextWatcher, so any shown error is cleared.
        getBinding().inputText.setText(text)
        getBinding().secondFab.isEnabled = text.length.isValidLength()
        getBinding().titleText.setText(data.type.getLabelRes())
    }

    companion object {
        const val MIN_LENGTH = 3
        const val MAX_LENGTH = 250
    }

    /**
     * Null until fetchPromptType or selectNextType has set a value.
     */
    private fun getSelectedPrompt(): PromptType? = promptTypeViewModel.liveType.value

    /**
     * When the fragment has no context, or the service is not an InputMethodManager, nothing
     * happens.
     */
    private fun hideKeyboard(view: View) {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
