/*
 * A view model with no state or methods of its own beyond those of ViewModel.
 */
package app.onboarding

import androidx.lifecycle.ViewModel

class GuideViewModel : ViewModel()
