package androidx.compose.material3

typealias x2_2 = Typography
