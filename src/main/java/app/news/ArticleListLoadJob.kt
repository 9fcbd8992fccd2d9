/*
 * Handles a loaded article list for the article details screen; a result with null data does
 * nothing. When the current article has an id, it asks the repository for that article's blog
 * articles, passing the id and the view model's default load. The list and false are then passed
 * to the view model's two LiveData objects whether or not an id was found.
 */
package app.news

import com.quaranix.messenger.android.feature.home.news.BlogArticleDetailsViewModel
import resource.Resource

class ArticleListLoadJob(
    private val viewModel: BlogArticleDetailsViewModel,
) : suspend (Resource<List<Any>>) -> Unit {
    override suspend fun invoke(result: Resource<List<Any>>) {
        result.data
            ?.let { list ->
                viewModel.articleDetailsMediator
                    .value
                    ?.data
                    ?.id
                    ?.let {
                        val blogUid =
                            viewModel.articleDetailsMediator
                                .value
                                ?.data
                                ?.blogId

                        viewModel.newsRepository
                            .fetchArticles(blogUid, it, viewModel.defaultLoad)
                    }
                viewModel.errorLiveData.j(list)
                viewModel.messageLiveData.j(false)
            }
    }

}
