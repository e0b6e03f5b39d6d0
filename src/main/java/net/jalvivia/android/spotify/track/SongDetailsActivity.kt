package net.jalvivia.android.spotify.track

import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import net.jalvivia.android.spotify.R
import net.jalvivia.android.spotify.SpotifyDrawables
import net.jalvivia.android.spotify.databinding.PlayerFlipperBinding
import net.jalvivia.android.spotify.player.SpotifyPlayerModule
import net.jalvivia.android.spotify.player.SpotifyPlayerViewModel

/**
 * The song details screen (`net.jalvivia.android.action.VIEW_SONG_DETAILS`): the song of the intent's extras on the
 * player card. In send mode its button, labelled by the caller's text, returns RESULT_OK with the song's extras; back
 * returns nothing.
 */
class SongDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.song_details)

        val card = PlayerFlipperBinding.bind(findViewById(R.id.song_player)).playerBinding
        card.playButton.isVisible = false
        card.trackTitleLine1.text = intent.getStringExtra("net.jalvivia.android.intent.extra.song.name")
        card.trackTitleLine2.text = intent.getStringExtra("net.jalvivia.android.intent.extra.song.artist")
        // The placeholder shows while the cover loads, and stays where there is none or it can't be had.
        Glide.with(this).load(intent.getStringExtra("net.jalvivia.android.intent.extra.song.cover_url"))
            .placeholder(SpotifyDrawables.placeholder).into(card.cover)
        val previewUrl = intent.getStringExtra("net.jalvivia.android.intent.extra.song.preview_url")
        val playerModule = SpotifyPlayerModule(getSystemService(AUDIO_SERVICE) as AudioManager)
        card.player.bind(this, SpotifyPlayerViewModel(playerModule.interactor, playerModule.liveData))
        card.player.setPreviewUrl(previewUrl)
        card.player.isVisible = previewUrl != null

        val selectButton = findViewById<Button>(R.id.select_button)
        selectButton.isVisible = intent.getBooleanExtra("net.jalvivia.android.intent.extra.send_mode", false)
        selectButton.setText(intent.getIntExtra("net.jalvivia.android.intent.extra.selected_text_resource_id",
            R.string.spotify_spotifysus_textfav_title))
        selectButton.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtras(intent))
            finish()
        }
    }
}
