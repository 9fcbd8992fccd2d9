package news

/** The dashboard's article sections open articles under this name. */
typealias BlogArticle = model.BlogArticle
