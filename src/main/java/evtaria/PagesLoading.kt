package evtaria

import androidx.lifecycle.viewModelScope
import com.quaranix.messenger.android.feature.evtaria.EvtaRiaViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Refreshes the pages of viewModel in its scope; refreshState is true until the fetch ends.
 */
fun EvtaRiaViewModel.loadPages(viewModel: EvtaRiaViewModel) {
    viewModel.refreshState.postValue(true)
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        try {
            viewModel.pageRepository.refreshPages()
        } finally {
            viewModel.refreshState.postValue(false)
        }
    }
}
