package unnamed

import io.healthy.core.exam.PatchResult
import org.json.JSONObject

/** The patch results of one urine test and when the test was done (epoch milliseconds). */
data class UrineResult(
    @JvmField val patchResults: List<PatchResult>,
    @JvmField val createdAt: Long = System.currentTimeMillis()
) {
    companion object {
        /** createdAt is required (getLong throws without it); no patchResults gives an empty list. */
        fun fromJson(json: JSONObject): UrineResult {
            val array = json.optJSONArray("patchResults")
            val patchResults = (0 until (array?.length() ?: 0)).map { PatchResult.fromJson(array!!.getJSONObject(it)) }
            return UrineResult(patchResults, json.getLong("createdAt"))
        }
    }
}
