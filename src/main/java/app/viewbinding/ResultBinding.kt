package app.viewbinding

import ixvelio.app.remove.customview.BeforeAfterImageSlider

/** View binding of fragment_restoration_image_result, whose root is the slider. */
class ResultBinding(val root: BeforeAfterImageSlider, val slider: BeforeAfterImageSlider)
