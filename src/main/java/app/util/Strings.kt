/*
 * Groups stateless helpers: switches that turn small integer codes into fixed names, a few
 * arithmetic one-liners, string concatenation on StringBuilder or StringBuffer, and a Moshi
 * adapter lookup guarded by Kotlin's Intrinsics null checks. The code-to-name switches start at 1
 * and answer the literal text "null" for any code they do not list, except typeName, which throws.
 * Null String or object arguments given to the concatenation helpers are appended as the text
 * "null" instead of failing.
 */
package app.util

import androidx.compose.ui.input.key.Key
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import cq.Source
import e6.CommentFragment
import app.di.Graph
import app.di.GraphEntry
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.ReflectionFactory
import androidx.media3.common.util.Log
import un.Sources
import java.util.Locale

object Strings {
    /**
     * describeState(0) and describeState(5) both return the four-letter string "null", not a null
     * reference.
     */
    fun describeState(i: Int): String {
        return when (i) {
            1 -> "UNKNOWN"
            2 -> "NONE"
            3 -> "READY"
            4 -> "FIRED"
            else -> "null"
        }
    }

    fun describeQuality(i: Int): String {
        return when (i) {
            1 -> "VGA"
            2 -> "s720p"
            3 -> "PREVIEW"
            4 -> "s1440p"
            5 -> "RECORD"
            6 -> "MAXIMUM"
            7 -> "ULTRA_MAXIMUM"
            8 -> "NOT_SUPPORT"
            else -> "null"
        }
    }

    fun describeFormat(i: Int): String {
        return when (i) {
            1 -> "PRIV"
            2 -> "YUV"
            3 -> "JPEG"
            4 -> "RAW"
            else -> "null"
        }
    }

    fun describeSource(i: Int): String {
        return when (i) {
            1 -> "SOURCE"
            2 -> "TRANSFORMED"
            3 -> "NONE"
            else -> "null"
        }
    }

    fun lerpScaled(ch: Float, fraction: Float, fMax: Float, fMin: Float): Float {
        // Shifts ch by fraction, scales by fMax and offsets by fMin; for ch = 3, fraction = 1,
        // fMax = 2 and fMin = 5 the result is (3 - 1) * 2 + 5 = 9.
        return (ch - fraction) * fMax + fMin
    }

    fun mixHash(eh: Float, hash: Int, ct1: Int): Int {
        // Int arithmetic wraps on overflow, so a large hash or multiplier gives a wrapped,
        // possibly negative result.
        return (eh.hashCode() + hash) * ct1
    }

    fun multiplyUnsigned(shr: Long, lastSpanIndex: Long): Long {
        // The low 64 bits of a product are the same for signed and unsigned operands, so this
        // matches shr * lastSpanIndex with wraparound; for -1 and 2 the result is -2.
        return (shr.toULong() * lastSpanIndex.toULong()).toLong()
    }

    // Looks up the adapter for classA; the given names are reported if api or the result is null
    fun <TValue : Any> ReflectionFactory.requireAdapter(
        api: Moshi?,
        paramName: String?,
        classA: Class<TValue>,
        resultName: String?
    ): JsonAdapter<TValue> {
        Intrinsics.checkNotNullParameter(api, paramName)
        val adapter = api!!.adapter<TValue>(classA)
        Intrinsics.checkNotNullExpressionValue(adapter, resultName)
        return adapter
    }

    fun flowOf(
        priority: Graph,
        distinctCheck: Int
    ): Source<*> {
        // Both arguments go unchanged into one GraphEntry, which Sources.wrap turns into the
        // returned source.
        return Sources.wrap(GraphEntry(priority, distinctCheck))
    }

    fun concatInt(int: String, value2: Int): String {
        // concatInt("id", 7) returns "id7"; the StringBuffer and StringBuilder variants below
        // produce the same text for the same inputs.
        return StringBuffer(int).append(value2).toString()
    }

    fun concatObject(obj: String, obj2: CommentFragment?, obj3: String?): String {
        return StringBuilder(obj).append(obj2).append(obj3).toString()
    }

    fun concat2(str1: String, str2: String?): String {
        return StringBuilder(str1).append(str2).toString()
    }

