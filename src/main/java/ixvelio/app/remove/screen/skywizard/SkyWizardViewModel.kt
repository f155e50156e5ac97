/*
 * A view model with no state or behaviour of its own.
 */
package ixvelio.app.remove.screen.skywizard

import androidx.lifecycle.ViewModel

class SkyWizardViewModel : ViewModel()
