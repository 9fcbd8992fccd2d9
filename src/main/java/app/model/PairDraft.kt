/*
 * Makes model.PairDraft reachable as app.model.PairDraft; both names are one type.
 */
package app.model

typealias PairDraft = model.PairDraft
