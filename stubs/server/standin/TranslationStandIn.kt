package standin

import com.squareup.moshi.JsonAdapter
import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The stand-in server's translator (part of the stand-in for the intranet server, which has no
 * translation engine here): a word-for-word translation from English by a small word table per
 * target language (de, fr), each word as the table spells it, capitalised where the original word
 * is. Punctuation, HTML tags and addresses are left alone, and words the table lacks stay as they are.
 *
 * Route under /{api|web}/: POST translations with {id, fieldName, text, language}, answered with
 * {id, fieldName, language, translation}; an unknown language is refused with 400.
 */
class TranslationStandIn(private val json: JsonAdapter<Any>) {

    /** Each request as received: id, fieldName, text and language. */
    val requests = CopyOnWriteArrayList<Map<*, *>>()

    fun handle(exchange: HttpExchange, route: List<String>, send: (Int, Any) -> Unit): Boolean {
        if (exchange.requestMethod != "POST" || route != listOf("translations")) return false
        val body = runCatching { json.fromJson(exchange.requestBody.readBytes().decodeToString()) }.getOrNull() as? Map<*, *>
        val text = body?.get("text") as? String
        val language = (body?.get("language") as? String)?.lowercase()
        if (text == null || language !in WORDS) return true.also { send(400, mapOf("message" to "text and a known language are required")) }
        requests += body
        send(200, mapOf("id" to body["id"], "fieldName" to body["fieldName"], "language" to language, "translation" to translate(text, language!!)))
        return true
    }

    /** text in language: each word of the table replaced, outside HTML tags and addresses. */
    fun translate(text: String, language: String): String {
        val table = WORDS.getValue(language)
        return Regex("<[^>]*>|\\S*://\\S*|[A-Za-z']+").replace(text) { match ->
            val word = match.value
            val translated = table[word.lowercase()] ?: return@replace word
            if (word.first().isUpperCase()) translated.replaceFirstChar { it.uppercase() } else translated
        }
    }

    companion object {
        private fun table(vararg pairs: String) = pairs.associate { it.substringBefore('=') to it.substringAfter('=') }

        val WORDS = mapOf(
            "de" to table("welcome=willkommen", "to=zu", "the=das", "new=neue", "please=bitte", "read=lies", "house=Haus",
                "rules=Regeln", "team=Team", "lunch=Mittagessen", "on=am", "friday=Freitag", "at=um", "noon=Mittag", "who=wer",
                "is=ist", "in=dabei", "photos=Fotos", "from=vom", "summer=Sommer", "party=Fest", "project=Projekt", "plan=Plan",
                "for=für", "next=nächstes", "quarter=Quartal", "see=siehe", "worth=lesenswert", "a=ein", "and=und", "news=Neuigkeiten",
                "our=unser", "we=wir", "are=sind", "of=von", "with=mit", "today=heute", "year=Jahr", "thanks=danke",
                "release=Veröffentlichung", "spring=Frühling", "garden=Garten", "opens=öffnet"),
            "fr" to table("welcome=bienvenue", "to=à", "the=le", "new=nouvel", "please=veuillez", "read=lire", "house=maison",
                "rules=règles", "team=équipe", "lunch=déjeuner", "on=le", "friday=vendredi", "at=à", "noon=midi", "who=qui",
                "is=est", "in=partant", "photos=photos", "from=de", "summer=été", "party=fête", "project=projet", "plan=plan",
                "for=pour", "next=prochain", "quarter=trimestre", "see=voir", "worth=vaut", "a=une", "and=et", "news=nouvelles",
                "our=notre", "we=nous", "are=sommes", "of=de", "with=avec", "today=aujourd'hui", "year=année", "thanks=merci", "release=version",
                "spring=printemps", "garden=jardin", "opens=ouvre"),
        )
    }
}
