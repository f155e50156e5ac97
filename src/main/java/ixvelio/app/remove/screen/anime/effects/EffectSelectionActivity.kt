package ixvelio.app.remove.screen.anime.effects

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import picker.ImagePickerIntents
import app.restoration.ResultScreen
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity

/**
 * The anime effects. Without a selected photo (extra_is_photo_selected false) the picker opens for
 * "anime" first; with one (the intent's data) each effect opens its anime result.
 */
class EffectSelectionActivity : AppCompatActivity() {
    /** The picked photo comes back here and the effects show for it. */
    private val picker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val picked = result.data?.data
        // Only a successful pick that carries a uri reopens this screen with the photo.
        if (result.resultCode == RESULT_OK && picked != null) {
            startActivity(Intent(this, EffectSelectionActivity::class.java).setData(picked).putExtra(EXTRA_IS_PHOTO_SELECTED, true))
        }
        // Finishes in every case, so the pickerless instance never stays under the one showing
        // effects.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = intent.data
        // A missing flag and a missing data uri both send the user to the picker.
        if (!intent.getBooleanExtra(EXTRA_IS_PHOTO_SELECTED, false) || image == null) {
            // Launches only on first creation, so a recreated activity does not open a second
            // picker.
            if (savedInstanceState == null) picker.launch(ImagePickerIntents.createIntent(this, "anime"))
            return
        }
        setContentView(R.layout.activity_effect_selection)
        val effects = findViewById<LinearLayout>(R.id.effects)
        // One button per entry of anime_effects, in array order. The entry's text is also the
        // effect extra.
        for (effect in resources.getStringArray(R.array.anime_effects)) {
            effects.addView(Button(this).apply {
                text = effect
                setOnClickListener {
                    startActivity(Intent(context, AnimeResultActivity::class.java).setData(image).putExtra(ResultScreen.EXTRA_EFFECT, effect))
                }
            })
        }
    }

    companion object {
        const val EXTRA_IS_PHOTO_SELECTED = "extra_is_photo_selected"
    }
}
