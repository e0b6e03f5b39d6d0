/*
 * Lets the user write a profile essay and save it. It loads any saved text through the get view
 * model, then enables the submit button only while the length is within
 * MIN_CHARACTER_COUNT..MAX_CHARACTER_COUNT. Saves go through the put view model, and the submitted
 * flag lets only saves started here drive navigation. A global layout listener, added in
 * onViewCreated and removed in onDestroyView, hides the content layout while the soft keyboard
 * covers much of the window.
 */
package net.jalvivia.android.profilecapture.essay

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import kotlin.math.abs
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.profile.essay.get.presentation.GetEssayState
import net.jalvivia.android.profile.essay.get.presentation.GetEssayViewModel
import net.jalvivia.android.profile.essay.put.presentation.EssayState
import net.jalvivia.android.profile.essay.put.presentation.PutAnnounceViewModel
import net.jalvivia.android.profilecapture.R
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureFormBinding
import net.jalvivia.android.profilecapture.screen.NavigableScreen
import net.jalvivia.android.profilecapture.screen.NavigationListener
import net.jalvivia.android.profilecapture.screen.NavigationListenerHolder
import net.jalvivia.android.profilecapture.screen.centerVerticallyInWindow

internal class EssayFragment(
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<ProfileCaptureFormBinding>(ProfileCaptureFormBinding::inflate), NavigableScreen, NavigationListenerHolder {

    override val screenName = "essay"

    /**
     * Bounds for a valid essay, used by the counter, the submit button and the error text.
     */
    internal companion object EssayFragmentDefaults {
        private const val MIN_CHARACTER_COUNT = 3
        private const val MAX_CHARACTER_COUNT = 2000
    }

    override lateinit var navigationListener: NavigationListener

    /**
     * Set just before each put and cleared by the result handlers, so states that arrive without a
     * submit are ignored.
     */
    private var submitted = false

    private val getViewModel by viewModels<GetEssayViewModel>(factoryProducer = viewModelFactory)

    private val putViewModel by viewModels<PutAnnounceViewModel>(factoryProducer = viewModelFactory)

    private val errorMessage by lazy {
        // Fills the two bounds, 3 and 2000, into the error string; lazy, so it is built on first
        // use when the fragment has a context.
        getString(R.string.essay_text_error).format(MIN_CHARACTER_COUNT, MAX_CHARACTER_COUNT)
    }

    override fun onDestroyView() {
        // The listener reads the binding, so it is detached here along with the view.
        getBinding().container.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().inputLayout.counterMaxLength = MAX_CHARACTER_COUNT
        getBinding().inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editText: Editable?) {
                with (getBinding()) {
                    // Any edit re-checks the length; a null Editable counts as invalid and
                    // disables the button.
                    fab.isEnabled = editText?.let { isValidLength(it.length) } ?: false
                    // Typing clears the error shown on focus loss until focus is lost again.
                    inputLayout.error = null
                }
            }
        })

        // Validation runs on focus loss, not on each keystroke.
        getBinding().inputText.checkError()
        // Disabled until loaded text or typing gives a valid length.
        getBinding().fab.isEnabled = false

        getBinding().fab.setOnClickListener {
            submitted = true
            putViewModel.put(getBinding().inputText.text.toString())
            // A second tap can't submit again until an edit or a successful save re-enables the
            // button.
            getBinding().fab.isEnabled = false
        }

        // --- Data
        getViewModel.liveData.observe(viewLifecycleOwner) { state ->
            if (state is GetEssayState.Success) showEssay(state.essay)
        }

        // --- Action
        putViewModel.liveData.observe(viewLifecycleOwner) { state ->
            if (submitted) {
                // Any state other than Saved is handled as a failure; both paths clear submitted.
                if (state == EssayState.Saved) onSaveSucceeded() else onSaveFailed()
            }
        }

        // Called after the observer is registered, so the loaded text is shown when it arrives.
        getViewModel.load()

        getBinding().container.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        getBinding().criteriaHeader.centerVerticallyInWindow()
    }

    // Hides the bottom layout while the soft keyboard takes up the screen
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Runs on every layout pass of the container, including when the keyboard opens or closes.
        updateBottomLayoutVisibility()
    }

    /**
     * Inclusive on both ends: a length of 2 is invalid, while 3 and 2000 are valid.
     */
    private fun isValidLength(length: Int) = length in MIN_CHARACTER_COUNT..MAX_CHARACTER_COUNT

    private fun onSaveFailed() {
        submitted = false
        navigationListener.onComplete()
    }

    private fun onSaveSucceeded() {
        navigationListener.onClose()
        getBinding().fab.isEnabled = true
        submitted = false
    }

    /**
     * Saves the current text when the screen goes away; setting submitted first lets the put
     * observer handle that result too.
     */
    override fun onScreenDestroyed() {
        submitted = true
        putViewModel.put(getBinding().inputText.text.toString())
    }

    private fun EditText.checkError() {
        setOnFocusChangeListener { v, focused ->
            if (!focused) {
                // Shows the error only when leaving the field with too few or too many characters.
                if (!isValidLength(text.length)) {
                    getBinding().inputLayout.error = errorMessage
                }
                hideKeyboard(v)
            }
        }
    }

    private fun hideKeyboard(view: View) {
        // If there is no context or no input method service, the keyboard is left as it is.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun showEssay(essay: String?) {
        // A missing essay becomes empty text, which has length 0, so the button stays disabled.
        val essayText = essay ?: ""
        getBinding().inputText.setText(essayText)
        getBinding().fab.isEnabled = isValidLength(essayText.length)
    }

    private fun updateBottomLayoutVisibility() {
        // Skipped once the fragment is detached, since the binding is not read then.
        if (isAdded) {
            val innerLayout = getBinding().container
            val rect = Rect()
            innerLayout.getWindowVisibleDisplayFrame(rect)
            val heightRootView = innerLayout.rootView.height
            // Distance from the bottom of the visible frame to the root view's bottom; it grows
            // when the keyboard takes the lower screen.
            val heightDiff = heightRootView - rect.bottom
            val root = getBinding().contentLayout
            // With a root height of 2000 and a visible bottom of 1200, the difference 800 exceeds
            // the threshold of 300, so the layout is hidden; a difference of 100 keeps it visible.
            if (abs(heightDiff) > heightRootView * 0.15) {
                root.visibility = View.INVISIBLE
            } else {
                root.visibility = View.VISIBLE
            }
        }
    }
}
