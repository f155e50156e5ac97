package ixvelio.app.remove.screen.editor.onboarding

import android.os.Bundle
import base.BaseActivity
import ixvelio.app.remove.R

/** Super Erase's onboarding: a demo editor, then its result. */
class SuperEraseOnboardingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the layout only. This activity adds no behaviour of its own.
        setContentView(R.layout.activity_super_erase_onboarding)
    }
}
