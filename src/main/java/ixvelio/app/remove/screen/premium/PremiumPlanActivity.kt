/*
 * Shows the premium plan screen as one Compose column with 12 dp between items: a close button
 * that finishes the activity, the composable content, a buy button and a restore text button.
 * Before the content is set, the view model is asked to load plans and observe purchases.
 */
package ixvelio.app.remove.screen.premium

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.premium.ViewModelProducer
import app.premium.sheet.PlanViewModel
import app.ui.DialogKeys
import app.ui.HeadlineKeys
import yp.ComposableLambdas

/** The premium plan screen: close, the plan's headline and body, buy and restore. */
class PremiumPlanActivity : AppCompatActivity() {
    /**
     * Lazy, so the view model is first built here in onCreate, when loadPlans is called.
     */
    val viewModel by lazy { ViewModelProducer(this, 8)() as PlanViewModel }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called on every onCreate, so after a configuration change both calls run again.
        viewModel.loadPlans()
        viewModel.observePurchases()
        setContent {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                IconButton(onClick = ::finish) { ComposableLambdas.topBarLambda(currentComposer, 0) }
                ComposableLambdas.contentLambda(currentComposer, 0)
                HeadlineKeys.bodyKey(currentComposer, 0)
                Button(onClick = { viewModel.purchasePlan(this@PremiumPlanActivity) }) { DialogKeys.buttonKey(currentComposer, 0) }
                TextButton(onClick = viewModel::restorePlan) { DialogKeys.linkKey(currentComposer, 0) }
            }
        }
    }

    companion object {
        const val STABLE_FLAGS = 0

        /** The extra that tells the plan screen where the user came from. */
        const val IPL_SOURCE = "source"
    }
}
