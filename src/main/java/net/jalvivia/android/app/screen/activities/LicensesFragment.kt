/*
 * Shows the bundled licenses text in a scrolling view: when the view is created, the raw resource
 * is read as UTF-8 line by line and put into the binding's text view, and a read failure is only
 * logged.
 */
package net.jalvivia.android.app.screen.activities

import android.os.Bundle
import android.view.View
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.legacy.me.R
import net.jalvivia.android.legacy.me.databinding.MeScrollViewBinding
import timber.log.Timber

class LicensesFragment : ViewBindingFragment<MeScrollViewBinding>(MeScrollViewBinding::inflate) {
    @Throws(IOException::class)
    private fun loadLicenses() {
        val inputStream = resources.openRawResource(R.raw.licenses)
        val streamReader = InputStreamReader(inputStream, Charset.forName("utf-8"))
        val reader = BufferedReader(streamReader)
        val text = StringBuilder()
        var line = reader.readLine()
        // readLine drops line breaks, so each line gets "\n" back; the result therefore ends with
        // a newline.
        while (line != null) {
            text.append(line)
            text.append("\n")
            line = reader.readLine()
        }
        if (getBinding().textView != null) {
            getBinding().textView.setText(text.toString())
        }
        inputStream.close()
        reader.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            loadLicenses()
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

    companion object
}
