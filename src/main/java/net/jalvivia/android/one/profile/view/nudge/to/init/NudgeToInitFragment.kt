/*
 * Shows a dialog built from a NudgeToInitViewState that newInstance packs into the arguments
 * Bundle and the lazy viewState reads back. onViewCreated fills the toolbar, texts and avatar,
 * logs the display event, then picks a flipper page by state type. Rights gets a text form whose
 * end icon hands the text to textListener; NoRights gets two buttons, the second of which calls
 * confirmListener. Both listeners are nullable fields the caller sets, so an unset one just skips
 * its callback. appTracker is fetched in onAttach so it is ready before any view callback logs
 * through it.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.one.profile.view.nudge.to.init.databinding.NudgeInitLayoutBinding
import net.jalvivia.android.one.profile.view.nudge.to.init.presentation.NudgeToInitViewState
import net.jalvivia.android.tracker.AppTracker

class NudgeToInitFragment : ViewBindingDialogFragment<NudgeInitLayoutBinding>(NudgeInitLayoutBinding::inflate) {

    /***
     * Receives the text submitted from the input form
     */
    var textListener: NudgeToInitTextListener? = null

    /***
     * Notified when the confirm action is clicked
     */
    var confirmListener: NudgeToInitConfirmListener? = null

    private lateinit var appTracker: AppTracker
    /**
     * Read lazily, first in onViewCreated. It throws IllegalArgumentException if the Bundle lacks
     * the key or holds another type, so the fragment must be made through newInstance, which uses
     * the same key.
     */
    private val viewState: NudgeToInitViewState by lazy {
        arguments?.getParcelable("nudge_to_init_layer_view_data_args_key") as? NudgeToInitViewState
            ?: throw IllegalArgumentException("nudge to init layer viewState is missing")
    }

    companion object {
        fun newInstance(viewState: NudgeToInitViewState) = NudgeToInitFragment().apply {
            arguments = bundleOf(
                "nudge_to_init_layer_view_data_args_key" to viewState
            )
        }
    }

    /**
     * Child 1 of the flipper holds the form; the focus, submit and info handlers set here all
     * depend on data from the Rights state.
     */
    private fun showTextInput(data: NudgeToInitViewState.Rights) {
        // Show the text input form
        getBinding().flipper.displayedChild = 1

        getBinding().includedForm.run {
            editText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    appTracker.trackEvent("Nudge", "Nudge_Init_Text_Field_Tap")
                }
            }
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(input: Editable?) {
                    // Null or empty text gives the disabled tint; typing "a" gives length 1 and
                    // the enabled tint. The end icon stays clickable either way, and submitText
                    // does the real empty check.
                    val colorId = if (input?.length ?: 0 > 0) R.color.nudge_to_init_send_enabled else R.color.nudge_to_init_send_disabled
                    textInputLayout.setEndIconTintList(ContextCompat.getColorStateList(requireContext(), colorId))
                }
            })

            textInputLayout.apply {
                setEndIconOnClickListener {
                    submitText(data.actionTracking)
                }
                // Runs only when quotasMessages is non-null; inside run, this is that message
                // string, which the info dialog then shows.
                data.quotasMessages?.run {
                    setStartIconDrawable(R.drawable.ic_quotas_info)
                    setStartIconOnClickListener {
                        createInfoDialog(this).show()
                    }
                }
            }
            button.setOnClickListener {
                dismiss()
            }
        }
    }


    /**
     * Child 0 of the flipper holds the two buttons; only the second one tracks and notifies
     * confirmListener, and both close the dialog.
     */
    private fun showActions() {
        // Show the confirm / cancel actions
        getBinding().flipper.displayedChild = 0

        getBinding().includedActions.run {
            secondButton.setOnClickListener {
                appTracker.trackEvent("Nudge", "Nudge_Pay_Payment_Tap")
                confirmListener?.onConfirm()
                dismiss()
            }
            firstButton.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun createInfoDialog(infoText: String) : AlertDialog {
        val dialogView = layoutInflater.inflate(R.layout.view_alert_quotas_card, null)
        dialogView.findViewById<TextView>(R.id.quotasMessage).text = infoText

        val alertDialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .create()
            .apply {
                // A transparent window background keeps the default dialog background from showing
                // around the inflated card.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

        // This handler closes only the info dialog and leaves the fragment open.
        dialogView.findViewById<Button>(R.id.quotasButton)
            .setOnClickListener {  alertDialog.dismiss() }

        return alertDialog
    }

    /**
     * Empty text does nothing and keeps the dialog open. Any non-empty text, spaces included, is
     * tracked under the given label, passed to textListener and closes the dialog.
     */
    private fun submitText(nudgeTypeTracking: String) {
        getBinding().includedForm.editText.apply {
            text.toString().run {
                if (isNotEmpty()) {
                    appTracker.trackEvent("Nudge", nudgeTypeTracking)
                    textListener?.submit(this)
                    dismiss()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set here because the lateinit field is read in onViewCreated and the click handlers; any
        // earlier read would throw.
        appTracker = DependencyRegistry.get(AppTracker::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.NudgeToInitDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().toolbar.apply {
            title = viewState.header
            setNavigationOnClickListener {
                appTracker.trackEvent("Nudge", viewState.closeClickTracking)
                dismiss()
            }
        }

        appTracker.trackEvent("Nudge", viewState.displayTracking)

        getBinding().run {
            subtitleText.text = viewState.title
            nameText.text = viewState.subTitle
            Glide.with(requireContext())
                .load(viewState.picture)
                .placeholder(viewState.placeholder)
                .into(avatarImage)
        }

        // The header, texts and avatar above are shared, while the state type decides which
        // flipper page and handlers are set up.
        when (val state = viewState) {
            is NudgeToInitViewState.Rights -> showTextInput(state)
            is NudgeToInitViewState.NoRights -> showActions()
        }
    }

}
