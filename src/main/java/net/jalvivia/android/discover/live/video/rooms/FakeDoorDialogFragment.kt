/*
 * A dialog with no title whose illustration layer offers two actions: the positive button opens a
 * fixed URL with an ACTION_VIEW intent and then dismisses, and the close button only dismisses.
 */
package net.jalvivia.android.discover.live.video.rooms

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.discover.live.video.rooms.databinding.LayerLiveVideoFakeDoorBinding

@Suppress("MagicNumber")
class FakeDoorDialogFragment : ViewBindingDialogFragment<LayerLiveVideoFakeDoorBinding>(
    LayerLiveVideoFakeDoorBinding::inflate
) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is called in onCreate, before the dialog is built, so that STYLE_NO_TITLE and
        // the theme take effect.
        setStyle(
            STYLE_NO_TITLE,
            R.style.FakeDoorDialog
        )
    }

    companion object {
        private const val FAKE_DOOR_FRAGMENT_TAG = "FAKE_DOOR"

        internal fun show(fragmentManager: FragmentManager) {
            // Shows nothing if a fragment with this tag is already attached, so repeated taps do
            // not stack copies of the dialog.
            if (fragmentManager.findFragmentByTag(FAKE_DOOR_FRAGMENT_TAG) == null) {
                FakeDoorDialogFragment().show(fragmentManager, FAKE_DOOR_FRAGMENT_TAG)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(getBinding().illustrationLayer) {
            setPositiveButtonListener { onUpdateClick() }
            setCloseListener { dismiss() }
        }
    }

    private fun onUpdateClick() {
        startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                val url: String = "https://links.example/YFl"
                data = Uri.parse(url)
            }
        )
        dismiss()
    }
}
