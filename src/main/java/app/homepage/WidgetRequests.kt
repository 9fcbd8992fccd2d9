package app.homepage

import com.quaranix.messenger.android.feature.home.homepages.HomepageViewModel
import kotlinx.coroutines.flow.last
import repository.WidgetLoad

/** The page's widgets of slot and anchor, loaded again from the server. */
class WidgetRequest(val viewModel: HomepageViewModel, val widgetId: String, val slot: String, val anchor: String, continuation: Any?) : WidgetLoad {
    override suspend fun load() = viewModel.widgetRepository.loadWidgets(viewModel.homepageId.orEmpty(), slot, anchor, true).last()
}

/** The page's widgets of slot, from the server when refresh, else as loaded before. */
class WidgetToggleRequest(val viewModel: HomepageViewModel, val widgetId: String, val slot: String, val refresh: Boolean, continuation: Any?) : WidgetLoad {
    override suspend fun load() = viewModel.widgetRepository.loadWidgets(viewModel.homepageId.orEmpty(), slot, slot, refresh).last()
}

/** The widgets that the page shows now. */
class WidgetRequestFallback(val viewModel: HomepageViewModel, continuation: Any?) : WidgetLoad {
    override suspend fun load() = viewModel.widgets.value.orEmpty()
}

typealias WidgetToggleRequestFallback = WidgetRequestFallback