    fun concat3(str1: String, str2: String?, str3: String?): String {
        return StringBuffer(str1).append(str2).append(str3).toString()
    }

    fun concat4(str1: String, str2: String?, str3: String?, str4: String?): String {
        return StringBuilder(str1).append(str2).append(str3).append(str4).toString()
    }

    fun appendFloatChar(x: StringBuilder, value1: Float, value2: Char): String {
        // Writes into the caller's builder and returns all of its contents, not only the new part:
        // a builder holding "w=" given 1.5f and ';' yields "w=1.5;" and keeps that text.
        x.append(value1)
        return x.append(value2).toString()
    }

    fun appendObjectString(x: StringBuilder, obj1: Any?, obj2: String?): String {
        x.append(obj1)
        return x.append(obj2).toString()
    }

    fun appendStrings(x: StringBuilder, s1: String?, s2: String?): String {
        x.append(s1)
        return x.append(s2).toString()
    }

    fun appendBoolChar(x: StringBuilder, value1: Boolean, value2: Char): String {
        x.append(value1)
        return x.append(value2).toString()
    }

    @JvmStatic
    fun appendBoolString(x: StringBuilder, value1: Boolean, value2: String?): String {
        x.append(value1)
        return x.append(value2).toString()
    }

    fun toLowerLocale(locale: Locale?, s: String?, s1: String, s2: Locale, resultName: String?): String {
        // locale is only checked for null, with s used in the report; the result comes from s1 and
        // s2 alone, so "ABC" with Locale.ROOT gives "abc".
        Intrinsics.checkNotNullExpressionValue(locale, s)
        val s3 = s1.lowercase(s2)
        Intrinsics.checkNotNullExpressionValue(s3, resultName)
        return s3
    }

    fun newBuilder(v1: String?): StringBuilder {
        return StringBuilder().append(v1)
    }

    fun buildMixed(name: String, age: Int, state: String?, code: Int, city: String?): StringBuilder {
        // Ints are appended as decimal text, so ("a", 1, null, 2, "b") builds "a1null2b".
        return StringBuilder(name)
            .append(age)
            .append(state)
            .append(code)
            .append(city)
    }

    fun buildStrings(action: String, path: String?, data: String?): StringBuilder {
        return StringBuilder(action)
            .append(path)
            .append(data)
    }

    fun checkKeys(run: Int, may: Int, beWithRef: Int, using: Int, the: Int) {
        Key(run)
        Key(may)
        Key(beWithRef)
        Key(using)
        Key(the)
    }

    fun reportError(s1: String, s2: String?, s3: String?) {
        // The tag is s3.toString(), so a null s3 logs under the tag "null"; the message is s1
        // followed by s2.
        Log.e(s3.toString(), StringBuilder(s1).append(s2).toString())
    }

    fun appendAll(
        builder: StringBuilder,
        lang: String?,
        parenthesis1: String?,
        hasOnlyFirst: String?,
        predicate: String?
    ) {
        builder.append(lang)
        builder.append(parenthesis1)
        builder.append(hasOnlyFirst)
        builder.append(predicate)
    }

    /**
     * Kotlin's nullable string plus appends null as text, so joinTwo(null, "x") gives "nullx".
     */
    inline fun joinTwo(first: String?, second: String?): String = first + second

    inline fun joinThree(first: String?, second: String?, third: String?): String = first + second + third

    fun typeName(i: Int): String {
        // Codes 1 through 11 are named; any other code, 0 included, throws NullPointerException
        // rather than returning a value.
        return when (i) {
            1 -> "Object"
            2 -> "Array"
            3 -> "Function"
            4 -> "String"
            5 -> "Number"
            6 -> "Boolean"
            7 -> "RegExp"
            8 -> "Error"
            9 -> "Symbol"
            10 -> "GeneratorFunction"
            11 -> "BigInt"
            else -> throw NullPointerException()
        }
    }

    inline fun errorDescEnd(pack: Int): String {
        // Only pack 1 maps to "ERROR"; every other value returns the text "null".
        return when (pack) {
            1 -> "ERROR"
            else -> "null"
        }
    }
}
