package kc

import ib.ShapeAppearanceBuilder

/** Material's AbsoluteCornerSize. */
typealias AbsoluteCornerSize = com.google.android.material.shape.AbsoluteCornerSize

/** Material's ShapeAppearanceModel built from the builder. */
fun ShapeAppearanceModel(builder: ShapeAppearanceBuilder) = builder.build()
