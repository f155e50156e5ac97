/*
 * Lays out home in Compose as one scrolling column: a title row with a settings button, a
 * call-to-action button, a restoration banner card, one card per entry in tools, and one text
 * button per use case. Apart from settings, each click runs a MultiLambda built from a number, a
 * handler and a state. The tool and use-case handlers both end in launcher.showService with an id
 * string, so tools and use cases share the same id strings. Settings opens SettingActivity
 * directly instead.
 */
package ixvelio.app.remove.screen.home

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.remove.lambda.MultiLambda
import homecards.ServiceBannerState
import homecards.ServiceCardState
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem
import ixvelio.app.remove.screen.setting.SettingActivity
import tools.ToolService

/** Every tool, by the name DeepLinkLauncher.showService opens it under. */
private val tools = listOf(
    ToolService("remove_object", R.string.tool_remove_object),
    ToolService("one_touch", R.string.tool_one_touch),
    ToolService("remove_text", R.string.tool_remove_text),
    ToolService("remove_wire", R.string.tool_remove_wire),
    ToolService("remove_background", R.string.tool_remove_background),
    ToolService("enhance_image", R.string.tool_enhance_image),
    ToolService("restoration", R.string.tool_restoration),
    ToolService("sky_wizard", R.string.tool_sky_wizard),
    ToolService("anime", R.string.tool_anime),
    ToolService("restyle", R.string.tool_restyle),
    ToolService("editor", R.string.tool_editor),
    ToolService("passport_maker", R.string.tool_passport_maker)
)

/**
 * Each toolId goes to showService in the same way as a tool's id, so it uses the same names, for
 * example "restoration".
 */
private val useCases = listOf(
    HomeServiceUseCaseItem("remove_object", R.string.use_case_remove_people),
    HomeServiceUseCaseItem("restoration", R.string.use_case_restore_old_photo)
)

/** Home: the call to action, a featured tool, every tool as a card, use cases and settings. */
@Composable
fun HomeScreen(activity: HomeComposeActivity) {
    val launcher = activity.launcherHelper
    // Casts its argument, so this handler only accepts a ToolService; anything else throws
    // ClassCastException.
    val openTool: (Any?) -> Any? = { item -> launcher.showService((item as ToolService).id) }
    // Same as openTool, but it needs a HomeServiceUseCaseItem and opens that item's toolId.
    val openUseCase: (Any?) -> Any? = { item -> launcher.showService((item as HomeServiceUseCaseItem).toolId) }
    // verticalScroll comes before padding, so the 16dp padding sits inside the scrolled content
    // and scrolls with it.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // SpaceBetween puts the app name at the start and the settings button at the end.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineSmall)
            TextButton(onClick = { activity.startActivity(Intent(activity, SettingActivity::class.java)) }) {
                Text(stringResource(R.string.home_settings))
            }
        }
        // Unlike the other clicks, this one passes the launcher itself as the handler and no
        // state.
        val callToAction = MultiLambda(20, launcher, null)
        Button(onClick = { callToAction() }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.home_call_to_action)) }
        // first throws NoSuchElementException if "restoration" is taken out of tools.
        val banner = MultiLambda(21, openTool, ServiceBannerState(tools.first { it.id == "restoration" }))
        Card(onClick = { banner() }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.home_banner_restoration), Modifier.padding(16.dp))
        }
        // One card for each tool, in list order. Each card's MultiLambda is created again on every
        // recomposition, because it is not remembered.
        tools.forEach { tool ->
            val card = MultiLambda(18, openTool, ServiceCardState(tool))
            Card(onClick = { card() }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(tool.title), Modifier.padding(16.dp)) }
        }
        // One text button for each use case, placed after all the tool cards.
        useCases.forEach { item ->
            val useCase = MultiLambda(22, openUseCase, item)
            TextButton(onClick = { useCase() }) { Text(stringResource(item.title)) }
        }
    }
}
