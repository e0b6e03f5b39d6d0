/*
 * Hosts one text-answer step of the form. The inflated layout holds a scrolling header of question
 * bubbles, an edit text, a submit button and a loading indicator. Callers set up the input through
 * setUpEditText and setInitialQuestion and wire the edit text and submit button from outside. They
 * then report outcomes with showError or showQuestion, which each hide loading, append a new
 * bubble to the header and scroll to the bottom. navigationListener must be assigned before
 * showQuestion runs, because that method tells it the step is done.
 */
package net.jalvivia.android.reg.form.screen

import android.content.Context
import android.os.Build
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import net.jalvivia.android.reg.form.RegFormStepListener
import net.jalvivia.android.reg.form.databinding.EditQuestionBinding
import net.jalvivia.android.reg.form.ui.LaraQuestionLayout
import net.jalvivia.android.reg.form.ui.ScrollUtils

class RegformTextValidationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var navigationListener: RegFormStepListener

    private val binding = EditQuestionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The keyboard's next action clicks the submit button only while the button is enabled.
        // Returning true consumes every editor action, so all other actions do nothing.
        binding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT && binding.submitButton.isEnabled) {
                binding.submitButton.performClick()
            }
            true
        }
    }

    fun showError(message: String) {
        binding.loadingLayout.visibility = View.GONE
        LaraQuestionLayout(context).run {
            setErrorMessage(message)
            binding.header.addView(this)
        }
        ScrollUtils.scrollToBottom(binding.scrollView)
    }

    fun showQuestion(message: String) {
        binding.loadingLayout.visibility = View.GONE
        LaraQuestionLayout(context).run {
            setQuestionMessage(linkedMapOf(message to false))
            binding.header.addView(this)
        }
        ScrollUtils.scrollToBottom(binding.scrollView)
        navigationListener.onStepDone()
    }

    fun getEditText(): EditText = binding.editText

    fun getNextStep(): FloatingActionButton = binding.submitButton

    fun setInitialQuestion(initialQuestion: Map<String, Boolean>) {
        binding.firstQuestion.setQuestionMessage(initialQuestion)
    }

    fun setLoadingVisible() {
        binding.loadingLayout.visibility = View.VISIBLE
        ScrollUtils.scrollToBottom(binding.scrollView)
    }

    fun setUpEditText(
        editTextHint: String,
        inputType: Int,
        autofillHints: List<String> = emptyList(),
        maxLength: Int? = null
    ) {
        binding.editText.apply {
            hint = editTextHint
            setInputType(inputType)
        }

        // setAutofillHints exists only from API level 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (autofillHints.isEmpty()) {
                // With no hints, the field opts out of autofill entirely.
                binding.editText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            } else {
                binding.editText.setAutofillHints(*autofillHints.toTypedArray())
            }
        }

        maxLength?.let {
            // The length filter is appended to the existing filters, so earlier filters are kept.
            // Calling this twice stacks two length filters.
            binding.editText.filters = binding.editText.filters + InputFilter.LengthFilter(maxLength)
        }
    }
}
