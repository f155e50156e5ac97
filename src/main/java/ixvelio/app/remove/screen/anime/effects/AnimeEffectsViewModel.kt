/*
 * A ViewModel with no state or methods of its own.
 */
package ixvelio.app.remove.screen.anime.effects

import androidx.lifecycle.ViewModel

class AnimeEffectsViewModel : ViewModel()
