/*
 * A view model with no state or behaviour of its own.
 */
package ixvelio.app.remove.screen.setting

import androidx.lifecycle.ViewModel

class ConsentViewModel : ViewModel()
